// Stand-in for the host platform (kd.bos): the outcome of a licence check; not licensed unless set.
package kd.bos.license.api;

public class LicenseCheckResult {
    private boolean hasLicense;
    private String msg;

    public boolean getHasLicense() {
        return hasLicense;
    }

    public void setHasLicense(boolean hasLicense) {
        this.hasLicense = hasLicense;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}

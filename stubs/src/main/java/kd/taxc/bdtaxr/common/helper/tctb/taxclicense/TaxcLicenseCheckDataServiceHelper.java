// Stand-in for the sibling tax module (kd.taxc.bdtaxr): the licence server. None can be reached
// here, so every check is refused.
package kd.taxc.bdtaxr.common.helper.tctb.taxclicense;

import kd.bos.license.api.LicenseCheckResult;
import kd.taxc.bdtaxr.common.dto.TaxResult;

public class TaxcLicenseCheckDataServiceHelper {
    private static final String REFUSED = "No licence for this application.";

    /**
     * Data TRUE means not licensed.
     */
    public static TaxResult<Boolean> check(Long orgId, String appId) {
        return new TaxResult<>(true, Boolean.TRUE, REFUSED);
    }

    public static TaxResult<LicenseCheckResult> checkTxftPerformGroup(String appId) {
        LicenseCheckResult result = new LicenseCheckResult();
        result.setMsg(REFUSED);
        return new TaxResult<>(true, result, REFUSED);
    }
}

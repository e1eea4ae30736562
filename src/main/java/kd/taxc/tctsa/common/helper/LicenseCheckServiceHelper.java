/*
 * Wraps the tax license checks. check converts the org id through its string form to a long; when
 * the returned data is TRUE it shows the result message in a confirm box (if a view is given) and
 * returns true, otherwise false. checkTxftPerformGroup replaces a null result with an empty
 * LicenseCheckResult.
 */
package kd.taxc.tctsa.common.helper;

import kd.bos.form.IFormView;
import kd.bos.license.api.LicenseCheckResult;
import kd.taxc.bdtaxr.common.dto.TaxResult;
import kd.taxc.bdtaxr.common.helper.tctb.taxclicense.TaxcLicenseCheckDataServiceHelper;

/**
 * 授权校验
 *
 */
public class LicenseCheckServiceHelper extends AbstractServiceHelper {

    /**
     * 授权校验
     * @param orgid 组织id
     * @return 校验结果 若无授权返回true 有授权返回false
     */
    public static boolean check(Object orgid, IFormView view, String appid) {
        // orgid may be a Long or a numeric string such as "100". A null orgid becomes "null" and
        // Long.parseLong throws NumberFormatException.
        TaxResult<Boolean> result = TaxcLicenseCheckDataServiceHelper.check(Long.parseLong(String.valueOf(orgid)),appid);
        if (result != null && Boolean.TRUE.equals(result.getData())) {
            if(null != view){
                view.showConfirm(result.getMessage(),null);
            }
            return true;
        }else  {
            return false;
        }
    }

    public static LicenseCheckResult checkTxftPerformGroup(String appid) {
        TaxResult<LicenseCheckResult> result = TaxcLicenseCheckDataServiceHelper.checkTxftPerformGroup(appid);
        // A non-null result whose data is null still returns null.
        return result == null ? new LicenseCheckResult() : result.getData();
    }

}

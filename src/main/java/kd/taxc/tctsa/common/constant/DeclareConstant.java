/*
 * Holds string keys for declaration handling: parameter names for the tax period start and end, an
 * entity name, a declared-status value, data-type and bill-status codes, page-parameter keys, and
 * a label that is localized when it is read.
 */
package kd.taxc.tctsa.common.constant;

import kd.bos.dataentity.resource.ResManager;

/**
 * 申报常量类
 */
public class DeclareConstant {
    public static final String PARAM_SKSSQQ = "skssqq";
    public static final String PARAM_SKSSQZ = "skssqz";
    public static final String ENTITY_MAIN = "tcvat_nsrxx";

    /**
     * 申报状态-已申报
     */
    public static final String DECLARE_STATUS_DECLARED = "declared";
    public static final String DECLARE_DATA_TYPE_UNAUTO = "2";
    public static final String BILL_STATUS_TEMP = "A";

    public static final String MAIN_DATA_ID = "maindataid";
    public static final String DECLARE_REQUEST_DATA = "declareRequestData";
    /**
     * The label is looked up on each call through ResManager, under key DeclareConstant_0 in the
     * taxc-tctsa-common group, so it follows the current language rather than being fixed when the
     * class loads.
     */
    public static String getDeclaredDatdCn() {
        return ResManager.loadKDString("申报数据", "DeclareConstant_0", "taxc-tctsa-common");
    }
}

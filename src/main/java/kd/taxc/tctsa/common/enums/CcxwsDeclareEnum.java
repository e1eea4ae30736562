/*
 * Groups ten TaxTypeReportIdEnum constants, and getccsIdBytaxTypeId answers whether a tax type id
 * belongs to them by scanning each constant.
 */
package kd.taxc.tctsa.common.enums;

/**
 * Property and behaviour taxes, declared together.
 */
public enum CcxwsDeclareEnum {
    ZYS(TaxTypeReportIdEnum.ZYS),
    FCS(TaxTypeReportIdEnum.FCS),
    YHS(TaxTypeReportIdEnum.YHS),
    CZTDSYS(TaxTypeReportIdEnum.CZTDSYS),
    TDZZS(TaxTypeReportIdEnum.TDZZS),
    CCSYS(TaxTypeReportIdEnum.CCSYS),
    GDZYS(TaxTypeReportIdEnum.GDZYS),
    QS(TaxTypeReportIdEnum.QS),
    YYS(TaxTypeReportIdEnum.YYS),
    HBS(TaxTypeReportIdEnum.HBS);

    private TaxTypeReportIdEnum taxType;

    CcxwsDeclareEnum(TaxTypeReportIdEnum taxType) {
        this.taxType = taxType;
    }

    /**
     * True when the tax type id belongs to this group.
     */
    public static boolean getccsIdBytaxTypeId(Long taxTypeId) {
        for (CcxwsDeclareEnum value : CcxwsDeclareEnum.values()) {
            // Compares with Long.equals on the boxed value, so a null id matches nothing and the
            // method returns false.
            if (Long.valueOf(value.taxType.getTaxType()).equals(taxTypeId)) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Groups six TaxTypeReportIdEnum constants, and getccsIdBytaxTypeId answers by a linear scan
 * whether a tax type id is one of them.
 */
package kd.taxc.tctsa.common.enums;

/**
 * Other taxes and fees.
 */
public enum QtsfDeclareEnum {
    GFJF(TaxTypeReportIdEnum.GFJF),
    DFSLJSJJ(TaxTypeReportIdEnum.DFSLJSJJ),
    ZCLJCLF(TaxTypeReportIdEnum.ZCLJCLF),
    WHSYJSF(TaxTypeReportIdEnum.WHSYJSF),
    CJRJYBZJ(TaxTypeReportIdEnum.CJRJYBZJ),
    TWFHF(TaxTypeReportIdEnum.TWFHF);

    private TaxTypeReportIdEnum taxType;

    QtsfDeclareEnum(TaxTypeReportIdEnum taxType) {
        this.taxType = taxType;
    }

    /**
     * True when the tax type id belongs to this group.
     */
    public static boolean getccsIdBytaxTypeId(Long taxTypeId) {
        for (QtsfDeclareEnum value : QtsfDeclareEnum.values()) {
            // Long.equals on boxed values: a null id matches no constant, giving false.
            if (Long.valueOf(value.taxType.getTaxType()).equals(taxTypeId)) {
                return true;
            }
        }
        return false;
    }
}

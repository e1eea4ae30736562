/*
 * Describes the column layout of a comparison report of declared, filed and actual amounts. Each
 * constant holds one RowMetaMsgInfo with a data type, field id, sort order, query field and
 * display field; in every constant the field id, query field and display field are the same
 * string. getEnumByCode finds a constant by its field id. createDynamicCol returns the column
 * metadata ordered by sort.
 */
package kd.taxc.tctsa.common.enums;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import kd.bos.algo.DataType;
import kd.taxc.tctsa.common.entity.RowMetaMsgInfo;

public enum  TjSbSjCompareColEnum {

    /**
     * ORG and TAXPAYER both use sort 1. The sort in createDynamicCol is stable on the ordered
     * stream from values(), so the tie keeps declaration order: ORG first, then TAXPAYER.
     */
    ORG( new RowMetaMsgInfo().setDataType(DataType.StringType).setFieldId("orgcol").setSort(1).setQueryFiled("orgcol").setDisplayField("orgcol")),
    TAXPAYER( new RowMetaMsgInfo().setDataType(DataType.StringType).setFieldId("taxpayer").setSort(1).setQueryFiled("taxpayer").setDisplayField("taxpayer")),
    DECLARETYPE( new RowMetaMsgInfo().setDataType(DataType.StringType).setFieldId("taxationsyscol").setSort(2).setQueryFiled("taxationsyscol").setDisplayField("taxationsyscol")),
    TAXCATEGORY( new RowMetaMsgInfo().setDataType(DataType.StringType).setFieldId("taxcategorycol").setSort(3).setQueryFiled("taxcategorycol").setDisplayField("taxcategorycol")),
    TAXOFFICE( new RowMetaMsgInfo().setDataType(DataType.StringType).setFieldId("taxareacol").setSort(4).setQueryFiled("taxareacol").setDisplayField("taxareacol")),
    STARTDATE( new RowMetaMsgInfo().setDataType(DataType.BigDecimalType).setFieldId("currency").setSort(5).setQueryFiled("currency").setDisplayField("currency")),
    REFUNDABLE( new RowMetaMsgInfo().setDataType(DataType.StringType).setFieldId("jtamount").setSort(6).setQueryFiled("jtamount").setDisplayField("jtamount")),
    ACTUALREFUND( new RowMetaMsgInfo().setDataType(DataType.StringType).setFieldId("sbamount").setSort(7).setQueryFiled("sbamount").setDisplayField("sbamount")),
    ACCOUNTDATE( new RowMetaMsgInfo().setDataType(DataType.StringType).setFieldId("sjamount").setSort(8).setQueryFiled("sjamount").setDisplayField("sjamount")),
    REFUNDABLELAST( new RowMetaMsgInfo().setDataType(DataType.StringType).setFieldId("jtcomparesb").setSort(9).setQueryFiled("jtcomparesb").setDisplayField("jtcomparesb")),
    ACTUALREFUNDLAST( new RowMetaMsgInfo().setDataType(DataType.StringType).setFieldId("sbcomparesj").setSort(10).setQueryFiled("sbcomparesj").setDisplayField("sbcomparesj")),
    ACCOUNTDATELAST( new RowMetaMsgInfo().setDataType(DataType.BigDecimalType).setFieldId("convertcurrencycol").setSort(11).setQueryFiled("convertcurrencycol").setDisplayField("convertcurrencycol")),
    RATEOFCHANGE( new RowMetaMsgInfo().setDataType(DataType.StringType).setFieldId("convertjtamount").setSort(12).setQueryFiled("convertjtamount").setDisplayField("convertjtamount")),
    COVERTSBAMOUNT( new RowMetaMsgInfo().setDataType(DataType.StringType).setFieldId("convertsbamount").setSort(13).setQueryFiled("convertsbamount").setDisplayField("convertsbamount")),
    COVERTSJAMOUNT( new RowMetaMsgInfo().setDataType(DataType.StringType).setFieldId("convertsjamount").setSort(14).setQueryFiled("convertsjamount").setDisplayField("convertsjamount")),
    FILTERJSON( new RowMetaMsgInfo().setDataType(DataType.StringType).setFieldId("filtejson").setSort(15).setQueryFiled("filtejson").setDisplayField("filtejson")),

    ;
    private RowMetaMsgInfo rowMetaMsgInfo;

    public RowMetaMsgInfo getRowMetaMsgInfo() {
        return rowMetaMsgInfo;
    }

    TjSbSjCompareColEnum(RowMetaMsgInfo rowMetaMsgInfo) {
        this.rowMetaMsgInfo = rowMetaMsgInfo;
    }

    /**
     * Scans the constants in declaration order and compares the code with each field id, ignoring
     * case, so "ORGCOL" returns ORG. It returns null when no field id matches. A null code also
     * gives null, because equalsIgnoreCase(null) is false.
     */
    public static TjSbSjCompareColEnum getEnumByCode(String code) {
        for (TjSbSjCompareColEnum colEnum : TjSbSjCompareColEnum.values()) {
            if (colEnum.getRowMetaMsgInfo().getFieldId().equalsIgnoreCase(code)) {
                return colEnum;
            }
        }
        return null;
    }


    /**
     * The list holds the same RowMetaMsgInfo objects the constants keep. A caller that changes an
     * element changes that column's metadata for every later caller. Example order: ORG, TAXPAYER,
     * DECLARETYPE, ..., FILTERJSON with sort 15 last.
     */
    public static List<RowMetaMsgInfo> createDynamicCol() {
        return Arrays.stream(TjSbSjCompareColEnum.values())
                .map(TjSbSjCompareColEnum::getRowMetaMsgInfo)
                .sorted(Comparator.comparing(RowMetaMsgInfo::getSort))
                .collect(Collectors.toList());

    }



}

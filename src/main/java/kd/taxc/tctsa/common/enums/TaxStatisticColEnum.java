/*
 * Defines the columns of the tax statistics report. Each constant carries a RowMetaMsgInfo with
 * data type, field id, sort order, query field and display field. The query field can differ from
 * the field id, for example CURRENTPAY shows currentpay but reads bqybtse. getEnumByCode finds a
 * column by its field id, and createDynamicCol returns all columns in sort order with one chosen
 * column moved to the front.
 */
package kd.taxc.tctsa.common.enums;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import kd.bos.algo.DataType;
import kd.taxc.tctsa.common.entity.RowMetaMsgInfo;

public enum TaxStatisticColEnum {
    /**
     * 组织
     */

    ORG(new RowMetaMsgInfo().setDataType(DataType.StringType).setFieldId("orgcol").setSort(1).setQueryFiled("orgid").setDisplayField("orgcol")),
    /**
     * Shares sort 1 with ORG; Stream.sorted is stable on this ordered stream, so ORG stays ahead
     * of TAXPAYER.
     */
    TAXPAYER(new RowMetaMsgInfo().setDataType(DataType.StringType).setFieldId("taxpayer").setSort(1).setQueryFiled("taxpayer").setDisplayField("taxpayer")),
    /**
     * 税种
     */
    TYPE(new RowMetaMsgInfo().setDataType(DataType.StringType).setFieldId("typecol").setSort(2).setQueryFiled("taxtype").setDisplayField("typecol")),
    /**
     * 税款所属期起止
     */
    SQSSQ(new RowMetaMsgInfo().setDataType(DataType.StringType).setFieldId("skssqqz").setSort(3).setQueryFiled("skssqz").setDisplayField("skssqqz")),
    /**
     * 申报表类型
     */
    DECLARETYPE(new RowMetaMsgInfo().setDataType(DataType.StringType).setFieldId("tabletype").setSort(4).setQueryFiled("tabletype").setDisplayField("tabletype")),
    /**
     * 征收方式
     */
    LEVYTYPE(new RowMetaMsgInfo().setDataType(DataType.StringType).setFieldId("levytypecol").setSort(5).setQueryFiled("levytypecol").setDisplayField("levytypecol")),
    /**
     * 属地
     */
    APANAGE(new RowMetaMsgInfo().setDataType(DataType.StringType).setFieldId("apanage").setSort(6).setQueryFiled("apanage").setDisplayField("apanage")),
    /**
     * 应税收入
     */
    TAXABLEINCOME(new RowMetaMsgInfo().setDataType(DataType.StringType).setFieldId("taxableincome").setSort(7).setQueryFiled("yssr").setDisplayField("taxableincome")),
    /**
     * 当期缴款（本期应补（退）税额）
     */
    CURRENTPAY(new RowMetaMsgInfo().setDataType(DataType.StringType).setFieldId("currentpay").setSort(8).setQueryFiled("bqybtse").setDisplayField("currentpay")),
    /**
     * 应纳税额
     */
    YNSE(new RowMetaMsgInfo().setDataType(DataType.StringType).setFieldId("ynse").setSort(9).setQueryFiled("ynse").setDisplayField("ynse")),
    /**
     * 减免税额
     */
    JMSE(new RowMetaMsgInfo().setDataType(DataType.StringType).setFieldId("jmse").setSort(10).setQueryFiled("jmse").setDisplayField("jmse")),
    /**
     * 税率
     */
    TAXRATIO(new RowMetaMsgInfo().setDataType(DataType.StringType).setFieldId("taxratio").setSort(11).setQueryFiled("fsl").setDisplayField("taxratio")),
    /**
     * 管理片区
     */
    MANAGAREAS(new RowMetaMsgInfo().setDataType(DataType.StringType).setFieldId("managareas").setSort(12).setQueryFiled("managareas").setDisplayField("managareas")),
    /**
     * 行业名称
     */
    INDUSTRYNAME(new RowMetaMsgInfo().setDataType(DataType.StringType).setFieldId("industryname").setSort(13).setQueryFiled("industryname").setDisplayField("industryname")),
    /**
     * 板块名称
     */
    BIZSEGMENTNAME(new RowMetaMsgInfo().setDataType(DataType.StringType).setFieldId("bizsegmentname").setSort(14).setQueryFiled("bizsegmentname").setDisplayField("bizsegmentname")),
    /**
     * 片区
     */
    AREA(new RowMetaMsgInfo().setDataType(DataType.StringType).setFieldId("area").setSort(15).setQueryFiled("area").setDisplayField("area")),
    /**
     * 数据源
     */
    DATASOUCE(new RowMetaMsgInfo().setDataType(DataType.StringType).setFieldId("datasouce").setSort(16).setQueryFiled("datasouce").setDisplayField("datasouce")),
    /**
     * 申报表主键
     */
    SBBID(new RowMetaMsgInfo().setDataType(DataType.StringType).setFieldId("sbbid").setSort(17).setQueryFiled("sbbid").setDisplayField("sbbid")),
    /**
     * 申报表编号
     */
    SBBNO(new RowMetaMsgInfo().setDataType(DataType.StringType).setFieldId("sbbno").setSort(18).setQueryFiled("sbbno").setDisplayField("sbbno"));

    /**
     * Built once when the class loads and held by the constant.
     */
    private RowMetaMsgInfo rowMetaMsgInfo;

    public RowMetaMsgInfo getRowMetaMsgInfo() {
        return rowMetaMsgInfo;
    }

    TaxStatisticColEnum(RowMetaMsgInfo rowMetaMsgInfo) {
        this.rowMetaMsgInfo = rowMetaMsgInfo;

    }

    /**
     * Matches on field id ignoring case, not on query field: "CURRENTPAY" finds CURRENTPAY but
     * "bqybtse" returns null, and a null code returns null.
     */
    public static TaxStatisticColEnum getEnumByCode(String code) {
        for (TaxStatisticColEnum colEnum : TaxStatisticColEnum.values()) {
            if (colEnum.getRowMetaMsgInfo().getFieldId().equalsIgnoreCase(code)) {
                return colEnum;
            }
        }
        return null;
    }

    /**
     * 按排序生成列，并将字段标识为 code 的列放到第一列
     */
    public static List<RowMetaMsgInfo> createDynamicCol(String code) {
        // The RowMetaMsgInfo objects are the enum's own instances, so changing one in the returned
        // list changes it for every later call.
        List<RowMetaMsgInfo> cols = Arrays.stream(TaxStatisticColEnum.values()).map(TaxStatisticColEnum::getRowMetaMsgInfo).sorted(Comparator.comparing(RowMetaMsgInfo::getSort)).collect(Collectors.toList());
        //需要将对应字段的列放到第一列
        RowMetaMsgInfo firstColumn = null;
        // An index of 0 together with a null firstColumn means nothing is moved.
        int index = 0;
        for (int i = 0; i < cols.size(); i++) {
            RowMetaMsgInfo temp = cols.get(i);
            // A match already in first place ends the search with firstColumn still null, so the
            // list is returned unchanged.
            if (i == 0 && temp.getFieldId().equalsIgnoreCase(code)) {
                //已在第一列，不做交换
                break;
            } else if (temp.getFieldId().equalsIgnoreCase(code)) {
                firstColumn = temp;
                index = i;
                break;
            }
        }

        // For code "ynse", YNSE sits at index 9 after sorting; it is removed and put at index 0,
        // and the columns before it shift right in their original order. An unknown or null code
        // leaves the sort order as it is.
        if(null != firstColumn && 0 != index){
            cols.remove(index);
            cols.add(0, firstColumn);
        }

        return cols;
    }

}

/*
 * Field keys for the statistics data table, used when records of that table are queried or read.
 * Several values match keys in TctsaConstant, for example skssqq, skssqz, taxtype, sbbid and
 * levytype, so the two classes can name the same field. The class has only static string constants
 * and no behaviour.
 */
package kd.taxc.tctsa.common.constant;

/**
 * ID is the uppercase string "ID" while TctsaConstant.ID is "id"; code that mixes the two must not
 * assume they are equal as strings.
 */
public class TjsjbFieldConstant {
    //统计数据表字段
    /**
     * 单据主键
     */
    public static final String ID = "ID";
    /**
     * 组织
     */
    public static final String ORG = "org";
    //核算组织
    public static final String HSORG = "hsorg";
    /**
     * 表单编码(申报表编码)
     */
    public static final String TYPE = "type";
    /**
     * 税款所属期起
     */
    public static final String SKSSQQ = "skssqq";
    /**
     * 税款所属期止
     */
    public static final String SKSSQZ = "skssqz";
    /**
     * 税制体系
     */
    public static final String TAXATIONSYS = "taxationsys";
    /**
     * 税区组
     */
    public static final String TAXAREAGROUP = "taxareagroup";
    /**
     * 税种
     */
    public static final String TAXTYPE = "taxtype";
    /**
     * 申报表主键
     */
    public static final String SBBID = "sbbid";
    /**
     * 表单编号
     */
    public static final String FORMNO = "formno";
    /**
     * 房产税税目
     */
    public static final String FCSTAXITEMS = "fcstaxitems";
    /**
     * 印花税税目
     */
    public static final String YHSTAXITEMS = "yhstaxitems";
    /**
     * 税目名称
     */
    public static final String TAXITEMNAME = "taxitemname";
    /**
     * 业务来源
     */
    public static final String BUSINESSSOURCE = "businesssource";
    /**
     * 表单元数据主键
     */
    public static final String METADATAID = "metadataid";
    /**
     * 征收方式
     */
    public static final String LEVYTYPE = "levytype";
    /**
     * 申报数据类型
     */
    public static final String DATATYPE = "datatype";
    /**
     * 申报状态
     */
    public static final String DECLARESTATUS = "declarestatus";
    /**
     * 应纳税额
     */
    public static final String YNSE = "ynse";
    /**
     * 应税收入
     */
    public static final String YSSR = "yssr";
    /**
     * 数据时间
     */
    public static final String SJSJ = "sjsj";
    /**
     * 本期应补退税额
     */
    public static final String BQYBTSE = "bqybtse";
    /**
     * 减免税额
     */
    public static final String JMSE = "jmse";
    /**
     * 已缴税额
     */
    public static final String YZSE = "yzse";
    /**
     * 税率
     */
    public static final String FSL = "fsl";
    /**
     * 纳税人名称
     */
    public static final String NSRMC = "nsrmc";
    /**
     * 属地
     */
    public static final String APANAGE = "apanage";
    /**
     * 主管税务机关
     */
    public static final String TAXOFFICE = "taxoffice";
    /**
     * 二维表行序号
     */
    public static final String EWBLXH = "ewblxh";
    /**
     * 分录
     */
    public static final String ENTRYENTITY = "entryentity";
    /**
     * 最后一次申报数据更新时间
     */
    public static final String DJTSJSJ = "djtsjsj";
    /**
     * 最后一次缴款时间
     */
    public static final String DJTJKDATE = "djtjkdate";
    /**
     * 单据状态
     */
    public static final String BILLSTATUS ="billstatus";
}

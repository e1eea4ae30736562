/*
 * Shared keys for the tctsa screens and reports: entity names, dimension codes, page and query
 * parameter names, operation keys and bill status codes. It also holds a fixed chart colour
 * palette and the date format of the requesting user. Several keys repeat one value under two
 * names, such as TAX_TYPE and TAXTYPE, STARTDATE and START_DATE, and ENDDATE and END_DATE. Either
 * name can therefore be used, but changing one value and not its twin would split them.
 */
package kd.taxc.tctsa.common.constant;

import java.util.Arrays;
import java.util.List;

import kd.bos.context.RequestContext;
import kd.bos.servicehelper.inte.InteServiceHelper;

public class TctsaConstant {
    /**
     * Two entity identifiers that are used as data sources elsewhere; the first is a table in
     * another module's prefix, and the second is this module's own.
     */
    public static final String TJSJB_ENTITY_NAME = "tctb_tjsjb";
    public static final String TCTSA_PROVISION_TJSJB = "tctsa_provision_tjsjb";

    // 片区维度
    public static final String AREA2 = "1";
    // 行业维度
    public static final String HANG_YE = "2";
    // 板块维度
    public static final String BAN_KUAI = "3";
    // 小片区维度
    public static final String SMALL_AREA = "4";
    // 小行业维度
    public static final String SMALL_HANG_YE = "5";
    // 小板块维度
    public static final String SMALL_BAN_KUAI = "6";
    // 驾驶舱排名
    public static final String COCKPIT_RANK = "7";

    /**
     * Builds a new fixed-size list on each call, so callers cannot change the shared palette; the
     * nine colours are handed out in this order.
     */
    public static final List<String> getColors(){
        return Arrays
                .asList("#40A9FF", "#26C9C3", "#73D13D", "#FFC53D", "#FFA940", "#F57582", "#F273B5", "#9F69E2",
                        "#6682F5");
    }

    // 日期格式
    public static String getFormat()
    {
        // Reads the format for the current request's user, so it needs a RequestContext and can
        // differ from one caller to the next.
        return InteServiceHelper.getDateFormat(RequestContext.get().getCurrUserId());
    }
    /**
     * Evaluated only once, during class initialization, for the user whose request first loads
     * this class. Kept for callers compiled against it; getFormat() reads the current user's.
     */
    public static final String FORMAT = getFormat();
    // 逗号
    public static final String COMMA = ",";
    // 百分号
    public static final String PERCENT = "%";
    // 波浪号
    public static final String RAIL = "~";
    // 数字1
    public static final String ONE = "1";
    // 开始日期
    public static final String STARTDATE = "startdate";
    // 结束日期
    public static final String ENDDATE = "enddate";
    // 类型列表
    public static final String TYPELIST = "typeList";
    // 组织列表
    public static final String ORGLIST = "orgList";
    //跳转
    public static final String JUMP="jump";
    //首页跳转标志
    public static final String MAINJUMP="mainjump";
    //标签页切换参数
    public static final String TABTYPE = "tabType";
    //维度类型入参
    public static final String DIMENSION = "dimension";
    //维度是否改变入参
    public static final String IS_CHANGE_DIMENSION = "isChangeDimension";
    //true
    public static final String TRUE="true";
    // 组织
    public static final String ORG = "org";
    // 组织主键
    public static final String ORGID = "orgid";
    // 主数据主键
    public static final String MASTER_ID = "masterid";
    // 主键
    public static final String ID = "id";
    // 主键列表
    public static final String ID_LIST = "ids";
    // 类型
    public static final String TYPE = "type";
    // 片区
    public static final String AREA = "area";
    // 本期应补退税额
    public static final String CURRENT_PAY = "currentpay";
    // 税款所属期起
    public static final String SKSSQQ = "skssqq";
    // 税款所属期止
    public static final String SKSSQZ = "skssqz";
    // 注册地址
    public static final String ASSERT_LOCATION = "zcdz";

    // 税种
    public static final String TAX_TYPE = "taxtype";

    // 查询界面-申报表类型
    public static final String TABLE_TYPE_FILTER = "tabletypefilter";

    // 查询界面-管理片区
    public static final String MANAGEAREAS = "manageareas";

    // 查询界面-行业
    public static final String INDUSTRYCODE = "industrycode";

    // 查询界面-板块
    public static final String BIZSEGMENT = "bizsegment";

    /**
     * Parameter key with no meaning attached in this class; only the string value is fixed here.
     */
    public static final String LOCATE_SORT = "locatesort";

    public static final String IS_SUM_LINE = "issumline";

    // 城市
    public static final String CITY = "city";
    /**
     * Flag key that pairs with CITY, kept as a separate parameter name.
     */
    public static final String IS_CITY = "iscity";

    public static final String FULL_NAME = "fullname";

    // 纳税信用评级年度字段
    public static final String QUERY_YEAR_FIELD = "yearfield";
    /**
     * The plain keys name form fields, while the dotted keys are property paths into the
     * taxcreditrating object, used when building queries.
     */
    public static final String QUERY_YEAR_FIELD1 = "yearfield1";
    public static final String QUERY_YEAR = "taxcreditrating.year";
    //纳税信用等级字段
    public static final String CREDIT_LEVEL1 = "creditlevel1";
    /**
     * Dotted path into the taxcreditrating object, the query counterpart of CREDIT_LEVEL1.
     */
    public static final String CREDIT_LEVEL = "taxcreditrating.creditlevel";
    public static final String ORGS = "orgs";
    public static final String DEMOTEQUERY = "demotequery";
    // 对比年度
    public static final String COMPAREYEAR = "compareyear";
    public static final String DEMOTERANGE = "demoterange";
    public static final String DECLARETYPE = "declaretype";
    public static final String PERIODTYPE = "periodtype";
    public static final String ISSHOW = "isshow";
    public static final String JKDATE = "jkdate";
    public static final String NUMBERID = "numberid";


    public static final String ISSTAY = "isstay";
    /**
     * Same value as TAX_TYPE, so a lookup under either name reaches the same field.
     */
    public static final String TAXTYPE = "taxtype";
    public static final String TAXNAME = "taxName";
    public static final String NUMBER = "number";

    /**
     * These hold the dates taken from a clicked element and are kept apart from STARTDATE and
     * ENDDATE.
     */
    public static final String CLICKSTARTDATE = "clickStartDate";
    public static final String CLICKENDDATE = "clickEndDate";

    public static final String FLAG = "flag";


    /**
     * These duplicate STARTDATE and ENDDATE ("startdate" and "enddate").
     */
    public static final String START_DATE = "startdate";
    public static final String END_DATE = "enddate";
    public static final String JTDG = "1000";


    public static final String SGDJ = "999";

    /**
     * Operation keys; the last four of them make up WORKFLOW_KEYS below.
     */
    public static final String KEY_DELETE = "delete";

    public static final String KEY_SUBMIT = "submit";

    public static final String KEY_UNSUBMIT = "unsubmit";

    public static final String KEY_AUDIT = "audit";

    public static final String KEY_UNAUDIT = "unaudit";

    /**
     * Bill status codes run A, B, C for unsubmitted, submitted and audited; "A" matches
     * DeclareConstant.BILL_STATUS_TEMP.
     */
    public static final String STATUS_UNSUBMIT = "A";

    public static final String STATUS_SUBMIT = "B";

    public static final String STATUS_AUDIT = "C";

    /**
     * Form identifiers for the fixed filling aggregate page and query page.
     */
    public static final String FIXED_FILLING_AGGR = "tctsa_fixed_filling_aggr";

    public static final String FIXED_FILLING_QUERY = "tctsa_fixed_filling_query";

    //工作流操作
    public static List<String> WORKFLOW_KEYS = Arrays.asList(KEY_SUBMIT, KEY_UNSUBMIT, KEY_AUDIT, KEY_UNAUDIT);
    //征收方式
    public static String LEVY_TYPE = "levytype";
    /**
     * Same value as TjsjbFieldConstant.SBBID, so either constant names the declaration id field.
     */
    public static final String SBBID = "sbbid";
}

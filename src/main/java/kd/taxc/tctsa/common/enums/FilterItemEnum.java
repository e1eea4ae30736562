/*
 * Converts report filter items into ORM query conditions. Callers find the constant for an item
 * key with getEnumByFilterItemPropName, then call getFilterConvert().getQFilter(item), and a null
 * result means the item adds no condition. Collection values become "in" conditions on ids,
 * selected areas become ORed "like" conditions, dates are moved to the first or last day of their
 * month, and comma-separated strings are split into "in" lists.
 */
package kd.taxc.tctsa.common.enums;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.entity.report.FilterItemInfo;
import kd.bos.orm.query.QFilter;
import kd.taxc.bdtaxr.common.util.date.DateUtils;

import org.apache.commons.lang3.StringUtils;

/**
 * Each constant pairs the filter item key with a converter; several keys map to the same query
 * property, e.g. manageareas and bizsegment both filter on orgattr.fbasedataid.id.
 */
public enum FilterItemEnum {
    /**
     * 组织
     */
    ORG("org",filterItem -> collectionValueToQFilter(filterItem,"org")),
    /**
     * 税种
     */
    TAX_TYPE("taxtype",filterItem -> collectionValueToQFilter(filterItem,"taxtype")),
    /**
     * 管理片区
     */
    MANAGE_AREA("manageareas",filterItem -> collectionValueToQFilter(filterItem,"orgattr.fbasedataid.id")),
    /**
     * 行业
     */
    INDUSTRY("industrycode",filterItem -> collectionValueToQFilter(filterItem,"codeandname.id")),
    /**
     * 板块
     */
    BUSINESS_SEGMENTS("bizsegment",filterItem -> collectionValueToQFilter(filterItem,"orgattr.fbasedataid.id")),
    /**
     * 数据主键列表
     */
    ID_LIST("ids",filterItem -> collectionValueToQFilter(filterItem,"id")),

    /**
     * Each selected area's fullname becomes a "like" condition on zcdz, and the conditions are
     * ORed together; no wildcards are added, and an empty collection returns null.
     */
    ASSERT_ADDRESS("zcdz",filterItem -> {
        DynamicObjectCollection areas = (DynamicObjectCollection) filterItem.getValue();
        QFilter filter = null;
        for (DynamicObject area : areas) {
            String fullName = area.getString("fullname");
            if (null == filter) {
                filter = new QFilter("zcdz", "like", fullName);
            } else {
                filter.or(new QFilter("zcdz", "like", fullName));
            }
        }
        return filter;
    }),
    /**
     * The start is moved back to the first day of its month; picking 15 March gives skssqq >= 1
     * March.
     */
    START_DATE("startdate",filterItem -> startDateValueToQFilter(filterItem,">=","skssqq")),
    /**
     * The chosen date is moved to the last day of its month and compared inclusively.
     */
    END_DATE("enddate",filterItem -> endDateValueToQFilter(filterItem,"<=","skssqz")),
    /**
     * Entries that are blank after trimming are dropped, but kept entries are not trimmed: "A,
     * B,," becomes ["A", " B"], since split also drops the trailing empty strings.
     */
    DECLARATION_FORM_TYPE("tabletypefilter",filterItem -> {
        Object value = filterItem.getValue();
        if (value == null) {
            return null;
        }
        List<String> types = Arrays.stream(value.toString().split(",")).filter(p -> StringUtils.isNotEmpty(p.trim())).collect(Collectors.toList());
        return new QFilter("type", "in", types);
    }),
    /**
     * Unlike the form-type filter, this one does not trim, so an entry of only spaces is kept as a
     * value.
     */
    LEVY_TYPE("levytype", filterItem -> {
        Object value = filterItem.getValue();
        if (value == null) {
            return null;
        }
        List<String> types = Arrays.stream(value.toString().split(",")).filter(v -> StringUtils.isNotEmpty(v)).collect(Collectors.toList());
        return new QFilter("levytype", "in", types);
    });

    private String filterItemPropName;
    private FilterConvert filterConvert;

    /**
     * The key is compared case-insensitively by getEnumByFilterItemPropName.
     */
    FilterItemEnum(String filterItemPropName, FilterConvert filterConvert) {
        this.filterItemPropName = filterItemPropName;
        this.filterConvert = filterConvert;
    }

    public FilterConvert getFilterConvert() {
        return filterConvert;
    }

    public String getFilterItemPropName() {
        return filterItemPropName;
    }

    /**
     * 参数是DynamicObject的集合或列表
     */
    public static QFilter collectionValueToQFilter(FilterItemInfo filterItem,String qFilterProperty){
        // A DynamicObjectCollection is reduced to the ids of its rows, and any other List is
        // passed through as the "in" value. Null and every other type return null, so that item is
        // ignored.
        Object value = filterItem.getValue();
        if(value instanceof DynamicObjectCollection){
            List<Long> ids = ((DynamicObjectCollection) value).stream().map(p -> p.getLong("id")).collect(Collectors.toList());
            return new QFilter(qFilterProperty,"in",ids);
        }else if(value instanceof List){
            return new QFilter(qFilterProperty,"in",value);
        }
        return null;
    }

    /**
     * 开始日期Filter
     */
    public static QFilter startDateValueToQFilter(FilterItemInfo filterItem,String cp,String qFilterProperty){
        // The value must be a Date, because any other type fails the cast.
        return new QFilter(qFilterProperty,cp, DateUtils.getFirstDateOfMonth((Date)filterItem.getValue()));
    }

    /**
     * 结束日期Filter
     */
    public static QFilter endDateValueToQFilter(FilterItemInfo filterItem,String cp,String qFilterProperty){
        // Moving the date to the last day of its month includes the whole chosen month; picking 15
        // March gives skssqz <= 31 March.
        return new QFilter(qFilterProperty,cp, DateUtils.getLastDateOfMonth((Date)filterItem.getValue()));
    }
    /**
     * Matching ignores case and returns the first hit or null; a null argument throws a
     * NullPointerException because it is the receiver of equalsIgnoreCase.
     */
    public static FilterItemEnum getEnumByFilterItemPropName(String filterItemPropName){
        for (FilterItemEnum filterItemEnum : FilterItemEnum.values()) {
            if(filterItemPropName.equalsIgnoreCase(filterItemEnum.getFilterItemPropName())){
                return filterItemEnum;
            }
        }
        return null;
    }

    /**
     * Implemented by the lambdas in the constants; returning null signals "no condition".
     */
    public interface FilterConvert{
        public QFilter getQFilter(FilterItemInfo filterItem);
    }
}

/*
 * Checks the report enums against stored tctb_tjsjb rows. convert builds a QFilter from a
 * FilterItemInfo through the enum's converter, and Store.ids reports which saved rows that filter
 * keeps. The other tests cover the column orders built by TaxStatisticColEnum and
 * TjSbSjCompareColEnum, the misses and hits of the TaxTypeReportIdEnum and TjSbSjEnum lookups, and
 * localized labels.
 */
package kd.taxc.tctsa.common.enums;

import static kd.taxc.tctsa.common.Store.date;
import static kd.taxc.tctsa.common.Store.ids;
import static kd.taxc.tctsa.common.Store.ref;
import static kd.taxc.tctsa.common.Store.save;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.entity.report.FilterItemInfo;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.DataStore;
import kd.taxc.tctsa.common.constant.DeclareConstant;
import kd.taxc.tctsa.common.entity.RowMetaMsgInfo;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ReportEnumsTest {
    @BeforeEach
    void clear() {
        // Rows from earlier tests would otherwise appear in the ids results and break the
        // exact-list assertions.
        DataStore.clear();
    }

    private static QFilter convert(String name, Object value) {
        // Names must be known: getEnumByFilterItemPropName returns null for an unknown one, as the
        // end of filterItemRules shows.
        return FilterItemEnum.getEnumByFilterItemPropName(name).getFilterConvert().getQFilter(new FilterItemInfo(name, value));
    }

    private static List<String> fieldIds(List<RowMetaMsgInfo> cols) {
        return cols.stream().map(RowMetaMsgInfo::getFieldId).collect(Collectors.toList());
    }

    @Test
    void filterItemBecomesQueryCondition() {
        // The row with taxtype ref 7 is there so the assertion proves other tax types are
        // excluded.
        long vat = save("tctb_tjsjb", "taxtype", ref(1L)).getLong("id");
        save("tctb_tjsjb", "taxtype", ref(7L));
        assertEquals(List.of(vat), ids("tctb_tjsjb", convert("TAXTYPE", List.of(1L))));
    }

    @Test
    void filterItemRules() {
        // Three rows: east has org 11, a Shanghai address, "a" types and a period inside one
        // month; west has blank types and a period running from the previous month's last day to
        // the next month's first; the third row has no period.
        long east = save("tctb_tjsjb", "org", ref(11L), "zcdz", "Shanghai Pudong", "type", "a", "levytype", "a",
                "skssqq", date(2026, 3, 1), "skssqz", date(2026, 3, 31)).getLong("id");
        long west = save("tctb_tjsjb", "org", ref(12L), "zcdz", "Chengdu", "type", " ", "levytype", " ",
                "skssqq", date(2026, 2, 28), "skssqz", date(2026, 4, 1)).getLong("id");
        save("tctb_tjsjb", "org", ref(13L), "zcdz", "Beijing", "type", "c", "levytype", "c");

        // A collection of objects gives their ids, a plain list is used as is, anything else no condition.
        DynamicObjectCollection orgs = new DynamicObjectCollection();
        orgs.add(ref(11L));
        assertEquals(List.of(east), ids("tctb_tjsjb", convert("org", orgs)));
        assertEquals(List.of(west), ids("tctb_tjsjb", convert("org", List.of(12L))));
        assertNull(convert("org", 11L));

        DynamicObjectCollection areas = new DynamicObjectCollection();
        // "Shanghai%" carries its own wildcard and matches east's "Shanghai Pudong" by prefix,
        // while "Chengdu" matches west's address as written; the third row's Beijing is kept by
        // neither.
        areas.addNew().set("fullname", "Shanghai%");
        areas.addNew().set("fullname", "Chengdu");
        assertEquals(List.of(east, west), ids("tctb_tjsjb", convert("zcdz", areas)));

        // The start date goes back to the month's first day, the end date up to its last, both inclusive.
        assertEquals(List.of(east), ids("tctb_tjsjb", convert("startdate", date(2026, 3, 20))));
        // An end date early in the month moves up to its last day; east ends on it and passes,
        // while west ends a day later and fails.
        assertEquals(List.of(east), ids("tctb_tjsjb", convert("enddate", date(2026, 3, 5))));

        // Table types drop blank parts, levy types only empty ones.
        assertEquals(List.of(east), ids("tctb_tjsjb", convert("tabletypefilter", "a, ,b")));
        assertEquals(List.of(east, west), ids("tctb_tjsjb", convert("levytype", "a, ,b")));
        // A null value gives no condition rather than an error.
        assertNull(convert("tabletypefilter", null));

        assertNull(FilterItemEnum.getEnumByFilterItemPropName("unknown"));
    }

    @Test
    void columnLayouts() {
        // apanage is one of the 19 columns, so moving it to the front leaves the count at 19.
        List<String> tax = fieldIds(TaxStatisticColEnum.createDynamicCol("apanage"));
        assertEquals(List.of("apanage", "orgcol", "taxpayer", "typecol", "skssqqz", "tabletype", "levytypecol", "taxableincome"), tax.subList(0, 8));
        assertEquals(19, tax.size());
        assertEquals(List.of("orgcol", "taxpayer", "taxationsyscol", "taxcategorycol", "taxareacol", "currency"),
                fieldIds(TjSbSjCompareColEnum.createDynamicCol()).subList(0, 6));
    }

    @Test
    void chosenColumnMovesFirstOnly() {
        // "none" names no column, so the natural sort order comes back, with orgcol first and
        // sbbno last at index 18.
        List<String> sorted = fieldIds(TaxStatisticColEnum.createDynamicCol("none"));
        assertEquals("orgcol", sorted.get(0));
        assertEquals("sbbno", sorted.get(18));
        // orgcol already leads, so this holds whether or not "ORGCOL" is matched to it.
        assertEquals(sorted, fieldIds(TaxStatisticColEnum.createDynamicCol("ORGCOL")));
        List<String> moved = fieldIds(TaxStatisticColEnum.createDynamicCol("sbbno"));
        assertEquals("sbbno", moved.get(0));
        // Moving sbbno from index 18 to 0 shifts the other 18 down one place, keeping their order.
        assertEquals(sorted.subList(0, 18), moved.subList(1, 19));
    }

    @Test
    void taxTypeAndDimensionLookups() {
        assertEquals("fcs", TaxTypeReportIdEnum.getTaxNameByType(7L));
        assertEquals(63, TaxTypeReportIdEnum.getTaxIndexByType(1031650785223514112L));
        // On a miss the tax type lookups give "" and 0, never null; the TjSbSjEnum lookups below
        // give null and 0, and "2" does not match "02", so codes compare as strings.
        assertEquals("", TaxTypeReportIdEnum.getTaxNameByType(99L));
        assertEquals(0, TaxTypeReportIdEnum.getTaxIndexByType(99L));
        assertEquals(28, TaxTypeReportIdEnum.getAllPashTaxTypeIds().size());
        assertEquals("taxcategorycol", TjSbSjEnum.getConameByCode("02"));
        assertEquals(2, TjSbSjEnum.getindexFiledByCode("03"));
        assertNull(TjSbSjEnum.getConameByCode("2"));
        assertEquals(0, TjSbSjEnum.getindexFiledByCode("05"));
    }

    @Test
    void localizedNamesAndLabels() {
        assertEquals("广东", ProvinceEnum.loadKDStringMyChiness(ProvinceEnum.GUANGDONG.getCode()));
        assertEquals("逐级（包含下级）", TreeShowTypeEnum.STEPINCLUDESSUB.getBridge().loadKDString());
        assertEquals("申报数据", DeclareConstant.getDeclaredDatdCn());
    }
}

/*
 * Checks the org-tree report helpers against an in-memory org structure that is rebuilt before
 * each test: Group over East and North, and North over North-1. The filter tests build a
 * ReportQueryParam with orgs, showtype and showFlag items, run OrgTreeReport.queryOrgTree on it,
 * and read the items back to see how it rewrote them. The row tests feed a data set made by
 * report() to OrgTreeReportDataDetailHelper.getStep or getTile. They then compare the result,
 * flattened by rows() to one pipe-joined string per row, with the whole expected tree in order.
 */
package kd.taxc.tctsa.common.helper;

import static kd.taxc.tctsa.common.Store.ref;
import static kd.taxc.tctsa.common.Store.save;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import kd.bos.algo.Algo;
import kd.bos.algo.DataSet;
import kd.bos.algo.DataType;
import kd.bos.algo.Field;
import kd.bos.algo.Input;
import kd.bos.algo.RowMeta;
import kd.bos.algo.input.CollectionInput;
import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.report.FilterItemInfo;
import kd.bos.entity.report.ReportQueryParam;
import kd.bos.servicehelper.DataStore;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class OrgTreeReportTest {
    /**
     * The amount columns handed to getStep to be summed; they match the ynse and jmse fields that
     * report() declares.
     */
    private static final List<String> SUM = List.of("ynse", "jmse");

    /**
     * Group (1001) over East (1002, leaf) and North (1003), North over North-1 (1004, leaf).
     */
    @BeforeEach
    void orgTree() {
        // Clearing first drops what an earlier test saved, such as the West org added in stepRules
        // or the perm_userorg rows, so each test starts from the same four orgs.
        DataStore.clear();
        // Sortcodes 10 to 40 follow tree order, and the sumlevel values expected below line up
        // with them: Group's header is at 10 and North's header at 30.
        org(1001L, "Group", null, 1, false, 10);
        org(1002L, "East", 1001L, 2, true, 20);
        org(1003L, "North", 1001L, 2, false, 30);
        org(1004L, "North-1", 1003L, 3, true, 40);
    }

    /**
     * Store.save is called with the entity name, then property names each followed by its value. A
     * null parent marks the root, and sortcode is an Integer so a test can leave it null.
     */
    private static void org(long id, String name, Long parent, int level, boolean isleaf, Integer sortcode) {
        // The name is set on the referenced org object rather than passed as a saved property.
        DynamicObject org = ref(id);
        org.set("name", name);
        save("bos_org_structure", "org", org, "parent", parent == null ? null : ref(parent), "level", level,
                "isleaf", isleaf, "sortcode", sortcode);
    }

    /**
     * Report rows of org name, org id and two amounts.
     */
    private static DataSet report(Object... cells) {
        // The field order is fixed, so cells come in groups of four: org name, org id, ynse, jmse.
        RowMeta meta = new RowMeta(new Field[]{new Field("orgcol", DataType.StringType), new Field("orgid", DataType.LongType),
                new Field("ynse", DataType.BigDecimalType), new Field("jmse", DataType.BigDecimalType)});
        List<Object[]> rows = new ArrayList<>();
        // A cell count that is not a multiple of four fails with an ArrayIndexOutOfBoundsException
        // on the last group.
        for (int i = 0; i < cells.length; i += 4) {
            // Amounts go through their text into BigDecimal, which keeps the written scale. That
            // is why a data row prints 2.5 while the summed rows the tests expect print 5.00.
            rows.add(new Object[]{cells[i], cells[i + 1], new BigDecimal(cells[i + 2].toString()), new BigDecimal(cells[i + 3].toString())});
        }
        return Algo.create("report").createDataSet(new Input[]{new CollectionInput(meta, rows)});
    }

    /**
     * Each row prints as pid|isgroupnode|sumlevel|orgcol|orgid|ynse|jmse. A null value prints as
     * "null", so the "0||0" expected for tile rows means isgroupnode there holds a value that
     * prints as empty text.
     */
    private static List<String> rows(DataSet tree) {
        return StreamSupport.stream(tree.spliterator(), false).map(r -> r.get("pid") + "|" + r.get("isgroupnode") + "|"
                + r.get("sumlevel") + "|" + r.get("orgcol") + "|" + r.get("orgid") + "|" + r.get("ynse") + "|" + r.get("jmse")).collect(Collectors.toList());
    }

    /**
     * A null orgs adds no orgs item at all, unlike an empty list. showFlag starts as the text
     * "old" so the tests can see queryOrgTree put true or false in its place.
     */
    private static ReportQueryParam param(Object orgs, String showtype) {
        ReportQueryParam param = new ReportQueryParam();
        if (orgs != null) {
            param.getFilter().getFilterItems().add(new FilterItemInfo("orgs", orgs));
        }
        param.getFilter().getFilterItems().add(new FilterItemInfo("showtype", showtype));
        param.getFilter().getFilterItems().add(new FilterItemInfo("showFlag", "old"));
        return OrgTreeReport.queryOrgTree(param);
    }

    /**
     * The values of the items of that name.
     */
    private static List<Object> items(ReportQueryParam param, String name) {
        // Gives one value per item of that name, so expecting List.of(x) also asserts that exactly
        // one such item is left.
        return param.getFilter().getFilterItems().stream().filter(i -> i.getPropName().equals(name))
                .map(FilterItemInfo::getValue).collect(Collectors.toList());
    }

    @Test
    void orgTreeFilterTakesTheSubtree() {
        ReportQueryParam param = param(new ArrayList<>(List.of(1003L)), "stepincludessub");
        // With sub-orgs included, North is expected to widen to itself plus its descendant North-1
        // (1003, 1004), held in a single orgs item.
        assertEquals(List.of(List.of(1003L, 1004L)), items(param, "orgs"));
        assertEquals(List.of(true), items(param, "showFlag"));
    }

    @Test
    void orgTreeFilterModes() {
        // Signs in user 7, whose permission rows below cover East and North-1; the North row
        // belongs to user 8.
        RequestContext.get().setCurrUserId(7L);
        save("perm_userorg", "user", 7L, "org", ref(1002L));
        save("perm_userorg", "user", 7L, "org", ref(1004L));
        save("perm_userorg", "user", 8L, "org", ref(1003L));
        // An empty orgs list in step mode is expected to become user 7's permitted orgs, 1002 and
        // 1004, without user 8's 1003.
        assertEquals(List.of(List.of(1002L, 1004L)), items(param(new ArrayList<>(), "step"), "orgs"));
        assertEquals(List.of(true), items(param(null, "step"), "showFlag"));

        ReportQueryParam tile = param(null, "tile");
        // In tile mode with no orgs given, no orgs item is expected afterwards, and showFlag is
        // true.
        assertEquals(List.of(), items(tile, "orgs"));
        assertEquals(List.of(true), items(tile, "showFlag"));

        ReportQueryParam step = param(List.of(1003L), "step");
        // Chosen orgs in plain step mode are kept as given, without North-1 under North, and
        // showFlag becomes false.
        assertEquals(List.of(List.of(1003L)), items(step, "orgs"));
        assertEquals(List.of(false), items(step, "showFlag"));
    }

    @Test
    void stepRowsSumUpTheTree() {
        DataSet tree = OrgTreeReportDataDetailHelper.getStep(true, Map.of(), SUM, List.of(1001L, 1002L, 1003L, 1004L), "tree",
                report("East", 1002L, "120.50", "10.00", "North", 1003L, "300.00", "25.25", "North-1", 1004L, "80.10", "4.75"));
        // Headers have a null orgid and sum the rows below them. North gives 300.00 + 80.10 =
        // 380.10 and 25.25 + 4.75 = 30.00, and Group adds East: 120.50 + 380.10 = 500.60 and 10.00
        // + 30.00 = 40.00. The total row 合计 repeats Group's sums with pid 0 and sumlevel
        // Integer.MAX_VALUE, 2147483647.
        assertEquals(List.of(
                "0|true|10|Group|null|500.60|40.00",
                "1001|false|21|East|1002|120.50|10.00",
                "1001|true|30|North|null|380.10|30.00",
                "1003|false|30|North|1003|300.00|25.25",
                "1003|false|41|North-1|1004|80.10|4.75",
                "0|false|2147483647|合计|null|500.60|40.00"), rows(tree));
    }

    @Test
    void tileRowsAreAllRoots() {
        DataSet tile = OrgTreeReportDataDetailHelper.getTile("tile", report("East", 1002L, "1.5", "2", "North", 1003L, "3", "4"));
        // Tile rows are expected flat: pid 0, sumlevel 0, amounts unchanged as 1.5 and 2, and no
        // total row.
        assertEquals(List.of("0||0|East|1002|1.5|2", "0||0|North|1003|3|4"), rows(tile));
        // Every rowid is expected to start with 0.
        tile.forEach(r -> assertTrue(r.get("rowid").toString().startsWith("0")));
    }

    @Test
    void stepRules() {
        List<Long> orgs = List.of(1001L, 1002L, 1003L, 1004L);
        // East has two rows, so it becomes a group; without showFlag, Group and North (no rows
        // of their own) get no header and what stood under them becomes a root.
        DataSet flat = OrgTreeReportDataDetailHelper.getStep(false, Map.of("jmse", "red"), SUM, orgs, "tree",
                report("East", 1002L, "2.5", "1", "East", 1002L, "2.5", "1", "North-1", 1004L, "12.345", "0"));
        // East's header sums its two rows: 2.5 + 2.5 = 5.00 and 1 + 1 = 2.00. The total 5 + 12.345
        // = 17.345 is expected as 17.35, so the half is rounded up. North-1 is a root with pid 0
        // since North has no header, and the map's jmse entry does not replace the summed 2.00.
        assertEquals(List.of(
                "0|true|20|East|null|5.00|2.00",
                "1002|false|20|East|1002|2.5|1",
                "1002|false|20|East|1002|2.5|1",
                "0|false|41|North-1|1004|12.345|0",
                "0|false|2147483647|合计|null|17.35|2.00"), rows(flat));

        // Colour settings reach the total row.
        List<String> headed = rows(OrgTreeReportDataDetailHelper.getStep(true, Map.of("orgid", 9L), SUM, orgs, "tree",
                report("North-1", 1004L, "12.345", "0")));
        // With showFlag on, Group and North get headers although neither has rows of its own,
        // while East, with no rows, does not appear. 12.345 is expected as 12.35 on each summed
        // row, and the map's orgid 9 shows on the total row.
        assertEquals(List.of(
                "0|true|10|Group|null|12.35|0.00",
                "1001|true|30|North|null|12.35|0.00",
                "1003|false|41|North-1|1004|12.345|0",
                "0|false|2147483647|合计|9|12.35|0.00"), headed);

        // An org without a sortcode still gets its rows; they sort first.
        org(1005L, "West", 1001L, 2, true, null);
        // Only Group and West are passed as orgs, so East and North add nothing. West's row keeps
        // pid 1001 and a null sumlevel, and Group's header sums it to 1.00 and 2.00.
        assertEquals(List.of(
                "1001|false|null|West|1005|1|2",
                "0|true|10|Group|null|1.00|2.00",
                "0|false|2147483647|合计|null|1.00|2.00"), rows(OrgTreeReportDataDetailHelper.getStep(true, Map.of(), SUM,
                List.of(1001L, 1005L), "tree", report("West", 1005L, "1", "2"))));
    }
}

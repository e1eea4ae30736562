/*
 * Builds a small org tree and a three-row report in the store as signed-in user 7. It then puts a
 * filter naming the root org with the "stepincludessub" show type through
 * OrgTreeReport.queryOrgTree, which works on the filter in place. Next it reads back the orgs list
 * and showFlag left in that filter and hands them, with the report, to
 * OrgTreeReportDataDetailHelper.getStep. Last it prints each tree row. The steps must run in this
 * order, because getStep takes the values queryOrgTree leaves in the filter.
 */
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kd.bos.algo.Algo;
import kd.bos.algo.DataSet;
import kd.bos.algo.DataType;
import kd.bos.algo.Field;
import kd.bos.algo.Input;
import kd.bos.algo.Row;
import kd.bos.algo.RowMeta;
import kd.bos.algo.input.CollectionInput;
import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.report.FilterItemInfo;
import kd.bos.entity.report.ReportQueryParam;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.taxc.tctsa.common.helper.OrgTreeReport;
import kd.taxc.tctsa.common.helper.OrgTreeReportDataDetailHelper;

/**
 * Plays the host's part for the org-tree report: a signed-in user, an org tree and report rows in
 * the store, then the report's filter and its rows.
 */
public class OrgTreeExample {
    public static void main(String[] args) {
        // Code that reads the current user, such as OrgServiceHelper's permission lookup, sees id
        // 7 from here on.
        RequestContext.get().setCurrUserId(7L);
        // Group (root) with East and North; North has North-1 below it.
        DynamicObject group = org(1001L, "Group", null, 1, false, 10);
        DynamicObject east = org(1002L, "East", group, 2, true, 20);
        DynamicObject north = org(1003L, "North", group, 2, false, 30);
        org(1004L, "North-1", north, 3, true, 40);

        // The report carries only orgcol, orgid, ynse and jmse; every other printed column comes
        // from getStep.
        RowMeta reportMeta = new RowMeta(new Field[]{new Field("orgcol", DataType.StringType),
                new Field("orgid", DataType.LongType), new Field("ynse", DataType.BigDecimalType),
                new Field("jmse", DataType.BigDecimalType)});
        // Group has no row of its own; only East, North and North-1 carry figures.
        List<Object[]> reportRows = new ArrayList<>();
        reportRows.add(new Object[]{"East", 1002L, new BigDecimal("120.50"), new BigDecimal("10.00")});
        reportRows.add(new Object[]{"North", 1003L, new BigDecimal("300.00"), new BigDecimal("25.25")});
        reportRows.add(new Object[]{"North-1", 1004L, new BigDecimal("80.10"), new BigDecimal("4.75")});
        DataSet report = Algo.create("report").createDataSet(new Input[]{new CollectionInput(reportMeta, reportRows)});

        ReportQueryParam param = new ReportQueryParam();
        // The value is a mutable ArrayList holding only the root's id, read from the saved object.
        param.getFilter().getFilterItems().add(new FilterItemInfo("orgs", new ArrayList<>(Collections.singletonList(group.getLong("id")))));
        param.getFilter().getFilterItems().add(new FilterItemInfo("showtype", "stepincludessub"));
        // The return value is unused; the result is read from the filter items below.
        OrgTreeReport.queryOrgTree(param);
        List<Long> orgs = null;
        Boolean showFlag = null;
        // showFlag is not among the items added above, so it stays null unless queryOrgTree adds
        // it; a missing "orgs" item likewise leaves null, which is printed and passed on.
        for (FilterItemInfo item : param.getFilter().getFilterItems()) {
            if ("orgs".equals(item.getPropName())) {
                // Unchecked cast: a value that is not a List throws ClassCastException here.
                orgs = (List<Long>) item.getValue();
            } else if ("showFlag".equals(item.getPropName())) {
                showFlag = (Boolean) item.getValue();
            }
        }
        System.out.println("orgs " + orgs + ", showFlag " + showFlag);

        DataSet tree = OrgTreeReportDataDetailHelper.getStep(showFlag, Collections.emptyMap(),
                Arrays.asList("ynse", "jmse"), orgs, "orgtree", report);
        // Header and rows share one format string so the columns line up; pid, rowid, isgroupnode
        // and sumlevel are not report columns, so they come from getStep's output.
        System.out.printf("%-6s %-26s %-11s %-10s %-8s %-8s %8s %8s%n", "pid", "rowid", "isgroupnode", "sumlevel", "orgcol", "orgid", "ynse", "jmse");
        for (Row row : tree) {
            System.out.printf("%-6s %-26s %-11s %-10s %-8s %-8s %8s %8s%n", row.get("pid"), row.get("rowid"), row.get("isgroupnode"),
                    row.get("sumlevel"), row.get("orgcol"), row.get("orgid"), row.get("ynse"), row.get("jmse"));
        }
    }

    /**
     * The org is saved before the structure that references it, and it is returned so that
     * children can name it as their parent; a null parent marks the root.
     */
    private static DynamicObject org(long id, String name, DynamicObject parent, int level, boolean isleaf, int sortcode) {
        DynamicObject org = BusinessDataServiceHelper.newDynamicObject("bos_org");
        org.set("id", id);
        org.set("name", name);
        SaveServiceHelper.save(new DynamicObject[]{org});
        DynamicObject structure = BusinessDataServiceHelper.newDynamicObject("bos_org_structure");
        structure.set("org", org);
        structure.set("parent", parent);
        structure.set("level", level);
        structure.set("isleaf", isleaf);
        structure.set("sortcode", sortcode);
        SaveServiceHelper.save(new DynamicObject[]{structure});
        return org;
    }
}

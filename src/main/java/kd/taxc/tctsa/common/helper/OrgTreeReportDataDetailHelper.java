/*
 * Turns a flat report DataSet into tree-shaped rows for a tree report grid. Each output row is an
 * Object[] that starts with four columns added by addField (pid, rowid, isgroupnode, sumlevel),
 * followed by the report's own columns in order. getTile emits flat root rows. getStep builds org
 * header and data rows from the tax-org hierarchy, repairs links that point nowhere, rolls sum
 * columns up level by level, appends a total row and sorts by sumlevel. resultDataSet wraps the
 * rows in a new DataSet. createRowMeta must run before addField, because every data loop starts
 * copying at index 4.
 */
package kd.taxc.tctsa.common.helper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import kd.bos.algo.Algo;
import kd.bos.algo.DataSet;
import kd.bos.algo.DataType;
import kd.bos.algo.Field;
import kd.bos.algo.Input;
import kd.bos.algo.Row;
import kd.bos.algo.RowMeta;
import kd.bos.algo.input.CollectionInput;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.orm.ORM;
import kd.taxc.bdtaxr.common.dto.TaxResult;
import kd.taxc.bdtaxr.common.helper.bos.view.ViewDataServiceHelper;
import kd.taxc.tctsa.common.entity.RowMetaMsgInfo;
import kd.taxc.tctsa.common.util.BizCommomUtil;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.ObjectUtils;

public class OrgTreeReportDataDetailHelper {

    /**
     * Each report row becomes a root-level row with pid 0, a random rowid and sumlevel 0. Columns
     * from index 4 onward are copied from the row by display name.
     */
    public static DataSet getTile(String className,DataSet reportdataSet) {
        // 根据报表数据集的行信息创建列信息
        List<RowMetaMsgInfo> infolist =  createRowMeta(reportdataSet.getRowMeta());
        addField(infolist);
        List<Object[]> coll =new ArrayList<>();
        for (Row row : reportdataSet){
            Object[] obj = new Object[infolist.size()];
            obj[0] = 0;
            obj[1] = generateUniqueLong(0);
            obj[2] = "";
            obj[3] = 0;
            for (int i = 4; i < infolist.size(); i++) {
                RowMetaMsgInfo msgInfo = infolist.get(i);
                obj[i] = row.get(msgInfo.getDisplayField());
            }
            coll.add(obj) ;
        }
        return  resultDataSet(infolist, className, coll);
    }

    /**
     * sumField names the columns to roll up. colorTotal gives fixed total-row values by column
     * name. showFlag decides whether orgs without data of their own, but with data somewhere below
     * them, get header rows.
     */
    public static DataSet getStep(Boolean showFlag,Map<String, Object>  colorTotal,List<String> sumField, List<Long> orgIds,String className,DataSet reportdataSet) {

        List<DynamicObject> orgs =  new DynamicObjectCollection();
        // If the lookup fails, orgs stays empty and createdata adds no rows. coll then stays
        // empty, the total row is skipped, and an empty DataSet is returned.
        TaxResult<DynamicObject[]> orgResult = ViewDataServiceHelper.getTaxOrgFilterByIdAndPer(orgIds);
        if (orgResult.isSuccess() && orgResult.getData() != null) {
            orgs = Arrays.asList(orgResult.getData());
        }
        // 根据报表数据集的行信息创建列信息
        List<RowMetaMsgInfo> infolist =  createRowMeta(reportdataSet.getRowMeta());
        DynamicObjectCollection dynamicObjects =  ORM.create().toPlainDynamicObjectCollection(reportdataSet);
        List<Object[]> coll =new ArrayList<>();
        // addField shifts the report columns to index 4 onward, matching the array layout used by
        // createdata.
        addField(infolist);
        createdata(showFlag, orgs, dynamicObjects, infolist, coll);
        // changeTree must run before sumTree: sumTree groups by pid and picks leaves by
        // isgroupnode false, so it relies on pids already rewritten to 0 and on cleared header
        // flags.
        changeTree(coll);
        sumTree(infolist, sumField, coll);
        if (CollectionUtils.isNotEmpty(coll) ){//合计
            setTotalRow(sumField, infolist, colorTotal, coll);
        }
        // 指定自定义比较器进行排序
        Collections.sort(coll, (o1, o2) -> {
            // Collections.sort is stable, so rows sharing a sortcode keep insertion order, which
            // puts each header row before the child rows added after it. Rows of an org without
            // a sortcode sort as 0.
            Integer d1 = o1[3] == null ? 0 : Integer.parseInt(o1[3].toString());
            Integer d2 = o2[3] == null ? 0 : Integer.parseInt(o2[3].toString());
            return d1 - d2;
        });
        return  resultDataSet(infolist, className, coll);
    }

    /**
     * The total row gets pid 0 and sumlevel Integer.MAX_VALUE, so the sort puts it last; its label
     * goes in column 4. Sums cover only rows whose pid equals Integer 0. changeTree has rewritten
     * every unresolved pid to Integer 0, so only top-level rows count, and those already hold
     * their descendants' rolled-up sums.
     */
    private static void setTotalRow(List<String> sumField, List<RowMetaMsgInfo> infolist, Map<String, Object> colorTotal, List<Object[]> coll) {
        Object[] obj = new Object[infolist.size()];
        obj[0] = 0;

        //合计行的唯一id
        obj[1] = generateUniqueLong(0);
        obj[2] = false;
        obj[3] = Integer.MAX_VALUE;
        obj[4] = ResManager.loadKDString("合计", "OrgTreeReportDataDetailHelper_0", "taxc-tctsa-common", new Object[0]);
        List<Object[]> totalcoll = coll.stream().filter(v -> v[0].equals(0)).collect(Collectors.toList());
        for (int s = 4; s < infolist.size(); s++) {
            RowMetaMsgInfo msgInfo = infolist.get(s);
            // colorTotal values are set first; a column also listed in sumField is then
            // overwritten by its sum.
            if (colorTotal.containsKey(msgInfo.getDisplayField())) {
                obj[s] = colorTotal.get(msgInfo.getDisplayField());
            }
            if (sumField.contains(msgInfo.getDisplayField())) {
                int finalI = s;
                // Nulls and empty strings are skipped, and the other values are parsed from their
                // text. For example, 10.1 and 5.25 give 15.35 after HALF_UP rounding to two
                // places.
                double sum = totalcoll.stream().filter(v -> v[finalI] != ""&& v[finalI] != null).map(v -> v[finalI].toString()).mapToDouble(Double::parseDouble).sum();
                obj[s] = BigDecimal.valueOf(sum).setScale(2, RoundingMode.HALF_UP);
            }
        }
        coll.add(obj);
    }

    /**
     * Orgs are visited deepest level first, by level ascending and then reversed. For each org the
     * method emits nothing, a header alone, data rows placed under the org's parent, or a header
     * followed by its data rows.
     */
    private static void createdata(Boolean showFlag,List<DynamicObject> orgs, DynamicObjectCollection dynamicObjects, List<RowMetaMsgInfo> infolist, List<Object[]> coll) {
        // Computed from the unsorted list: every ancestor id of any org that has data rows.
        List<Long> upOrgs = upOrgAll(orgs, dynamicObjects);
        orgs =orgs.stream().sorted(Comparator.comparing(v->v.getInt("level"))).collect(Collectors.toList());
        Collections.reverse(orgs);
        // Maps a parent id to its child orgs; getChildOrgIds uses it to find descendants without
        // new queries.
        Map<Long, List<DynamicObject>> childrenByParent = orgs.stream().filter(m-> m.get("parent")!=null).collect(Collectors.groupingBy(o -> o.getLong("parent.id")));
        for (DynamicObject row : orgs) {
            List<DynamicObject> list = dynamicObjects.stream().filter(v -> v.getLong("orgid") == row.getLong("org.id")).collect(Collectors.toList());
            if (CollectionUtils.isEmpty(list)) {
                // An org with no data of its own gets a header only when showFlag is true and some
                // descendant has data.
                if (showFlag && upOrgs.contains(row.getLong("org.id"))){
                    setParent( infolist, row, coll);
                }

            } else {
                if (!row.getBoolean("isleaf")) {
                    List<Long> totalChildOrgIds = new ArrayList<>(256);
                    getChildOrgIds(row.getLong("org.id"), totalChildOrgIds,childrenByParent);
                    List<DynamicObject> subdatalist = dynamicObjects.stream().filter(v -> totalChildOrgIds.contains(v.getLong("orgid"))).collect(Collectors.toList());
                    // A non-leaf org with at most one row of its own and no data in any descendant
                    // gets no header; its row hangs directly under the org's parent.
                    if (!CollectionUtils.isNotEmpty(subdatalist) && list.size() <= 1) {
                        setObjectIsgroupnode(infolist, row, list, coll);
                    } else {
                        setParentAndChild( infolist, row, list, coll);
                    }
                } else {
                    // A leaf org with several rows is turned into a header, because setting isleaf
                    // false makes setParent mark it as a group node. Its rows go under it; a
                    // single row goes straight under the parent instead.
                    if (list.size() > 1) {
                        row.set("isleaf", Boolean.FALSE);
                        setParent( infolist, row, coll);
                        setChild( infolist, row, list, coll,row.getLong("org.id"));
                    } else {
                        setObjectIsgroupnode(infolist, row, list, coll);
                    }

                }
            }
        }
    }

    /**
     * Collects descendant ids depth-first into childIds. Ids are made distinct within each level
     * only.
     */
    private static void getChildOrgIds(Long orgId, List<Long> childIds,Map<Long, List<DynamicObject>> childrenByParent) {
        List<DynamicObject> list = childrenByParent.getOrDefault(orgId, new ArrayList<>());
        List<Long> ids = list.stream().map(m-> m.getLong("org.id")).distinct().collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(ids)){
            childIds.addAll(ids);
            for (Long id : ids) {
                getChildOrgIds(id,childIds,childrenByParent);
            }
        }
    }

    private static void setParentAndChild( List<RowMetaMsgInfo> infolist, DynamicObject row, List<DynamicObject> list, List<Object[]> coll) {
        setParent( infolist, row, coll);
        setChild( infolist, row, list, coll);
    }

    /**
     * The header's rowid is the org id itself, so child rows whose pid is that org id link to it.
     * An org with no parent gets pid 0L.
     */
    private static void setParent( List<RowMetaMsgInfo> infolist, DynamicObject row, List<Object[]> coll) {
        Object[] obj = new Object[ infolist.size()];
        Object pid = row.get("parent.id");
        obj[0] = pid == null ? 0L : pid;
        obj[1] = row.get("org.id");
        obj[2] = !row.getBoolean("isleaf");
        obj[3] = row.get("sortcode");
        obj[4] = row.getLocaleString("org.name").getLocaleValue();
        coll.add(obj);
    }

    /**
     * Child rows take the header's sumlevel; the stable sort then keeps them right after the
     * header, which was added first.
     */
    private static void setChild( List<RowMetaMsgInfo> infolist, DynamicObject row, List<DynamicObject> list, List<Object[]> coll) {
        for (int j = 0; j < list.size(); j++) {
            Object[] obj = new Object[infolist.size()];
            Object pid = row.get("org.id");
            obj[0] = pid;
            obj[1] = generateUniqueLong(pid);
            obj[2] = false;
            obj[3] = row.get("sortcode");
            for (int i = 4; i < infolist.size(); i++) {
                RowMetaMsgInfo msgInfo = infolist.get(i);
                obj[i] = list.get(j).get(msgInfo.getDisplayField());
            }
            coll.add(obj);
        }
    }
    /**
     * Same as the other overload, except that the pid is passed in rather than read from the org.
     */
    private static void setChild( List<RowMetaMsgInfo> infolist, DynamicObject row, List<DynamicObject> list, List<Object[]> coll,Long pid) {
        for (int j = 0; j < list.size(); j++) {
            Object[] obj = new Object[infolist.size()];
            obj[0] = pid;
            obj[1] = generateUniqueLong(pid);
            obj[2] = false;
            obj[3] = row.get("sortcode");
            for (int i = 4; i < infolist.size(); i++) {
                RowMetaMsgInfo msgInfo = infolist.get(i);
                obj[i] = list.get(j).get(msgInfo.getDisplayField());
            }
            coll.add(obj);
        }
    }

    /**
     * Rows are attached to the org's parent, not to the org. With a sortcode, sumlevel is sortcode
     * + 1; for example, sortcode 5 gives 6, so these rows sort after rows at level 5.
     */
    private static void setObjectIsgroupnode( List<RowMetaMsgInfo> infolist, DynamicObject row, List<DynamicObject> list, List<Object[]> coll) {
        for (int j = 0; j < list.size(); j++) {
            Object[] obj = new Object[infolist.size()];
            Object pid = row.get("parent.id");
            obj[0] = pid;
            obj[1] = generateUniqueLong(pid);
            obj[2] = false;
            if (row.get("sortcode") != null) {
            obj[3] = row.getLong("sortcode") + 1;
            } else {
                obj[3] = row.get("sortcode");
            }
            for (int i = 4; i < infolist.size(); i++) {
                RowMetaMsgInfo msgInfo = infolist.get(i);
                obj[i] = list.get(j).get(msgInfo.getDisplayField());
            }
            coll.add(obj);
        }
    }

    /**
     * Climbs one level at a time from the orgs present in the data until no further parent is
     * found; duplicates are dropped at the end.
     */
    private static List<Long> upOrgAll(List<DynamicObject> orgs,  DynamicObjectCollection dynamicObjects) {
        List<Long>  insertList = dynamicObjects.stream().map(v -> v.getLong("orgid")).collect(Collectors.toList());
        List<Long> returnList =new ArrayList<>();
        upOrg(insertList, returnList,orgs);
        return returnList.stream().distinct().collect(Collectors.toList());
    }

    private static void upOrg(List<Long> insertList, List<Long> returnList,List<DynamicObject> orgs) {
        // Only orgs whose id is in the current level contribute their parent ids; these ids become
        // the next level.
        List<Long> parentlist = orgs.stream().filter(v -> insertList.contains(v.get("org.id"))).map(v->v.getLong("parent.id")).distinct().collect(Collectors.toList());
        returnList.addAll(parentlist);
        if (CollectionUtils.isNotEmpty(parentlist)){
            upOrg(parentlist,returnList,orgs);
        }
    }

    /**
     * Inserting at positions 0 to 3 in order pushes the report columns to index 4. Every array
     * index used in this class depends on this layout.
     */
    private static void addField( List<RowMetaMsgInfo> infolist) {
        RowMetaMsgInfo pidField = new RowMetaMsgInfo();
        pidField.setDataType(DataType.LongType);
        pidField.setDisplayField("pid");
        infolist.add(0, pidField);
        RowMetaMsgInfo rowidField = new RowMetaMsgInfo();
        rowidField.setDataType(DataType.StringType);
        rowidField.setDisplayField("rowid");
        infolist.add(1, rowidField);
        RowMetaMsgInfo groupNodeField = new RowMetaMsgInfo();
        groupNodeField.setDataType(DataType.BooleanType);
        groupNodeField.setDisplayField("isgroupnode");
        infolist.add(2, groupNodeField);
        RowMetaMsgInfo sumLevelField = new RowMetaMsgInfo();
        sumLevelField.setDataType(DataType.IntegerType);
        sumLevelField.setDisplayField("sumlevel");
        infolist.add(3, sumLevelField);
    }

    /**
     * Any pid that matches no row's rowid becomes 0, which makes that row a root. Any row that no
     * other row points to has isgroupnode set false, so headers that ended up with no children
     * render as leaves.
     */
    private static void changeTree(List<Object[]> coll) {
        for (Object[] objects : coll) {
            if (objects[0] == null) {
                objects[0] = 0;
            }
        }
        for (Object[] objects : coll) {
            boolean hasParent = coll.stream().filter(v -> v[1] != null).anyMatch(v -> v[1].equals(objects[0]));
            if (!hasParent) {
                objects[0] = 0;
            }
            boolean hasChild = coll.stream().filter(v -> v[0] != null).anyMatch(v -> v[0].equals(objects[1]));
            if (!hasChild) {
                objects[2] = false;
            }
        }
    }

    /**
     * The rollup starts from rows whose isgroupnode is false, the leaves after changeTree.
     */
    private static void sumTree(List<RowMetaMsgInfo> infolist, List<String> sumField, List<Object[]> coll) {
        List<Object[]> leaves = coll.stream().filter(objects -> BooleanUtils.isFalse((Boolean) objects[2])).collect(Collectors.toList());
        sumTreeSingle(leaves, infolist, sumField, coll);

    }

    /**
     * For each distinct pid among rows, each sum column is totalled over all rows in coll with
     * that pid, not only the given rows. The totals are written into the row whose rowid equals
     * the pid, then the method recurses on those parent rows. For example, children holding 3 and
     * 4 give their header 7.00, and that header then joins its own siblings. Pid 0 matches no
     * rowid, so recursion ends at the roots.
     */
    private static void sumTreeSingle(List<Object[]> rows, List<RowMetaMsgInfo> infolist, List<String> sumField, List<Object[]> coll) {
        List<Object> parents = rows.stream().map(v -> v[0]).distinct().collect(Collectors.toList());
        HashMap<Object, Map<Integer, BigDecimal>> sumsByParent = new HashMap<>(10);
        for (Object parent : parents) {
            Map<Integer, BigDecimal> sums = new HashMap<>(10)  ;
            for (int i1 = 4; i1 < infolist.size(); i1++) {
                RowMetaMsgInfo msgInfo = infolist.get(i1);
                if (sumField.contains(msgInfo.getDisplayField())) {
                    int finalI = i1;
                    double sum = coll.stream().filter(v -> v[0].equals(parent) && v[finalI] != null&& v[finalI] != "").map(v -> v[finalI].toString()).mapToDouble(Double::parseDouble).sum();
                    sums.put(i1, BigDecimal.valueOf(sum).setScale(2, RoundingMode.HALF_UP));
                }
            }
            sumsByParent.put(parent, sums);
        }
        for (Object[] objects : coll) {
            if (sumsByParent.containsKey(objects[1])) {
                for (Map.Entry<Integer, BigDecimal> sum : sumsByParent.get(objects[1]).entrySet()) {
                    objects[sum.getKey()] = sum.getValue();
                }
            }
        }
        List<Object[]> parentRows = coll.stream().filter(objects -> parents.contains(objects[1])).collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(parentRows)) {
            sumTreeSingle(parentRows, infolist, sumField, coll);
        }
    }



 /**
  * Keeps the DataSet's field order and types; addField later puts the four tree columns in front.
  */
 public static List<RowMetaMsgInfo> createRowMeta(RowMeta rowMeta) {
    List<RowMetaMsgInfo> cols = new ArrayList<>(10);
    for (Field field : rowMeta.getFields()) {
        RowMetaMsgInfo msg = new RowMetaMsgInfo();
        msg.setDataType(field.getDataType());
        msg.setDisplayField(field.getName());
        cols.add(msg);
    }
    return cols;
}
    /**
     * Every row must have the same length and column order as cols; className names the Algo
     * context that creates the DataSet.
     */
    private static DataSet resultDataSet( List<RowMetaMsgInfo>  cols,String className,  List<Object[]> coll) {

        RowMeta rowMeta = BizCommomUtil.createRowMeta(cols);
        CollectionInput inputs = new CollectionInput(rowMeta, coll);
        return  Algo.create(className).createDataSet(new Input[]{inputs});
    }

    //生成树唯一id
    public static String generateUniqueLong(Object pid) {
        if (ObjectUtils.isNotEmpty(pid)){
            return pid.toString() + UUID.randomUUID().getLeastSignificantBits();
        }
        return  String.valueOf(UUID.randomUUID().getLeastSignificantBits());
    }

}

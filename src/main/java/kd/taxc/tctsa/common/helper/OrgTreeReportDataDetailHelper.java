package kd.taxc.tctsa.common.helper;

import java.math.BigDecimal;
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

/**
 * Every row built here is an Object[] whose slots 0-3 are pid, rowid, isgroupnode and sumlevel,
 * followed by the report columns in their original order.
 */
public class OrgTreeReportDataDetailHelper {

    /**
     * Flat layout: every report row becomes a root with pid 0 and sumlevel 0, with no grouping.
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
     * Order matters: rows are built, orphans re-rooted, parent sums filled from the leaves up, and
     * the total row appended before the sort by sumlevel.
     */
    public static DataSet getStep(Boolean showFlag,Map<String, Object>  colorTotal,List<String> sumField, List<Long> orgIds,String className,DataSet reportdataSet) {

        List<DynamicObject> cillll =  new DynamicObjectCollection();
        TaxResult<DynamicObject[]> orgresulet = ViewDataServiceHelper.getTaxOrgFilterByIdAndPer(orgIds);
        // A failed org lookup leaves the org list empty, so no rows and no total row are produced.
        if (orgresulet.isSuccess() && orgresulet.getData() != null) {
            cillll = Arrays.asList(orgresulet.getData());
        }
        // 根据报表数据集的行信息创建列信息
        List<RowMetaMsgInfo> infolist =  createRowMeta(reportdataSet.getRowMeta());
        DynamicObjectCollection dynamicObjects =  ORM.create().toPlainDynamicObjectCollection(reportdataSet);
        List<Object[]> coll =new ArrayList<>();
        addField(infolist);
        createdata(showFlag, cillll, dynamicObjects, infolist, coll);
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

    private static void setTotalRow(List<String> sumField, List<RowMetaMsgInfo> infolist, Map<String, Object> colorTotal, List<Object[]> coll) {
        Object[] obj = new Object[infolist.size()];
        obj[0] = 0;

        //合计行的唯一id
        Object rowid = generateUniqueLong(0);
        obj[1] = rowid;
        obj[2] = false;
        // Integer.MAX_VALUE sorts the total row last.
        obj[3] = Integer.MAX_VALUE;
        obj[4] = ResManager.loadKDString("合计", "OrgTreeReportDataDetailHelper_0", "taxc-tctsa-common", new Object[0]);
        // Only root rows are summed. This relies on changeTree having set each root pid to Integer
        // 0, unless some row has rowid 0L.
        List<Object[]> totalcoll = coll.stream().filter(v -> v[0].equals(0)).collect(Collectors.toList());
        for (int s = 4; s < infolist.size(); s++) {
            RowMetaMsgInfo msgInfo = infolist.get(s);
            // Colour settings are copied first; a column that is also summed gets the sum instead.
            if (colorTotal.containsKey(msgInfo.getDisplayField())) {
                obj[s] = colorTotal.get(msgInfo.getDisplayField());
            }
            if (sumField.contains(msgInfo.getDisplayField())) {
                int finalI = s;
                double sum = totalcoll.stream().filter(v -> v[finalI] != ""&& v[finalI] != null).map(v -> v[finalI].toString()).collect(Collectors.toList()).stream().mapToDouble(Double::parseDouble).sum();
                // Blank and null cells are skipped. The sum goes through double and is rounded
                // half-up to 2 places, e.g. 12.345 becomes 12.35.
                obj[s] = BigDecimal.valueOf(sum).setScale(2, 4);
            }
        }
        coll.add(obj);
    }

    private static void createdata(Boolean showFlag,List<DynamicObject> cillllist, DynamicObjectCollection dynamicObjects, List<RowMetaMsgInfo> infolist, List<Object[]> coll) {
        List<Long> upOrgs = upOrgAll(cillllist, dynamicObjects);
        // Orgs are handled deepest level first. Children are grouped by parent id, and orgs
        // without a parent are left out of that map.
        cillllist =cillllist.stream().sorted(Comparator.comparing(v->v.getInt("level"))).collect(Collectors.toList());
        Collections.reverse(cillllist);
        Map<Long, List<DynamicObject>> cillllistMap = cillllist.stream().filter(m-> m.get("parent")!=null).collect(Collectors.groupingBy(o -> o.getLong("parent.id")));
        for (DynamicObject row : cillllist) {
            List<DynamicObject> list = dynamicObjects.stream().filter(v -> v.getLong("orgid") == row.getLong("org.id")).collect(Collectors.toList());
            if (CollectionUtils.isEmpty(list)) {
                // An org without data gets a header row only when showFlag is set and it is an
                // ancestor of an org that has data.
                if (showFlag && upOrgs.contains(row.getLong("org.id"))){
                    setParent( infolist, row, coll);
                }

            } else {
                if (!row.getBoolean("isleaf")) {
                    List<Long> totalChildOrgIds = new ArrayList<>(256);
                    getChillOrgIds(row.getLong("org.id"), totalChildOrgIds,cillllistMap);
                    List<DynamicObject> subdatalist = dynamicObjects.stream().filter(v -> totalChildOrgIds.contains(v.getLong("orgid"))).collect(Collectors.toList());
                    // A non-leaf org with no data below it and at most one own row goes directly
                    // under its parent. Otherwise it gets a header row with its own rows as
                    // children.
                    if (!CollectionUtils.isNotEmpty(subdatalist) && list.size() <= 1) {
                        setObjectIsgroupnode(infolist, row, list, coll);
                    } else {
                        setParentAndChild( infolist, row, list, coll);
                    }
                } else {
                    // A leaf org with several rows is flagged non-leaf on the loaded object, so
                    // its header row becomes a group node.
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
     * Collects all descendants depth first. Parent links must not form a cycle, or the recursion
     * never ends.
     */
    private static void getChillOrgIds(Long orgId, List<Long> chilldIds,Map<Long, List<DynamicObject>> cillllistMap) {
        List<DynamicObject> list = cillllistMap.getOrDefault(orgId, new ArrayList<>());
        List<Long> ids = list.stream().map(m-> m.getLong("org.id")).distinct().collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(ids)){
            chilldIds.addAll(ids);
            for (Long id : ids) {
                getChillOrgIds(id,chilldIds,cillllistMap);
            }
        }
    }

    private static void setParentAndChild( List<RowMetaMsgInfo> infolist, DynamicObject row, List<DynamicObject> list, List<Object[]> coll) {
        setParent( infolist, row, coll);
        setChild( infolist, row, list, coll);
    }

    private static void setParent( List<RowMetaMsgInfo> infolist, DynamicObject row, List<Object[]> coll) {
        Object[] obj = new Object[ infolist.size()];
        Object pid = row.get("parent.id");
        // Orgs without a parent get pid 0L; changeTree later re-roots it to Integer 0.
        obj[0] = pid == null ? 0L : pid;
        Object rowid = row.get("org.id");
        // The org id is the rowid, so child rows can point at it through their pid.
        obj[1] = rowid;
        Object isgroupnode = !row.getBoolean("isleaf");
        obj[2] = isgroupnode;
        obj[3] = row.get("sortcode");
        // The org name overwrites the first report column, so the layout needs at least one report
        // column.
        obj[4] = row.getLocaleString("org.name").getLocaleValue();
        coll.add(obj);
    }

    private static void setChild( List<RowMetaMsgInfo> infolist, DynamicObject row, List<DynamicObject> list, List<Object[]> coll) {
        for (int j = 0; j < list.size(); j++) {
            Object[] obj = new Object[infolist.size()];
            Object pid = row.get("org.id");
            obj[0] = pid;
            // Child rowids start with the org id and end with a random part, so several rows of
            // one org stay distinct.
            Object rowid = generateUniqueLong(pid);
            obj[1] = rowid;
            obj[2] = false;
            // Same sortcode as the header row; the stable sort keeps the header first.
            obj[3] = row.get("sortcode");
            for (int i = 4; i < infolist.size(); i++) {
                RowMetaMsgInfo msgInfo = infolist.get(i);
                obj[i] = list.get(j).get(msgInfo.getDisplayField());
            }
            coll.add(obj);
        }
    }
    /**
     * Same as the overload above, except the parent id is passed in rather than read from row.
     */
    private static void setChild( List<RowMetaMsgInfo> infolist, DynamicObject row, List<DynamicObject> list, List<Object[]> coll,Long pid) {
        for (int j = 0; j < list.size(); j++) {
            Object[] obj = new Object[infolist.size()];
            obj[0] = pid;
            Object rowid = generateUniqueLong(pid);
            obj[1] = rowid;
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
     * Places the org's own rows directly under its parent org, never as group nodes.
     */
    private static void setObjectIsgroupnode( List<RowMetaMsgInfo> infolist, DynamicObject row, List<DynamicObject> list, List<Object[]> coll) {
        for (int j = 0; j < list.size(); j++) {
            Object[] obj = new Object[infolist.size()];
            Object pid = row.get("parent.id");
            obj[0] = pid;
            Object rowid = generateUniqueLong(pid);
            obj[1] = rowid;
            obj[2] = false;
            if (row.get("sortcode") != null) {
            // One past the org's sortcode, so these rows sort after rows carrying that sortcode.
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

    private static List<Long> upOrgAll(List<DynamicObject> cillllist,  DynamicObjectCollection dynamicObjects) {
        // Returns every ancestor of the orgs that have data, without duplicates.
        List<Long>  insertList = dynamicObjects.stream().map(v -> v.getLong("orgid")).collect(Collectors.toList());
        List<Long> returnList =new ArrayList<>();
        upOrg(insertList, returnList,cillllist);
        return returnList.stream().distinct().collect(Collectors.toList());
    }

    private static void upOrg(List<Long> insertList, List<Long> returnList,List<DynamicObject> cillllist) {
        // Climbs one level per call and stops when no parent is found; parent links must be
        // acyclic.
        List<Long> parentlist = cillllist.stream().filter(v -> insertList.contains(v.get("org.id"))).map(v->v.getLong("parent.id")).distinct().collect(Collectors.toList());
        returnList.addAll(parentlist);
        if (CollectionUtils.isNotEmpty(parentlist)){
            upOrg(parentlist,returnList,cillllist);
        }
    }

    /**
     * Must run before any row is built, since every row fills slots 0-3 by index.
     */
    private static void addField( List<RowMetaMsgInfo> infolist) {
        RowMetaMsgInfo msg3 = new RowMetaMsgInfo();
        msg3.setDataType(DataType.LongType);
        msg3.setDisplayField("pid");
        infolist.add(0, msg3);
        RowMetaMsgInfo msg2 = new RowMetaMsgInfo();
        msg2.setDataType(DataType.StringType);
        msg2.setDisplayField("rowid");
        infolist.add(1, msg2);
        RowMetaMsgInfo msg = new RowMetaMsgInfo();
        msg.setDataType(DataType.BooleanType);
        msg.setDisplayField("isgroupnode");
        infolist.add(2, msg);
        RowMetaMsgInfo msg4 = new RowMetaMsgInfo();
        msg4.setDataType(DataType.IntegerType);
        msg4.setDisplayField("sumlevel");
        infolist.add(3, msg4);
    }

    /**
     * Any pid that matches no rowid, null and 0L included, is reset to root 0; for example, when
     * the parent org was not returned by the org lookup. A row that no other row points at is then
     * marked as not a group node.
     */
    private static void changeTree(List<Object[]> coll) {
        for (Object[] objects1 : coll) {
            if (objects1[0] == null) {
                objects1[0] = 0;
            }
        }
        for (Object[] objects : coll) {
            boolean b = coll.stream().filter(v -> v[1] != null).anyMatch(v -> v[1].equals(objects[0]));
            if (!b) {
                objects[0] = 0;
            }
            boolean a = coll.stream().filter(v -> v[0] != null).anyMatch(v -> v[0].equals(objects[1]));
            if (!a) {
                objects[2] = false;
            }
        }
    }

    private static void sumTree(List<RowMetaMsgInfo> infolist, List<String> sumField, List<Object[]> coll) {
        // Summing starts from the non-group rows and climbs one level per pass.
        List<Object[]> collect = coll.stream().filter(objects -> BooleanUtils.isFalse((Boolean) objects[2])).collect(Collectors.toList());
        sumTreeSingle(collect, infolist, sumField, coll);

    }

    private static void sumTreeSingle(List<Object[]> collect, List<RowMetaMsgInfo> infolist, List<String> sumField, List<Object[]> coll) {
        List<Object> collect1 = collect.stream().map(v -> v[0]).distinct().collect(Collectors.toList());
        HashMap<Object, Map<Integer, BigDecimal>> parentdoubleMap = new HashMap<>(10);
        for (Object parent : collect1) {
            Map<Integer, BigDecimal> doubleMap = new HashMap(10)  ;
            for (int i1 = 4; i1 < infolist.size(); i1++) {
                RowMetaMsgInfo msgInfo = infolist.get(i1);
                if (sumField.contains(msgInfo.getDisplayField())) {
                    int finalI = i1;
                    // Sums over all rows with this parent, group rows included. A parent reached
                    // in several passes is recomputed each time, so its last value includes
                    // subtotals filled in earlier.
                    double sum = coll.stream().filter(v -> v[0].equals(parent) && v[finalI] != null&& v[finalI] != "").map(v -> v[finalI].toString()).collect(Collectors.toList()).stream().mapToDouble(Double::parseDouble).sum();
                    doubleMap.put(i1, BigDecimal.valueOf(sum).setScale(2, 4));
                }
            }
            parentdoubleMap.put(parent, doubleMap);
        }
        for (Object[] objects : coll) {
            if (parentdoubleMap.containsKey(objects[1])) {
                Map<Integer, BigDecimal> integerDoubleMap = parentdoubleMap.get(objects[1]);
                for (Map.Entry<Integer, BigDecimal> maps : integerDoubleMap.entrySet()) {
                    objects[maps.getKey()] = maps.getValue();
                }
            }
        }
        // This pass's parents become the next pass. Roots carry pid 0, which matches no rowid, so
        // the climb ends there.
        List<Object[]> collect2 = coll.stream().filter(objects1 -> collect1.contains(objects1[1])).collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(collect2)) {
            sumTreeSingle(collect2, infolist, sumField, coll);
        }
    }



 /**
  * One entry per report field in field order; addField later shifts them to start at slot 4.
  */
 public static List<RowMetaMsgInfo> createRowMeta(RowMeta rowmate) {
    List<RowMetaMsgInfo> cols = new ArrayList<>(10);
    Field[] fieldarr = rowmate.getFields();
    for (Field field : fieldarr) {
        RowMetaMsgInfo msg = new RowMetaMsgInfo();
        msg.setDataType(field.getDataType());
        msg.setDisplayField(field.getName());
        cols.add(msg);
    }
    return cols;
}
    private static DataSet resultDataSet( List<RowMetaMsgInfo>  cols,String className,  List<Object[]> coll) {

        // Each row array must match cols in length, order and type.
        RowMeta rowMeta = BizCommomUtil.createRowMeta(cols);
        CollectionInput inputs = new CollectionInput(rowMeta, coll);
        return  Algo.create(className).createDataSet(new Input[]{inputs});
    }

    //生成树唯一id
    public static String generateUniqueLong(Object pid) {
        // Returns a String despite the name. The low 64 bits of a random UUID are appended to pid
        // when pid is not empty, e.g. pid 1001 and bits -42 give "1001-42"; distinctness rests on
        // that randomness.
        if (ObjectUtils.isNotEmpty(pid)){
            return pid.toString() + UUID.randomUUID().getLeastSignificantBits() + "";
        }
        return  UUID.randomUUID().getLeastSignificantBits()+ "";
    }

}

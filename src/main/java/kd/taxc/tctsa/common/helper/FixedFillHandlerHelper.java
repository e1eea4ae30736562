/*
 * Moves fixed-filling records through status changes. The write-back method reloads each record,
 * packs its tax period, org, tax type, status and sbbid into beans, and sends them as JSON to the
 * tctsa write-back service. The batch method first checks the approval-flow setup with haveFlow
 * and each record's status with validateBillstatus. It then groups records by org and tax period,
 * finds or creates one aggregate bill per group, and runs the operation on that aggregate instead
 * of on the records. Failures from all groups are merged into one result shown on the view.
 */
package kd.taxc.tctsa.common.helper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.coderule.api.ICodeRuleService;
import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.form.IFormView;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.service.ServiceFactory;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.DispatchServiceHelper;
import kd.bos.servicehelper.MetadataServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.bos.servicehelper.operation.OperationServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.taxc.bdtaxr.common.util.metadata.MetadataUtil;
import kd.taxc.tctsa.common.entity.TsjsbTaxReportWriteBackBean;
import kd.taxc.tctsa.common.json.JsonUtil;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class FixedFillHandlerHelper {
    private static final Log LOGGER = LogFactory.getLog(FixedFillHandlerHelper.class);

    public static void handlerFixedFillDataStatusChange(DynamicObject[] dataEntities, String billstatus) {
        LOGGER.info("开始处理数据:start handler,状态为"+billstatus);
        List<TsjsbTaxReportWriteBackBean> writeBackBeans = new ArrayList<>(16);
        for(DynamicObject entity : dataEntities){
            Object pkValue = entity.getPkValue();

            // Each record is loaded again by its primary key, so the bean takes stored values, not
            // the values held in the passed entities.
            DynamicObject declare = BusinessDataServiceHelper.loadSingle(pkValue,"tctsa_fixed_filling_query");
            writeBackBeans.add(new TsjsbTaxReportWriteBackBean(declare.getDate("skssqq"), declare.getDate("skssqz"), "1",
                    declare.getDynamicObject("org").getLong("id"),
                    declare.getDynamicObject("taxtype").getString("id"),
                    declare.getLong("id"),billstatus,"1",declare.getString("tstatus"),declare.getLong("sbbid")));
        }
        LOGGER.info("开始调用接口:start handler,状态为"+billstatus);
        // The service is called once for the whole batch, after the loop, so an empty input array
        // still makes a call with an empty list.
        DispatchServiceHelper.invokeBizService("taxc","tctsa","TjsjbTaxReportWriteBack","executorTjsjbTaxReportWriteBack",new Object[]{JsonUtil.toJson(writeBackBeans)});
    }


    /**
     * 批量提交、暂存、撤销、审核、反审核、删除
     *
     * @param ids
     * @param operationKey
     */
    public static void executeBatchFixedFillOperate(List<Long> ids, String operationKey, IFormView view) {
        Boolean haveSingleFlow = haveFlow(false);
        Boolean haveBatchFlow = haveFlow(true);
        // An enabled flow on both the single and the batch entity is rejected before anything is
        // loaded or changed.
        if(haveBatchFlow && haveSingleFlow){
            view.showErrorNotification(ResManager.loadKDString("单个审批流和批量审批流配置重复。","FixedFillHandlerHelper_0","taxc-tctsa-common",new Object[0]));
            return;
        }

        DynamicObject[] fixedFillings = BusinessDataServiceHelper.load(ids.toArray(), MetadataServiceHelper.getDataEntityType("tctsa_fixed_filling_query"));

        // The first record with a wrong status stops the whole batch and only its message is
        // shown. No group is operated on.
        for (DynamicObject dyo : fixedFillings) {
            String errorMsg = validateBillstatus(operationKey, dyo.getString("billstatus"));
            if (StringUtils.isNotEmpty(errorMsg)) {
                view.showTipNotification(errorMsg);
                return;
            }
        }
        // For delete, submit, unsubmit, audit and unaudit, every record passed the same status
        // check, so the first record's status stands for all of them.
        String billStatus = fixedFillings[0].getString("billstatus");
        // Records with the same org id, start date and end date share a key such as
        // "orgId#start#end", and each group gets its own aggregate bill.
        Map<String, List<DynamicObject>> groupMap = Arrays.stream(fixedFillings).collect(Collectors.groupingBy(o -> o.getString("org.id") + "#" + o.getString("skssqq") + "#" + o.getString("skssqz")));

        boolean checkResult = true;
        OperationResult result = null;
        for (Map.Entry<String, List<DynamicObject>> entry : groupMap.entrySet()) {
            List<DynamicObject> fixedList = entry.getValue();
            if (CollectionUtils.isEmpty(fixedList)) {
                continue;
            }
            // groupIds keep load order. isEqualCollection below ignores order but counts how many
            // times each id occurs.
            List<Long> groupIds = fixedList.stream().map(m -> m.getLong("id")).collect(Collectors.toList());

            // Finds candidate aggregates with the same status, org and period whose entries
            // contain at least one of this group's ids.
            QFilter matchFilter = new QFilter("billstatus", "=", billStatus)
                    .and("org", "=", fixedList.get(0).get("org.id"))
                    .and("tskssqq", "=", fixedList.get(0).get("skssqq"))
                    .and("tskssqz", "=", fixedList.get(0).get("skssqz"))
                    .and("entryentity.fixedfilling", "in", groupIds);
            DynamicObject[] opMatchAggrList = new DynamicObject[]{};
            DynamicObject[] matchAggrList = BusinessDataServiceHelper.load("tctsa_fixed_filling_aggr", MetadataUtil.getAllSubFieldString("tctsa_fixed_filling_aggr"), matchFilter.toArray());
            //需完全匹配
            for (DynamicObject dyo : matchAggrList) {
                List<Long> fixedFillingIds = dyo.getDynamicObjectCollection("entryentity").stream()
                        .map(m -> m.getLong("fixedfilling.id"))
                        .sorted()
                        .collect(Collectors.toList());
                if (CollectionUtils.isEqualCollection(groupIds, fixedFillingIds)) {
                    opMatchAggrList = new DynamicObject[]{dyo};
                    break;
                }
            }
            //撤销、审核、反审核时，如果matchFilter匹配不到聚合数据，则按单据上的工作流单据编号查找聚合单据
            if (opMatchAggrList.length == 0 &&
                    Arrays.asList("unsubmit", "audit", "unaudit").contains(operationKey)) {
                List<String> workflownoList = fixedList.stream().map(m -> m.getString("workflowno")).filter(StringUtils::isNotEmpty)
                        .distinct().collect(Collectors.toList());
                opMatchAggrList = BusinessDataServiceHelper.load("tctsa_fixed_filling_aggr",
                        MetadataUtil.getAllSubFieldString("tctsa_fixed_filling_aggr"),
                        new QFilter("billstatus", "=", billStatus).and("billno", "in", workflownoList).toArray());
            }
            // When nothing matched, a new aggregate holding exactly this group's ids is created
            // and saved. This also applies to unsubmit, audit and unaudit when the fallback found
            // nothing.
            if (opMatchAggrList.length == 0) {
                opMatchAggrList = new DynamicObject[]{addNewBatchFixedFillingAggr(groupIds, fixedList, billStatus)};
            }
            // Each group is operated on separately. A failing group does not stop the later
            // groups, and groups that already succeeded are not undone here.
            OperationResult localResult = OperationServiceHelper.executeOperate(operationKey, "tctsa_fixed_filling_aggr", opMatchAggrList, OperateOption.create());
            if (!localResult.isSuccess()) {
                checkResult = false;
                if (result == null) {
                    result = localResult;
                } else {
                    result.mergeOperateResult(localResult);
                }
            }
        }
        // Nothing is shown when every group succeeds.
        if (!checkResult) {
            view.showOperationResult(result);
        }
    }

    /**
     * Copies org and period from the first record of the group, gets a bill number, adds one entry
     * per id and saves. Saving before returning means the operation that follows acts on a stored
     * aggregate.
     */
    private static DynamicObject addNewBatchFixedFillingAggr(List<Long> ids,
                                                             List<DynamicObject> fixedList,
                                                             String billStatus) {
        DynamicObject object = fixedList.get(0);
        DynamicObject fixedFillingAggr = BusinessDataServiceHelper.newDynamicObject("tctsa_fixed_filling_aggr");
        fixedFillingAggr.set("billstatus", billStatus);
        fixedFillingAggr.set("org", object.get("org"));
        fixedFillingAggr.set("tskssqq", object.get("skssqq"));
        fixedFillingAggr.set("tskssqz", object.get("skssqz"));
        //生成单据编号(billno)
        ICodeRuleService codeRuleService = ServiceFactory.getService(ICodeRuleService.class);
        // The code rule service is called after status, org and period are set on the object
        // passed to it.
        String number = codeRuleService.getNumber("tctsa_fixed_filling_aggr", fixedFillingAggr, null);
        fixedFillingAggr.set("billno", number);
        DynamicObjectCollection entryentity = fixedFillingAggr.getDynamicObjectCollection("entryentity");
        for (Object id : ids) {
            DynamicObject dynamicObject = entryentity.addNew();
            dynamicObject.set("fixedfilling", id);
        }
        SaveServiceHelper.save(new DynamicObject[]{fixedFillingAggr});
        return fixedFillingAggr;
    }

    /**
     * 判断特定实体下是否存在审批流
     *
     * @param isBatch
     * @return
     */
    public static Boolean haveFlow(Boolean isBatch) {
        // A true isBatch checks the aggregate entity and a false one checks the query entity. The
        // result is true if at least one enabled process definition names that entity.
        String entityname = isBatch ? "tctsa_fixed_filling_aggr" : "tctsa_fixed_filling_query";
        QFilter entityFilter = new QFilter("entrabill", "=", entityname);
        QFilter enableFilter = new QFilter("enable", "=", "enable");
        DynamicObject flow = QueryServiceHelper.queryOne("wf_processdefinition", "id", new QFilter[]{entityFilter, enableFilter});
        return flow != null;
    }

    /**
     * Required status per operation: delete and submit need A, unsubmit and audit need B, unaudit
     * needs C. For example, audit on a record in status C returns the audit message. Any other
     * operation, or a matching status, returns an empty string.
     */
    public static String validateBillstatus(String operateKey, String billstatus) {
        String errorMsg = "";
        if (!"A".equals(billstatus) && "delete".equals(operateKey)) {
            errorMsg = ResManager.loadKDString("只有暂存状态的数据才允许删除。","FixedFillHandlerHelper_1","taxc-tctsa-common",new Object[0]);
        } else if (!"A".equals(billstatus) && "submit".equals(operateKey)) {
            errorMsg = ResManager.loadKDString("只有暂存状态的数据才允许提交。","FixedFillHandlerHelper_2","taxc-tctsa-common",new Object[0]);
        } else if (!"B".equals(billstatus) && "unsubmit".equals(operateKey)) {
            errorMsg = ResManager.loadKDString("单据状态必须是已提交才能撤销。","FixedFillHandlerHelper_3","taxc-tctsa-common",new Object[0]);
        } else if (!"B".equals(billstatus) && "audit".equals(operateKey)) {
            errorMsg = ResManager.loadKDString("单据状态必须为已提交才能审核。","FixedFillHandlerHelper_4","taxc-tctsa-common",new Object[0]);
        } else if (!"C".equals(billstatus) && "unaudit".equals(operateKey)) {
            errorMsg = ResManager.loadKDString("单据状态是已审核的数据才能反审核。","FixedFillHandlerHelper_5","taxc-tctsa-common",new Object[0]);
        }
        return errorMsg;
    }


}

// Stand-in for the host platform (kd.bos): the standard bill operations on the in-memory store.
// A is draft, B submitted and C audited.
package kd.bos.servicehelper.operation;

import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.servicehelper.DataStore;

/**
 * Checks and moves billstatus by a fixed table, then saves or deletes in memory, ignoring option;
 * the platform instead runs the operation configured in the entity's metadata, with its validators
 * and plugins.
 */
public class OperationServiceHelper {
    public static OperationResult executeOperate(String operationKey, String entityName, DynamicObject[] objects, OperateOption option) {
        OperationResult result = new OperationResult();
        for (DynamicObject given : objects) {
            DynamicObject stored = given.getPkValue() == null ? null : DataStore.find(entityName, given.getPkValue());
            DynamicObject bill = stored == null ? given : stored;
            String name = bill.getString("billno") == null ? String.valueOf(bill.getPkValue()) : bill.getString("billno");
            String status = bill.getString("billstatus");
            String[] rule = rule(operationKey);
            if (rule == null) {
                result.addError(name + ": unknown operation " + operationKey);
            } else if (rule[0] != null && !rule[0].equals(status)) {
                result.addError(name + ": status " + status + " does not allow " + operationKey);
            } else if ("delete".equals(operationKey)) {
                DataStore.remove(entityName, bill.getPkValue());
            } else {
                if (rule[1] != null) {
                    bill.set("billstatus", rule[1]);
                }
                DataStore.save(bill);
            }
        }
        return result;
    }

    /**
     * The status an operation needs and the status it leaves; null for an unknown operation.
     */
    private static String[] rule(String operationKey) {
        switch (operationKey) {
            case "save":
                return new String[]{null, null};
            case "submit":
                return new String[]{"A", "B"};
            case "unsubmit":
                return new String[]{"B", "A"};
            case "audit":
                return new String[]{"B", "C"};
            case "unaudit":
                return new String[]{"C", "B"};
            case "delete":
                return new String[]{"A", null};
            default:
                return null;
        }
    }
}

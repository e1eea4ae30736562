// Stand-in for the host platform (kd.bos): the bill numbering service.
package kd.bos.coderule.api;

import kd.bos.dataentity.entity.DynamicObject;

public interface ICodeRuleService {
    String getNumber(String entityName, DynamicObject object, String orgId);
}

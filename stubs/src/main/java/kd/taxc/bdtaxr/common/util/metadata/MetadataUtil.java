// Stand-in for the sibling tax module (kd.taxc.bdtaxr): an entity's field names, taken from the
// objects stored for it.
package kd.taxc.bdtaxr.common.util.metadata;

import java.util.LinkedHashSet;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.BusinessDataServiceHelper;

public class MetadataUtil {
    public static String getAllSubFieldString(String entityName) {
        Set<String> names = new LinkedHashSet<>();
        for (DynamicObject object : BusinessDataServiceHelper.load(entityName, "id", null)) {
            names.addAll(object.getValues().keySet());
        }
        return String.join(",", names);
    }
}

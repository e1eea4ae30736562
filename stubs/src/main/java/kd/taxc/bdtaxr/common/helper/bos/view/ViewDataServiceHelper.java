// Stand-in for the sibling tax module (kd.taxc.bdtaxr): the tax org structure, read from the
// stored bos_org_structure rows (org, parent, level, isleaf, sortcode).
package kd.taxc.bdtaxr.common.helper.bos.view;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.taxc.bdtaxr.common.dto.TaxResult;

public class ViewDataServiceHelper {
    /**
     * The rows of the given orgs and of every org below them, each once, in stored order.
     */
    public static TaxResult<DynamicObject[]> getTaxOrgFilterByIdAndPer(List<Long> orgIds) {
        DynamicObject[] rows = BusinessDataServiceHelper.load("bos_org_structure", "org,parent,level,isleaf,sortcode", null);
        Set<Long> ids = new HashSet<>(orgIds);
        boolean grown = true;
        while (grown) {
            grown = false;
            for (DynamicObject row : rows) {
                if (row.get("parent") != null && ids.contains(row.getLong("parent.id"))) {
                    grown = ids.add(row.getLong("org.id")) || grown;
                }
            }
        }
        List<DynamicObject> found = new ArrayList<>();
        Set<Long> added = new HashSet<>();
        for (DynamicObject row : rows) {
            if (ids.contains(row.getLong("org.id")) && added.add(row.getLong("org.id"))) {
                found.add(row);
            }
        }
        return new TaxResult<>(true, found.toArray(new DynamicObject[0]), null);
    }
}

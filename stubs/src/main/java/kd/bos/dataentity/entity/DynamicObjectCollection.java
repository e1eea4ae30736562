// Stand-in for the host platform (kd.bos): the entries of an entry entity.
package kd.bos.dataentity.entity;

import java.util.ArrayList;

public class DynamicObjectCollection extends ArrayList<DynamicObject> {
    public DynamicObject addNew() {
        DynamicObject entry = new DynamicObject(null);
        add(entry);
        return entry;
    }
}

// Stand-in for the host platform (kd.bos): turns a data set into plain objects.
package kd.bos.orm;

import kd.bos.algo.DataSet;
import kd.bos.algo.Field;
import kd.bos.algo.Row;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;

public class ORM {
    public static ORM create() {
        return new ORM();
    }

    /**
     * One object per row, its fields as properties.
     */
    public DynamicObjectCollection toPlainDynamicObjectCollection(DataSet dataSet) {
        DynamicObjectCollection objects = new DynamicObjectCollection();
        for (Row row : dataSet) {
            DynamicObject object = objects.addNew();
            for (Field field : dataSet.getRowMeta().getFields()) {
                object.set(field.getName(), row.get(field.getName()));
            }
        }
        return objects;
    }
}

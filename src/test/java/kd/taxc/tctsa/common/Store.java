package kd.taxc.tctsa.common;

import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;

/**
 * Saves test data the way a caller does, through the host's save service.
 */
public final class Store {
    private Store() {
    }

    /**
     * Saves an object of the entity with the given property names and values; returns it with its id.
     */
    public static DynamicObject save(String entity, Object... properties) {
        DynamicObject object = BusinessDataServiceHelper.newDynamicObject(entity);
        for (int i = 0; i < properties.length; i += 2) {
            object.set((String) properties[i], properties[i + 1]);
        }
        SaveServiceHelper.save(new DynamicObject[]{object});
        return object;
    }

    /**
     * A reference to base data with this id.
     */
    public static DynamicObject ref(long id) {
        DynamicObject object = BusinessDataServiceHelper.newDynamicObject("bd_ref");
        object.set("id", id);
        return object;
    }

    public static Date date(int year, int month, int day) {
        return new GregorianCalendar(year, month - 1, day).getTime();
    }

    /**
     * Ids of the stored objects of the entity that the filter keeps.
     */
    public static List<Long> ids(String entity, QFilter filter) {
        return Arrays.stream(BusinessDataServiceHelper.load(entity, "id", new QFilter[]{filter}))
                .map(o -> o.getLong("id")).collect(Collectors.toList());
    }
}

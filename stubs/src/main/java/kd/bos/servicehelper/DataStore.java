// Stand-in for the host platform (kd.bos): the in-memory database behind the service helpers.
package kd.bos.servicehelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;

public final class DataStore {
    private static final Map<String, Map<Object, DynamicObject>> ENTITIES = new LinkedHashMap<>();
    private static final AtomicLong NEXT_ID = new AtomicLong(100000L);

    private DataStore() {
    }

    /**
     * Stores a copy of the object under its entity; an object without an id gets a new Long id.
     */
    public static synchronized void save(DynamicObject object) {
        if (object.getPkValue() == null) {
            object.set("id", NEXT_ID.incrementAndGet());
        }
        table(object.getDataEntityType().getName()).put(key(object.getPkValue()), object.copy());
    }

    public static synchronized void remove(String entityName, Object pk) {
        table(entityName).remove(key(pk));
    }

    public static synchronized DynamicObject find(String entityName, Object pk) {
        DynamicObject object = table(entityName).get(key(pk));
        return object == null ? null : object.copy();
    }

    /**
     * Copies of the stored objects that match every filter, in the order they were first saved.
     */
    public static synchronized List<DynamicObject> query(String entityName, QFilter[] filters) {
        List<DynamicObject> result = new ArrayList<>();
        for (DynamicObject object : table(entityName).values()) {
            boolean match = true;
            for (QFilter filter : filters == null ? new QFilter[0] : filters) {
                match = match && (filter == null || filter.matches(object));
            }
            if (match) {
                result.add(object.copy());
            }
        }
        return result;
    }

    public static synchronized void clear() {
        ENTITIES.clear();
    }

    private static Map<Object, DynamicObject> table(String entityName) {
        return ENTITIES.computeIfAbsent(entityName, name -> new LinkedHashMap<>());
    }

    /**
     * Ids are keyed by value, so 7, 7L and "7" find the same object.
     */
    private static Object key(Object pk) {
        try {
            return new BigDecimal(pk.toString()).stripTrailingZeros();
        } catch (NumberFormatException e) {
            return pk.toString();
        }
    }
}

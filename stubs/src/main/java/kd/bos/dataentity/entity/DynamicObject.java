// Stand-in for the host platform (kd.bos): a bill or base data object, its properties by name.
package kd.bos.dataentity.entity;

import java.math.BigDecimal;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import kd.bos.entity.MainEntityType;

public class DynamicObject {
    private final String entityName;
    private final Map<String, Object> values = new LinkedHashMap<>();

    public DynamicObject(String entityName) {
        this.entityName = entityName;
    }

    public MainEntityType getDataEntityType() {
        return new MainEntityType(entityName);
    }

    public Map<String, Object> getValues() {
        return values;
    }

    /**
     * A dotted path walks through referenced objects; "x.id" on a bare id reads the id itself.
     */
    public Object get(String path) {
        Object current = this;
        for (String part : path.split("\\.")) {
            if (current instanceof DynamicObject) {
                current = ((DynamicObject) current).values.get(part);
            } else if (current == null || !"id".equals(part)) {
                return null;
            }
        }
        return current;
    }

    public void set(String name, Object value) {
        int dot = name.lastIndexOf('.');
        if (dot < 0) {
            values.put(name, value);
        } else {
            getDynamicObject(name.substring(0, dot)).set(name.substring(dot + 1), value);
        }
    }

    public Object getPkValue() {
        return values.get("id");
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public long getLong(String path) {
        Object value = get(path);
        return value == null ? 0L : new BigDecimal(value.toString()).longValue();
    }

    public int getInt(String path) {
        return (int) getLong(path);
    }

    public boolean getBoolean(String path) {
        Object value = get(path);
        return value != null && ("true".equalsIgnoreCase(value.toString()) || "1".equals(value.toString()));
    }

    public Date getDate(String path) {
        return (Date) get(path);
    }

    public DynamicObject getDynamicObject(String path) {
        return (DynamicObject) get(path);
    }

    public LocaleString getLocaleString(String path) {
        Object value = get(path);
        return value instanceof LocaleString ? (LocaleString) value : new LocaleString(value == null ? null : value.toString());
    }

    /**
     * An entry entity that holds nothing yet gets an empty collection, as on a new bill.
     */
    public DynamicObjectCollection getDynamicObjectCollection(String name) {
        Object value = values.get(name);
        if (value == null) {
            value = new DynamicObjectCollection();
            values.put(name, value);
        }
        return (DynamicObjectCollection) value;
    }

    /**
     * A deep copy, as a load or a save gives: changes to one do not reach the other.
     */
    public DynamicObject copy() {
        DynamicObject copy = new DynamicObject(entityName);
        values.forEach((name, value) -> copy.values.put(name, copyValue(value)));
        return copy;
    }

    private static Object copyValue(Object value) {
        if (value instanceof DynamicObject) {
            return ((DynamicObject) value).copy();
        }
        if (value instanceof DynamicObjectCollection) {
            DynamicObjectCollection copy = new DynamicObjectCollection();
            ((DynamicObjectCollection) value).forEach(entry -> copy.add(entry.copy()));
            return copy;
        }
        return value;
    }

    @Override
    public String toString() {
        return entityName + values;
    }
}

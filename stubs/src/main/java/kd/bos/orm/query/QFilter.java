// Stand-in for the host platform (kd.bos): a query condition, matched by the in-memory store.
package kd.bos.orm.query;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;

public class QFilter {
    private final String property;
    private final String cp;
    private final Object value;
    /**
     * Joined conditions in the order they were added; each pair is "and" or "or" and its filter.
     */
    private final List<Object[]> joined = new ArrayList<>();

    public QFilter(String property, String cp, Object value) {
        this.property = property;
        this.cp = cp;
        this.value = value;
    }

    public QFilter and(String property, String cp, Object value) {
        return and(new QFilter(property, cp, value));
    }

    public QFilter and(QFilter filter) {
        joined.add(new Object[]{"and", filter});
        return this;
    }

    public QFilter or(QFilter filter) {
        joined.add(new Object[]{"or", filter});
        return this;
    }

    public QFilter[] toArray() {
        return new QFilter[]{this};
    }

    /**
     * The joined conditions are applied left to right.
     */
    public boolean matches(DynamicObject object) {
        boolean result = matchesOwn(object);
        for (Object[] join : joined) {
            boolean other = ((QFilter) join[1]).matches(object);
            result = "and".equals(join[0]) ? result && other : result || other;
        }
        return result;
    }

    private boolean matchesOwn(DynamicObject object) {
        List<Object> found = new ArrayList<>();
        collect(object, property.split("\\."), 0, found);
        for (Object candidate : found) {
            if (test(candidate)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Walks the path; through an entry collection every entry counts, and a path ending on an
     * object stands for its id.
     */
    private static void collect(Object current, String[] parts, int index, List<Object> found) {
        if (current instanceof DynamicObjectCollection) {
            for (DynamicObject entry : (DynamicObjectCollection) current) {
                collect(entry, parts, index, found);
            }
        } else if (index == parts.length) {
            found.add(current instanceof DynamicObject ? ((DynamicObject) current).getPkValue() : current);
        } else if (current instanceof DynamicObject) {
            collect(((DynamicObject) current).getValues().get(parts[index]), parts, index + 1, found);
        } else if (current != null && "id".equals(parts[index])) {
            collect(current, parts, index + 1, found);
        }
    }

    private boolean test(Object candidate) {
        switch (cp.toLowerCase()) {
            case "=":
                return compare(candidate, value) == 0;
            case "in":
                Collection<?> options = value instanceof Collection ? (Collection<?>) value : Arrays.asList((Object[]) value);
                return options.stream().anyMatch(option -> compare(candidate, option) == 0);
            case "like":
                // Only % is a wildcard in this stub; in an SQL LIKE pattern, _ also matches any
                // single character.
                String regex = Arrays.stream(String.valueOf(value).split("%", -1)).map(Pattern::quote).reduce((a, b) -> a + ".*" + b).orElse("");
                return candidate != null && candidate.toString().matches(regex);
            case ">=":
                return candidate != null && compare(candidate, value) >= 0;
            case ">":
                return candidate != null && compare(candidate, value) > 0;
            case "<=":
                return candidate != null && compare(candidate, value) <= 0;
            case "<":
                return candidate != null && compare(candidate, value) < 0;
            // Any operator other than these throws here, while the platform's filters also accept
            // others, such as "!=" and "not in".
            default:
                throw new IllegalArgumentException("unsupported compare: " + cp);
        }
    }

    /**
     * Numbers compare by value, also against numeric text, dates by time, anything else as text.
     */
    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == b ? 0 : (a == null ? -1 : 1);
        }
        if (a instanceof Date && b instanceof Date) {
            return Long.compare(((Date) a).getTime(), ((Date) b).getTime());
        }
        BigDecimal x = number(a);
        BigDecimal y = number(b);
        if (x != null && y != null && (a instanceof Number || b instanceof Number)) {
            return x.compareTo(y);
        }
        return a.toString().compareTo(b.toString());
    }

    private static BigDecimal number(Object value) {
        try {
            return value instanceof Number || value instanceof String ? new BigDecimal(value.toString()) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}

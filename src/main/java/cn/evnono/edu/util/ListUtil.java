/*
 * Sorts lists of arbitrary beans by a property named at run time, read by reflection. Both entry
 * points copy the input into a new list and sort the copy with a comparator. On every comparison,
 * that comparator reads the property of both items through readProperty and orders the two values
 * with compareValues. A null list gives an empty list.
 */
package cn.evnono.edu.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Sorts bean lists by a named property (a field, or its getter), e.g. "live_lat" or "time".
 * Returns a sorted copy; the given list is left as it is. Nulls sort last.
 */
public class ListUtil {

    public static <T> List<T> sortByField(List<?> list, String field) {
        // sortByKey does exactly the same thing; both simply sort ascending.
        return sortByField(list, field, "asc");
    }

    /** order "desc" sorts from largest to smallest; anything else ascending. */
    @SuppressWarnings("unchecked")
    public static <T> List<T> sortByField(List<?> list, final String field, String order) {
        List<T> sorted = new ArrayList<>();
        if (list == null) {
            return sorted;
        }
        for (Object item : list) {
            sorted.add((T) item);
        }
        // Any other order string, including null, sorts ascending.
        final boolean desc = "desc".equalsIgnoreCase(order);
        // Collections.sort is stable, so items with equal values keep their input order.
        // Reflection runs on every comparison, not once per item.
        Collections.sort(sorted, new Comparator<T>() {
            @Override
            public int compare(T a, T b) {
                Object va = readProperty(a, field);
                Object vb = readProperty(b, field);
                if (va == null || vb == null) {
                    // Nulls last whatever the order.
                    return va == null ? (vb == null ? 0 : 1) : -1;
                }
                int result = compareValues(va, vb);
                return desc ? -result : result;
            }
        });
        return sorted;
    }

    public static <T> List<T> sortByKey(List<?> list, String key) {
        return sortByField(list, key, "asc");
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compareValues(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            // Mixed number types are compared as doubles, so Integer 3 against Long 10 gives -1.
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        // Comparable is used only when b is an instance of a's class. Otherwise, and for
        // non-comparable values, the string forms are compared, so "10" sorts before "9".
        if (a instanceof Comparable && a.getClass().isInstance(b)) {
            return ((Comparable) a).compareTo(b);
        }
        return String.valueOf(a).compareTo(String.valueOf(b));
    }

    /** The field's value, else the value of getX()/isX(); null when neither exists. */
    private static Object readProperty(Object bean, String name) {
        if (bean == null || name == null || name.isEmpty()) {
            return null;
        }
        // Declared fields of any visibility are searched from the bean's class up to, but not
        // including, Object, so a field in a superclass is found too.
        for (Class<?> c = bean.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(bean);
            } catch (NoSuchFieldException ignored) {
                // Look further up, then for a getter.
            } catch (IllegalAccessException e) {
                // A field that exists but cannot be read gives null at once, without trying the
                // getter.
                return null;
            }
        }
        // Example: "time" looks for getTime() and then isTime(), and "live_lat" looks for
        // getLive_lat(). getMethod finds public methods only.
        String suffix = Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (String prefix : new String[]{"get", "is"}) {
            try {
                Method m = bean.getClass().getMethod(prefix + suffix);
                return m.invoke(bean);
            } catch (Exception ignored) {
                // Try the next form.
            }
        }
        return null;
    }
}

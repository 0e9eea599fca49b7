/*
 * Static helper that concatenates the String.valueOf text of list items and puts a separator
 * between neighbours.
 */
package common;

import java.util.List;

/** Joins list items into one string. */
public class StringUtil {

    /** Items' text joined with separator; null items give "", a null or empty list gives "". */
    public static String join(List<?> items, String separator) {
        StringBuilder sb = new StringBuilder();
        if (items == null) {
            return "";
        }
        // A null separator joins items directly; e.g. [a, null, b] gives "a--b" with "-" and "ab"
        // with null.
        String sep = separator == null ? "" : separator;
        for (int i = 0; i < items.size(); i++) {
            if (i > 0) {
                sb.append(sep);
            }
            Object item = items.get(i);
            sb.append(item == null ? "" : String.valueOf(item));
        }
        return sb.toString();
    }
}

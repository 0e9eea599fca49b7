/*
 * Guards method arguments: each check throws IllegalArgumentException naming the argument when it
 * is null, or for character sequences also when zero-length, and otherwise returns the same
 * reference so callers can check inline.
 */
package app.util;

import android.text.TextUtils;

public class ArgumentChecks {

    public static <T extends CharSequence> T checkNotEmpty(final T ref, String name) {
        if (ref == null) {
            throw new IllegalArgumentException(name + " may not be null");
        } else if (TextUtils.isEmpty(ref)) {
            throw new IllegalArgumentException(name + " may not be empty");
        }
        return ref;
    }

    public static <T> T checkNotNull(final T ref, String name) {
        if (ref == null) {
            throw new IllegalArgumentException(name + " may not be null");
        }
        return ref;
    }

}

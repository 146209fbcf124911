/*
 * Answers whether a value holds nothing by testing its runtime type against each known kind in
 * turn; any other object counts as not empty.
 */
package com.telmetia.boomoji.me.setting.util;

import android.os.Bundle;

import java.util.Collection;
import java.util.Map;

/**
 * Null-or-empty checks.
 */
public class EmptyUtil {

    /**
     * True for null, and for an empty string, collection, map, array or bundle.
     */
    public static boolean isEmpty(Object object) {
        if (object == null) {
            return true;
        }
        // This covers String, StringBuilder and the like, and only the length counts, so " " is
        // not empty.
        if (object instanceof CharSequence) {
            return ((CharSequence) object).length() == 0;
        }
        if (object instanceof Collection) {
            return ((Collection<?>) object).isEmpty();
        }
        if (object instanceof Map) {
            return ((Map<?, ?>) object).isEmpty();
        }
        if (object instanceof Bundle) {
            return ((Bundle) object).isEmpty();
        }
        // Reflection reads the length of any array type, including primitive arrays such as int[],
        // which are not Object[].
        if (object.getClass().isArray()) {
            return java.lang.reflect.Array.getLength(object) == 0;
        }
        // For example, an Integer 0 ends here and counts as not empty.
        return false;
    }

    public static boolean isNotEmpty(Object object) {
        return !isEmpty(object);
    }
}

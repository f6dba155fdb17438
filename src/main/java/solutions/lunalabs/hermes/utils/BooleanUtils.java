/*
 * Null-tolerant helpers for Boolean flags and collections, each returning a plain boolean without
 * throwing on null.
 */
package solutions.lunalabs.hermes.utils;

import java.util.Collection;
import java.util.Objects;

public class BooleanUtils {

    public static boolean isTrue(Boolean value) {
        return Boolean.TRUE.equals(value);
    }

    /**
     * For values carried as text, such as a BOOLEAN cell's value.
     */
    public static boolean isTrue(String value) {
        return Boolean.parseBoolean(value);
    }

    public static boolean isTrueOrNull(Boolean value) {
        // The null check short-circuits before unboxing, so null counts as true.
        return value == null || value;
    }

    public static boolean isExplicitlyFalse(Boolean value) {
        return Boolean.FALSE.equals(value);
    }

    public static boolean falseOrNull(Boolean value) {
        // Differs from isExplicitlyFalse, because null gives true here but false there.
        return !isTrue(value);
    }

    public static boolean eq(Boolean first, Boolean second) {
        return Objects.equals(first, second);
    }

    public static boolean sameObject(Object first, Object second) {
        // Unlike eq, two nulls give false, because a null first value never matches.
        return first != null && first.equals(second);
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }
}

package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Kotlin collection helpers as the compiled callers call them. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** The collection's size when known, else the default; used to size new lists. */
    public static int capacityFor(Iterable<?> iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : defaultSize;
    }

    /** All elements of the nested iterables, in order. */
    public static <T> List<T> flatten(Iterable<? extends Iterable<? extends T>> iterables) {
        List<T> result = new ArrayList<>();
        for (Iterable<? extends T> inner : iterables) {
            for (T item : inner) {
                result.add(item);
            }
        }
        return result;
    }

    /** Throws IllegalArgumentException when value is null. */
    public static void requireNotNull(Object value) {
        if (value == null) {
            throw new IllegalArgumentException("Object must not be null");
        }
    }

    /** Throws IllegalArgumentException with message when text is null or empty. */
    public static void requireNotEmpty(String text, String message) {
        if (text == null || text.length() == 0) {
            throw new IllegalArgumentException(message);
        }
    }
}

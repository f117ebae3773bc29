/*
 * Copies a collection into a LinkedHashSet, which drops duplicates and keeps each element where it
 * first appeared.
 */
package unnamed;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/** Collection conversions keeping iteration order. */
public final class CollectionConversions {
    private CollectionConversions() {
    }

    /**
     * For example, [b, a, b] becomes {b, a}.
     */
    public static <T> Set<T> toSet(Collection<? extends T> items) {
        return new LinkedHashSet<>(items);
    }
}

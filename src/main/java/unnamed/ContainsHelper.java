/*
 * Static wrappers that let Java call Kotlin collection functions and Arrays.asList as plain static
 * methods; each passes straight through, except elementOrNull, which checks bounds itself, and
 * joinToString, which fills defaults from a bitmask.
 */
package unnamed;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;

/** Collection helpers of the Kotlin library, under the name the Java code calls them by. */
public final class ContainsHelper {

    /**
     * Private constructor: the class only holds static helpers.
     */
    private ContainsHelper() {
    }

    @SafeVarargs
    public static <T> List<T> listOf(T... elements) {
        return CollectionsKt.listOf(elements);
    }

    @SafeVarargs
    public static <T> List<T> mutableListOf(T... elements) {
        return CollectionsKt.mutableListOf(elements);
    }

    @SafeVarargs
    public static <T> Set<T> setOf(T... elements) {
        return SetsKt.setOf(elements);
    }

    public static <T> List<T> asList(T[] elements) {
        return Arrays.asList(elements);
    }

    public static <T> T elementOrNull(T[] elements, int index) {
        // Both bounds are checked, so a negative or too-large index gives null instead of
        // throwing; index 3 on a three-element array yields null.
        return index >= 0 && index < elements.length ? elements[index] : null;
    }

    public static <T> List<T> toList(Iterable<? extends T> iterable) {
        return CollectionsKt.toList(iterable);
    }

    public static <T> T last(List<? extends T> list) {
        // Kotlin's last throws NoSuchElementException on an empty list rather than returning null.
        return CollectionsKt.last(list);
    }

    public static <T> List<T> sortedWith(Iterable<? extends T> iterable, Comparator<? super T> comparator) {
        return CollectionsKt.sortedWith(iterable, comparator);
    }

    public static void throwIndexOverflow() {
        CollectionsKt.throwIndexOverflow();
    }

    /** joinToString with Kotlin's defaults for the arguments whose bit is set in mask. */
    public static <T> String joinToString(Iterable<? extends T> iterable, CharSequence separator, CharSequence prefix,
            CharSequence postfix, int limit, CharSequence truncated, Function1<? super T, ? extends CharSequence> transform,
            int mask) {
        // Bit 1 stands for separator up through bit 32 for transform; mask 9 (1 + 8) gives
        // separator ", " and limit -1 (no limit) while the other arguments stay as passed.
        if ((mask & 1) != 0) separator = ", ";
        if ((mask & 2) != 0) prefix = "";
        if ((mask & 4) != 0) postfix = "";
        if ((mask & 8) != 0) limit = -1;
        if ((mask & 16) != 0) truncated = "...";
        if ((mask & 32) != 0) transform = null;
        return CollectionsKt.joinToString(iterable, separator, prefix, postfix, limit, truncated, transform);
    }
}

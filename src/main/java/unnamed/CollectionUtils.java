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

    /** The collection's size when known, else the default (Kotlin's collectionSizeOrDefault). */
    public static int collectionSizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return capacityFor(iterable, defaultSize);
    }

    /** The first element; throws on an empty list. */
    public static <T> T first(List<? extends T> list) {
        return kotlin.collections.CollectionsKt.first(list);
    }

    /** The first element, or null for an empty list. */
    public static <T> T firstOrNull(List<? extends T> list) {
        return kotlin.collections.CollectionsKt.firstOrNull(list);
    }

    /** The last element; throws on an empty list. */
    public static <T> T last(List<? extends T> list) {
        return kotlin.collections.CollectionsKt.last(list);
    }

    /** A new list of the elements sorted by comparator (stable). */
    public static <T> List<T> sortedWith(Iterable<? extends T> iterable, java.util.Comparator<? super T> comparator) {
        return kotlin.collections.CollectionsKt.sortedWith(iterable, comparator);
    }

    /** A read-only list of the elements. */
    public static <T> List<T> listOf(T[] elements) {
        return kotlin.collections.ArraysKt.asList(elements);
    }

    /** A map of the one pair. */
    public static <K, V> java.util.Map<K, V> mapOf(kotlin.Pair<? extends K, ? extends V> pair) {
        return kotlin.collections.MapsKt.mapOf(pair);
    }

    /** Thrown when a running index passes Integer.MAX_VALUE. */
    public static void throwIndexOverflow() {
        kotlin.collections.CollectionsKt.throwIndexOverflow();
    }

    /** joinToString with Kotlin's defaults for the arguments whose bit is set in mask. */
    public static <T> String joinToString(Iterable<? extends T> iterable, CharSequence separator, CharSequence prefix,
            CharSequence postfix, int limit, CharSequence truncated,
            kotlin.jvm.functions.Function1<? super T, ? extends CharSequence> transform, int mask) {
        return ContainsHelper.joinToString(iterable, separator, prefix, postfix, limit, truncated, transform, mask);
    }

    /** joinToString under its other call name. */
    public static <T> String join(Iterable<? extends T> iterable, CharSequence separator, CharSequence prefix,
            CharSequence postfix, int limit, CharSequence truncated,
            kotlin.jvm.functions.Function1<? super T, ? extends CharSequence> transform, int mask) {
        return joinToString(iterable, separator, prefix, postfix, limit, truncated, transform, mask);
    }

    /**
     * launch(context, start, block) on the owner's scope: the owner itself when it is a
     * CoroutineScope, a ViewModel's viewModelScope, else GlobalScope. Bit 1 of mask leaves the
     * context empty, bit 2 the start DEFAULT.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static kotlinx.coroutines.Job launch(Object owner, kotlin.coroutines.CoroutineContext context,
            kotlinx.coroutines.CoroutineStart start, kotlin.jvm.functions.Function2 block, int mask, Object unused) {
        kotlinx.coroutines.CoroutineScope scope;
        if (owner instanceof kotlinx.coroutines.CoroutineScope) {
            scope = (kotlinx.coroutines.CoroutineScope) owner;
        } else if (owner instanceof androidx.lifecycle.ViewModel) {
            scope = androidx.lifecycle.ViewModelKt.getViewModelScope((androidx.lifecycle.ViewModel) owner);
        } else {
            scope = kotlinx.coroutines.GlobalScope.INSTANCE;
        }
        if ((mask & 1) != 0 || context == null) context = kotlin.coroutines.EmptyCoroutineContext.INSTANCE;
        if ((mask & 2) != 0 || start == null) start = kotlinx.coroutines.CoroutineStart.DEFAULT;
        return kotlinx.coroutines.BuildersKt.launch(scope, context, start, block);
    }

    /** launch with the defaults of mask; same as launch. */
    @SuppressWarnings("rawtypes")
    public static kotlinx.coroutines.Job launchDefault(Object owner, kotlin.coroutines.CoroutineContext context,
            kotlinx.coroutines.CoroutineStart start, kotlin.jvm.functions.Function2 block, int mask, Object unused) {
        return launch(owner, context, start, block, mask, unused);
    }

    /** A lazy value built by factory on first use, thread-safe. */
    public static <T> kotlin.Lazy<T> lazy(kotlin.jvm.functions.Function0<? extends T> factory) {
        return kotlin.LazyKt.lazy(factory);
    }
}

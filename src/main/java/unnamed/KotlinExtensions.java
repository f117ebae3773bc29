package unnamed;

import java.util.Collection;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KType;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializersKt;
import kotlinx.serialization.modules.SerializersModule;

/** Kotlin standard-library functions as the compiled callers call them. */
public final class KotlinExtensions {
    private KotlinExtensions() {
    }

    /** The collection's size when known, else the default; used to size new lists. */
    public static int collectionSizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : defaultSize;
    }

    /** The last valid index of the array. */
    public static int lastIndex(Object[] array) {
        return array.length - 1;
    }

    /** A synchronized lazy value. */
    public static <T> Lazy<T> lazy(Function0<? extends T> initializer) {
        return kotlin.LazyKt.lazy(initializer);
    }

    /** The serializer of the type, looked up in the module. */
    public static KSerializer<Object> serializer(SerializersModule module, KType type) {
        return SerializersKt.serializer(module, type);
    }

    /** launch on the owner's scope; see CollectionUtils.launch. */
    @SuppressWarnings("rawtypes")
    public static Job launch(Object owner, kotlin.coroutines.CoroutineContext context, CoroutineStart start,
            Function2 block, int mask, Object unused) {
        return CollectionUtils.launch(owner, context, start, block, mask, unused);
    }
}

/*
 * Maps Kotlin classes to kotlinx.serialization's built-in serializers for String, the primitives,
 * their arrays and Unit; a class not listed looks up to null. A string helper upper-cases only a
 * lower-case first character.
 */
package unnamed

import java.util.Locale
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.BooleanArraySerializer
import kotlinx.serialization.builtins.ByteArraySerializer
import kotlinx.serialization.builtins.CharArraySerializer
import kotlinx.serialization.builtins.DoubleArraySerializer
import kotlinx.serialization.builtins.FloatArraySerializer
import kotlinx.serialization.builtins.IntArraySerializer
import kotlinx.serialization.builtins.LongArraySerializer
import kotlinx.serialization.builtins.ShortArraySerializer
import kotlinx.serialization.builtins.serializer

val serializersByType = mapOf<KClass<*>, KSerializer<*>>(
    String::class to String.serializer(),
    Char::class to Char.serializer(),
    CharArray::class to CharArraySerializer(),
    Double::class to Double.serializer(),
    DoubleArray::class to DoubleArraySerializer(),
    Float::class to Float.serializer(),
    FloatArray::class to FloatArraySerializer(),
    Long::class to Long.serializer(),
    LongArray::class to LongArraySerializer(),
    Int::class to Int.serializer(),
    IntArray::class to IntArraySerializer(),
    Short::class to Short.serializer(),
    ShortArray::class to ShortArraySerializer(),
    Byte::class to Byte.serializer(),
    ByteArray::class to ByteArraySerializer(),
    Boolean::class to Boolean.serializer(),
    BooleanArray::class to BooleanArraySerializer(),
    Unit::class to Unit.serializer(),
)

fun String.capitalizeFirstChar(): String {
    // An empty string comes back unchanged.
    if (isEmpty()) return this
    val first = this[0]
    // Only a lower-case first character changes; "Abc" and "1bc" stay as they are.
    val head = if (Character.isLowerCase(first)) {
        val upper = first.toString().uppercase(Locale.ROOT)
        // One character may upper-case to several, e.g. 'ß' gives "SS", kept as "Ss"; the one
        // character excluded here keeps its full upper-case form.
        if (upper.length > 1) {
            // Upper-casing expanded to several characters; only the first stays upper-case
            if (first != '\u0149') upper[0] + upper.substring(1).lowercase(Locale.ROOT) else upper
        } else {
            // A single character takes its title-case form, e.g. "abc" becomes "Abc".
            Character.toTitleCase(first).toString()
        }
    } else {
        first.toString()
    }
    return head + substring(1)
}

@file:JvmName("CommonUtilsKt")
@file:JvmMultifileClass

package unnamed

import kotlinx.serialization.json.Json

// CommonUtilsKt helpers that need nothing else of the app.

/** The app's one JSON format (unknown keys ignored). */
val appJson: Json by lazy { Json { ignoreUnknownKeys = true } }

fun appJson(): Json = appJson

fun getJson(): Json = appJson

/** The JSON format the pages decode server and page data with. */
fun createHttpClient(): Json = appJson

/** Placeholder for a screen not yet measured: CommonUtilsKt caches reflected state here. */
class CachedState

/** Screen numbers applyDocumentScales sizes document images with; set when the main page lays out. */
object ScreenConfig {
    @JvmField
    var screenWidth: Int = 1080

    /** Left plus right margin of a document card, in px. */
    @JvmField
    var sideMargin: Int = 40
}

@JvmName("lazy")
fun <T> lazyJava(initializer: () -> T): Lazy<T> = lazy(initializer)

fun <T> lazyValue(initializer: () -> T): Lazy<T> = lazy(initializer)

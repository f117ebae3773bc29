package unnamed

import kotlinx.serialization.json.Json

/** Shared Json instances for Java callers. */
object JsonFormats {
    /** Ignores keys the models don't declare. */
    @JvmField
    val LENIENT: Json = Json { ignoreUnknownKeys = true }
}

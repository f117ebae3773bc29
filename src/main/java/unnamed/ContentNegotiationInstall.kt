package unnamed

internal class ContentNegotiationInstall(private val plugin: uz3) {

    // Converts the request body; the pipeline only proceeds when a converted value is returned
    suspend fun install(pipeline: l74<Any, Any>, body: Any) {
        // The cast requires pipeline.f to be an i14, otherwise it throws.
        plugin.a(pipeline.f as i14, pipeline.b())?.let {
            pipeline.d(it)
        }
    }
}

/*
 * Writes the response body to the call's logger unless the level is NONE or the call is marked to
 * skip logging. A failed body copy is swallowed, so whatever text was gathered is still logged and
 * the logger is always flushed.
 */
package unnamed

suspend fun ResponseBodyLogger(config: LoggingConfig, response: HttpResponse, ): Unit = with(config) {
    if (level != LogLevel.NONE && !(response.call.attributes.contains(LoggingAttributes.SkipKey))) {
        val logger = response.call.attributes[LoggingAttributes.LoggerKey]
        val builder = StringBuilder()
        runCatching {
            CollectionUtils.copyTo(builder, response.contentType(), response.getBodyChannel())
        }.getOrNull()
        try {
            logger.log(builder.toString().trim())
        } finally {
            logger.flush()
        }
    }
}

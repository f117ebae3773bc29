package unnamed

/**
 * Runs the rest of the response pipeline and logs the exception it fails with.
 *
 * @param settings the logging plugin whose level and helpers are used.
 */
class ResponseLoggingCoroutine(
    private val settings: HttpLogging
) {
    /** Proceeds with the pipeline; on failure writes the error to the call's response logger and rethrows it. */
    suspend fun resume(logEntry: InterceptorContext, logResponse: ResponseSubject) {
        // When logging is off or the call is marked to skip it, this returns without calling
        // proceed.
        if (settings.level == LogLevel.NONE
            || (logEntry.context as HttpCall).attributes.contains(LoggingKeys.skipLogging)) {
            return
        }

        // The failure is kept so it can be logged outside the catch.
        val exception: Throwable
        try {
            logEntry.proceed()
            return
        } catch (cause: Throwable) {
            exception = cause
        }

        val output = StringBuilder()
        val responseLogger = (logEntry.context as HttpCall).attributes.get(LoggingKeys.responseLogger)

        settings.logResponseException(output, (logEntry.context as HttpCall).request, exception)
        responseLogger.log(output.toString())
        responseLogger.finish()
        // Rethrown after the logger is finished, so the caller still sees the original failure.
        throw exception
    }
}

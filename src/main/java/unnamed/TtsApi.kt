package unnamed

/**
 * Text to speech on the server (POST /document/media), as the audio service calls it: the audio of
 * a text read by a voice, and its subtitle (one VoiceSubtitle JSON a line). A failed request gives
 * null, so nothing is cached and a later call tries again.
 */
class TtsApi(private val remote: MppApiService) {

    suspend fun downloadAudio(text: String, lang: String?, name: String, engine: String, textType: String): ByteArray? =
        try {
            remote.downloadAwsTTS(text, lang, name, engine, textType)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

    /** The subtitle of the same request (format=json). */
    suspend fun fetchTranslatedText(text: String, lang: String?, name: String, engine: String, textType: String): String? =
        try {
            remote.downloadAwsSubtitle(text, lang, name, engine, textType)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
}

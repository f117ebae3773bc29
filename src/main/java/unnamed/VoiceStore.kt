package unnamed

import cn.dortaza.mpp.model.Voice
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

/**
 * The text-to-speech voices the app offers, read once from the asset voice.json (a list of Voice),
 * looked up by language. The menus and the audio service name it voiceStore, voiceManager and
 * voiceRepository.
 */
class VoiceStore(private val appContext: AppComponent) {

    /** Every voice of voice.json, in file order. */
    val voices: List<Voice> by lazy {
        createJson().decodeFromString(
            ListSerializer(Voice.VoiceSerializer.INSTANCE as KSerializer<Voice>),
            appContext.osUtils.getVoiceConfigPath("voice.json")
        )
    }

    /** The voices of a language: "en" gives the en-US and en-GB voices, "en-US" only en-US. */
    fun getVoices(lang: String): List<Voice> = voices.filter { matches(it, lang) }

    /** The name of the voice a menu shows as chosen for the language: its first voice. */
    fun getSelectedVoice(lang: String): String? = getVoices(lang).firstOrNull()?.name

    /** The voice with this name; throws if voice.json has none. */
    fun findVoice(name: String): Voice = voices.first { it.name == name }

    /**
     * The voice to read text of the language with: for the accent languageCode (en-US or en-GB)
     * when the language has such a voice, else its first voice.
     */
    fun getVoice(language: String, languageCode: String): Voice {
        val candidates = getVoices(language)
        return candidates.firstOrNull { it.languageCode.equals(languageCode, true) }
            ?: candidates.firstOrNull()
            ?: voices.first { it.languageCode.equals(languageCode, true) }
    }

    private fun matches(voice: Voice, lang: String): Boolean {
        val code = voice.languageCode ?: return false
        return code.equals(lang, true) || code.startsWith("$lang-", true)
    }
}

/** The engine that reads with the voice ("neural" or "standard"), as the audio service names it. */
val Voice.engineType: String
    get() = engineType()

/** The subtitles (sentence timings) of a line's audio, as the audio service names them. */
val cn.dortaza.mpp.model.Line.subtitles: MutableList<cn.dortaza.mpp.model.VoiceSubtitle>
    get() = voiceSubtitles

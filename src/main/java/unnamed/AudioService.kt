/*
 * Turns document lines, a single line, plain text or a word translation into speech through
 * ttsApi, and keeps each download under cache.cacheDir/tts, keyed by encodeUtf8 of the spoken
 * input, its language and the voice name. For a whole document, getAudio also fetches a subtitle
 * file under subtitle/ with the same key, attaches its sentence entries to lines and then sets
 * each line's videoStart and videoEnd from their times. Document and line requests return the
 * cached audio path, or an empty string when a download returns null. playText and playAudio fill
 * the same cache and then play from it.
 */
package unnamed

import cn.dortaza.mpp.model.Document
import cn.dortaza.mpp.model.Line
import cn.dortaza.mpp.model.VoiceSubtitle
import cn.dortaza.mpp.model.WordTranslate
import kotlinx.serialization.KSerializer
import kotlinx.serialization.decodeFromString
import java.io.File

class AudioService(val appContext: AppComponent) {
    /**
     * Resolved on first use; the cast needs userDataDao to be a RepositoryImpl.
     */
    val ttsApi by lazy { (appContext.userDataDao as RepositoryImpl).ttsApi }
    val cache by lazy { appContext.documentExporter }

    suspend fun getAudio(
        document: Document,
        voiceName: String,
        voiceType: String,
        outputFormat: String
    ): String {
        val paragraphs = document.lines
        val texts = paragraphs.map { it.words }

        // The first line's language stands for the whole document, and first() throws on a
        // document with no lines.
        val lang = paragraphs.first().lang

        val ssml = buildSsml(texts)
        // voiceType and outputFormat are not in the key, so a file cached under one type or format
        // is reused for another.
        val md5 = encodeUtf8(ssml + lang + voiceName)

        val path = """${cache.cacheDir}/tts/${md5}"""
        if (!cache.exists(path)) {
            val result = ttsApi.downloadAudio(ssml, lang, voiceName, voiceType, outputFormat)
            // Returning here skips the subtitle step, so no line gets timings.
            if (result == null) {
                return ""
            }
            cache.write(path, result)
        }

        // Using the same key as the audio keeps the subtitles paired with that exact audio.
        val subPath = """${cache.cacheDir}/subtitle/${md5}"""
        if (!cache.exists(subPath)) {
            val text =
                ttsApi.fetchTranslatedText(ssml, lang, voiceName, voiceType, outputFormat)
            if (text == null) {
                return ""
            }
            cache.write(subPath, text.toByteArray())

        }

        val text = File(subPath).readText()
        // Each line is one JSON subtitle. Trailing blank lines are dropped so a final newline is
        // not decoded, but a blank line in the middle still is.
        val subtitles = text.split("\n").dropLastWhile { it.isBlank() }.map {
            createJson().decodeFromString(VoiceSubtitle.VoiceSubtitleSerializer.INSTANCE as KSerializer<VoiceSubtitle>, it).apply {
                // Entities are decoded so the text can match a line's words. &quot; is removed
                // rather than turned into a quote.
                value = value.replace("&quot;", "").replace("&amp;", "&").replace("&apos;", "'")
                    .replace("&lt;", "<").replace("&gt;", ">")
            }
        }.filter { it.type == "sentence" }

        // Attach each sentence subtitle to the first line without a subtitle that contains it
        for (subtitle in subtitles) {
            val value = subtitle.value
            // The del flag gives each subtitle to at most one line, and the isEmpty check gives
            // each line at most one subtitle. For example, with the subtitle "Hi." and the lines
            // "Hi. Bye." and "Hi.", the subtitle goes to the first line because contains matches
            // there first.
            for (paragraph in paragraphs) {
                if (paragraph.words.contains(value) && paragraph.subtitles.isEmpty()) {
                    if (!subtitle.del) {
                        subtitle.del = true
                        paragraph.subtitles.add(subtitle)
                    }
                }
            }
        }

        // A line ends where the next line's subtitle starts, the last one at the end of the audio
        for ((index, paragraph) in paragraphs.withIndex()) {
            // Timing stops at the first line with no subtitle, and every later line keeps its old
            // values.
            val subtitle = paragraph.subtitles.firstOrNull() ?: break
            paragraph.videoStart = subtitle.time
            paragraph.videoEnd = if (paragraphs.size > index + 1) {
                // If the next line has no subtitle, the method returns at once, leaving this line
                // with a new videoStart but no new videoEnd. With subtitles at 0 and 1200, line A
                // gets 0..1200 and line B gets 1200 up to the audio duration.
                val nextSubtitle = paragraphs[index + 1].subtitles.firstOrNull() ?: return path
                nextSubtitle.time
            } else {
                cache.audioDuration(path)
            }
        }
        return path
    }

    /** The audio of a document, with each line timed from its subtitle; the path of the audio file. */
    suspend fun getSubtitleAudio(
        document: Document, voiceName: String, voiceType: String, outputFormat: String
    ): String = getAudio(document, voiceName, voiceType, outputFormat)

    /**
     * This single-line variant caches only the audio and sets no subtitles or timings.
     */
    suspend fun getAudio(
        line: Line, voiceName: String, voiceType: String, outputFormat: String
    ): String {
        val ssml = buildSsml(listOf(line.words))
        val lang = line.lang
        val md5 = encodeUtf8(ssml + lang + voiceName)

        val path = """${cache.cacheDir}/tts/${md5}"""
        if (!cache.exists(path)) {
            val result = ttsApi.downloadAudio(ssml, lang, voiceName, voiceType, outputFormat)
            if (result == null) {
                return ""
            }
            cache.write(path, result)
        }

        return path


    }

    suspend fun playText(text: String, from: String?, lang: String) {
        val settings = appContext.loadUserSetting()
        // Determine source language
        val language = from.takeIf { it != "null" } ?: detectDominantLanguage(
            text, null, userLang = settings.from
        ).code

        // Only "us" selects en-US; every other value gives en-GB.
        val languageCode = if (lang == "us") "en-US" else "en-GB"

        val voice = appContext.voiceManager.getVoice(language, languageCode)

        // The key uses from as given, so null and "null" both produce the text "null" and share
        // one cache file.
        val md5 = encodeUtf8("""${text}${from}${voice.name}""")
        val path = """${cache.cacheDir}/tts/${md5}"""

        // Check if cached, download if not
        if (!cache.exists(path)) {
            val audio = ttsApi.downloadAudio(text, language, voice.name, voice.engineType, "text")
            if (audio != null) {
                cache.write(path, audio)
            }
        }

        cache.play(path, false)

    }

    suspend fun playAudio(translation: WordTranslate?, lang: String) {
        translation ?: return

        val text = translation.from
        val to = translation.to

        if (translation.query.isBlank() || text == null || to == null) return

        // Determine target language and get voice

        val languageCode = if (lang == "us") "en-US" else "en-GB"

        // The voice is chosen with translation.from as the language, and query is then spoken in
        // that language.
        val voice = appContext.voiceManager.getVoice(text, languageCode)

        val md5 = encodeUtf8("""${translation.query}${text}${voice.name}""")
        val path = """${cache.cacheDir}/tts/${md5}"""

        // Check if cached, download if not
        if (!cache.exists(path)) {
            val audio = ttsApi.downloadAudio(
                translation.query,
                text,
                voice.name,
                voice.engineType,
                "text",
            )
            if (audio != null) {
                cache.write(path, audio)
            }
        }

        cache.play(path, false)
    }

    /**
     * Each string becomes an SsmlElement that configures a new SsmlTag. The tags are added to the
     * builder in input order, and toString renders the whole document.
     */
    fun buildSsml(lines: List<String>): String {
        val ssml = SsmlBuilder()
        for (line in lines) {
            val tag = SsmlElement(line)
            val t2 = SsmlTag()
            tag.configure(t2)
            ssml.children.add(t2)
        }

        return ssml.toString()
    }
}

// Stands in for the app's server: the speech of POST /document/media, audio made from the request's
// text (a WAV whose length follows the words) and the word and sentence marks that go with it.
package stubserver

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.sin

/** One mark of the speech: a word or sentence, where it sits in the request text and when it is heard. */
data class SpeechMark(val time: Int, val type: String, val start: Int, val end: Int, val value: String)

/** The speech of one text: marks and the samples they time. */
class Speech(val marks: List<SpeechMark>, val samples: ShortArray) {

    val durationMs: Int get() = (samples.size * 1000L / SAMPLE_RATE).toInt()

    /** The samples as a 16-bit mono PCM WAV file. */
    fun wav(): ByteArray {
        val data = ByteBuffer.allocate(samples.size * 2).order(ByteOrder.LITTLE_ENDIAN)
        samples.forEach { data.putShort(it) }
        val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
        header.put("RIFF".toByteArray()).putInt(36 + samples.size * 2).put("WAVE".toByteArray())
        header.put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1)
            .putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2).putShort(2).putShort(16)
        header.put("data".toByteArray()).putInt(samples.size * 2)
        val out = ByteArrayOutputStream()
        out.write(header.array())
        out.write(data.array())
        return out.toByteArray()
    }

    companion object {
        const val SAMPLE_RATE = 16000
        private const val MS_PER_LETTER = 70
        private const val GAP_MS = 60
        private const val SENTENCE_PAUSE_MS = 300

        private val WORD = Regex("[\\p{L}\\p{N}']+")
        private val SENTENCE_END = Regex("[.!?。！？]+")

        /**
         * Speaks the text (plain or SSML): tags are skipped, each word is a tone as long as the word
         * (70 ms a letter), a pause follows each sentence. Offsets of the marks index the text as sent.
         */
        fun of(text: String): Speech {
            val spoken = spokenRanges(text)
            val marks = ArrayList<SpeechMark>()
            val pcm = ShortArrayBuilder()
            for ((sentenceStart, sentenceEnd) in sentences(text, spoken)) {
                val sentenceText = text.substring(sentenceStart, sentenceEnd)
                marks += SpeechMark(pcm.ms(), "sentence", sentenceStart, sentenceEnd, plain(sentenceText))
                for (m in WORD.findAll(sentenceText)) {
                    val start = sentenceStart + m.range.first
                    if (!spoken.any { start in it }) continue
                    marks += SpeechMark(pcm.ms(), "word", start, start + m.value.length, m.value)
                    tone(pcm, m.value)
                    silence(pcm, GAP_MS)
                }
                silence(pcm, SENTENCE_PAUSE_MS)
            }
            return Speech(marks, pcm.toArray())
        }

        /** Ranges of the text outside SSML tags. */
        private fun spokenRanges(text: String): List<IntRange> {
            val ranges = ArrayList<IntRange>()
            var i = 0
            while (i < text.length) {
                val lt = text.indexOf('<', i)
                val end = if (lt < 0) text.length else lt
                if (end > i) ranges += i until end
                if (lt < 0) break
                val gt = text.indexOf('>', lt)
                i = if (gt < 0) text.length else gt + 1
            }
            return ranges
        }

        /** Sentence spans of the spoken text: split at . ! ? and at tag boundaries of <p>/<s>. */
        private fun sentences(text: String, spoken: List<IntRange>): List<Pair<Int, Int>> {
            val out = ArrayList<Pair<Int, Int>>()
            for (range in spoken) {
                var start = range.first
                val end = range.last + 1
                for (m in SENTENCE_END.findAll(text.substring(start, end))) {
                    val stop = range.first + m.range.last + 1
                    if (stop > start) addTrimmed(out, text, start, stop)
                    start = stop
                }
                if (start < end) addTrimmed(out, text, start, end)
            }
            return out
        }

        private fun addTrimmed(out: MutableList<Pair<Int, Int>>, text: String, start: Int, end: Int) {
            var s = start
            var e = end
            while (s < e && text[s].isWhitespace()) s++
            while (e > s && text[e - 1].isWhitespace()) e--
            if (e > s && WORD.containsMatchIn(text.substring(s, e))) out += s to e
        }

        private fun plain(ssml: String): String = ssml.replace("&amp;", "&").replace("&lt;", "<")
            .replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'")

        /** A tone for the word: its pitch from the word's letters, with a soft start and end. */
        private fun tone(pcm: ShortArrayBuilder, word: String) {
            val ms = word.length * MS_PER_LETTER
            val n = SAMPLE_RATE * ms / 1000
            val freq = 140.0 + abs(word.lowercase().hashCode() % 160)
            val fade = min(n / 4, SAMPLE_RATE / 100)
            for (i in 0 until n) {
                val env = when {
                    i < fade -> i.toDouble() / fade
                    i > n - fade -> (n - i).toDouble() / fade
                    else -> 1.0
                }
                val t = i.toDouble() / SAMPLE_RATE
                val v = sin(2 * PI * freq * t) * 0.6 + sin(4 * PI * freq * t) * 0.25
                pcm.add((v * env * 12000).toInt().toShort())
            }
        }

        private fun silence(pcm: ShortArrayBuilder, ms: Int) {
            repeat(SAMPLE_RATE * ms / 1000) { pcm.add(0) }
        }
    }

    private class ShortArrayBuilder {
        private var data = ShortArray(SAMPLE_RATE)
        private var size = 0

        fun add(v: Short) {
            if (size == data.size) data = data.copyOf(size * 2)
            data[size++] = v
        }

        fun ms(): Int = (size * 1000L / SAMPLE_RATE).toInt()

        fun toArray(): ShortArray = data.copyOf(size)
    }
}

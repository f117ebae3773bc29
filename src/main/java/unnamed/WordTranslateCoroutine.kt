/*
 * Builds word lookup records from OCR-style text lines, uploads them, then hands them back to the
 * caller's callback on the view. The user setting supplies the default source language and the
 * language pair. Words from each line are filtered, lowercased and tagged with source and target
 * language codes. The upload runs before the callback, and a failure at any step means no
 * callback.
 */
package unnamed

import cn.dortaza.mpp.model.Line
import cn.dortaza.mpp.model.WordClick
import java.util.Locale

class WordTranslateCoroutine(
    private val presenter: ImageWordPresenter,
    private val lines: List<Line>,
    private val callback: (List<WordClick>) -> Unit
) {
    suspend fun invokeSuspend() {
        // Any failure is caught and dropped
        runCatching {
            val setting = presenter.userDataDao().loadUserSetting(true)
            val stopWords = listOf(
                "a", "an", "and", "are", "as", "at", "be", "but", "by", "for", "if", "in", "into", "is", "it",
                "no", "not", "of", "on", "or", "such", "that", "the", "their", "then", "there", "these",
                "they", "this", "to", "was", "will", "with"
            )

            // A word is kept only if it has more than one character, is not in the stop list and
            // is not an integer according to isInt. Words from all lines go into one flat list.
            val allClicks = lines.flatMap { line ->
                line.extractors
                    .filter { it.word.length > 1 && !stopWords.contains(it.word) && !presenter.documentExporter.isInt(it.word) }
                    .map { extractor ->
                        val lang = detectCharLanguage(extractor.word, line.lang, setting.from).let { orig ->
                            getLanguagePairForLine(orig, setting)
                        }

                        WordClick().apply {
                            this.word = extractor.word.lowercase(Locale.getDefault())
                            this.fromLang = lang.first.code
                            this.toLang = lang.second.code
                        }
                    }
            }
            // Because this runs first, a failed upload skips the callback below.
            presenter.userDataDao().uploadWordClicks(allClicks, false)

            presenter.runWithView(WordTranslateCallback(callback, allClicks))
        }
    }

    /**
     * This wraps the callback and its list as a no-argument function, so runWithView can call it
     * later.
     */
    private class WordTranslateCallback(
        private val callback: (List<WordClick>) -> Unit,
        private val clicks: List<WordClick>
    ) : () -> Unit {
        override fun invoke() {
            callback(clicks)
        }
    }
}

/*
 * Translates a clicked word, shows it with a new WordClick, and, when recording is enabled, also
 * translates the surrounding sentence and stores the click. record() runs the steps in order: word
 * translation, then the optional sentence document, then the history entry. clickHistory is shared
 * and mutable; a click is put at its front and saved only when no entry has the same word.
 */
package unnamed

import cn.dortaza.mpp.model.Document
import cn.dortaza.mpp.model.Line
import cn.dortaza.mpp.model.UserSetting
import cn.dortaza.mpp.model.WordClick

class TranslateOneLineRecorder(private val presenter: WordDetailContainerPresenter, private val word: String, private val fromLang: Language, private val toLang: Language, private val recordEnabled: Boolean, private val sentence: String?, private val separator: String, private val setting: UserSetting, private val documentTitle: String?, private val clickHistory: MutableList<WordClick>) {

    suspend fun record() {
        // 1. show result
        val translate = presenter.pageService.translateWord(word.lowercase().trim(), fromLang, toLang)
        presenter.showTranslate(translate)
        // The id starts empty and is set later from the result of addWordClick.
        var wordClick = WordClick("", word, getNowEpochMillis(), getNowEpochMillis(), 0, fromLang.code, toLang.code)
        presenter.runWithView {
            presenter.view.showWordClick(translate, wordClick)
            presenter.view.setWordClickSaved(presenter.pageService.isWordClickSaved(wordClick))
        }
        if (!recordEnabled) return // recording disabled

        // 2. record occurrences
        // translate entire sentence
        var lineDoc: String? = null
        if (sentence != null) {
            val lng = detectDominantLanguage(sentence, separator, setting.from)
            val lngPack = getLanguagePairForLine(lng, setting).second
            val translationResult = presenter.pageService.translateLine(sentence, lng, lngPack)
            val texts = arrayListOf(Line().apply {
                words = sentence
                lang = lng.code
                childes = arrayListOf(Line().apply {
                    words = translationResult?.translation ?: ""
                    lang = lngPack.code
                })
            })
            // Only a finished translation (pending false) is posted as a document. A null or
            // pending result leaves lineDoc null, but the lines are still shown.
            if (translationResult?.pending == false) {
                val document = Document().apply {
                    type = 4
                    lines = texts
                    fromUrl = documentTitle ?: ""
                }
                lineDoc = presenter.pageService.postDocument(document).id
            }
            presenter.runWithView { presenter.view.showLines(texts) }
            wordClick.docId = lineDoc
        }

        // when history does not contain this word
        if (clickHistory.none { it.word == word }) {
            clickHistory.add(0, wordClick)
            // save it immediately
            presenter.pageService.addWordClick(wordClick)?.let { wordClick.id = it.id }
        }
    }
}

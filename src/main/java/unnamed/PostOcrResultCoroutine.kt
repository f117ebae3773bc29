package unnamed

import cn.dortaza.mpp.model.Document
import cn.dortaza.mpp.model.Line

internal suspend fun postOcrResult(
    presenter: CropResultPresenter,
    lines: MutableList<Line>,
    title: String,
    imagePath: String,
    keywords: List<String>?
) {
    val document = Document()
    val setting = presenter.userDataDao.loadUserSetting(true)

    val languageArray = lines.map {
        // Only the first keyword is passed as a hint, and the same one is used for every line.
        val km = if (keywords != null) keywords.first() else null
        it.words.detectDominantLanguage(km, setting.from)
    }.map { it.language }

    val (fromCandidates, toCandidates) = languageArray.partitionByLanguage(setting)
    val (bestFrom, bestTo) = setting.pickLanguagePair(fromCandidates, toCandidates)

    val words = lines.map { it.words }
    val translations = presenter.userDataDao.translateLines(words, bestFrom, bestTo)

    lines.forEach { line ->
        val translation = translations.firstOrNull { line.words == it.query }
        if (translation != null) {
            line.editState = 1
            line.setLang(translation.from)
            val child = Line()
            child.editState = 1
            child.setLang(translation.to)
            child.setWords(translation.translation)
            line.setChildes(listOf(child))
        }
    }

    document.setLines(lines)
    document.setFromUrl(title)
    document.setImage(imagePath)
    // The title comes from the first line, so lines must not be empty.
    document.title = lines.first().words
    document.type = 0

    // The view is shown the document returned here, not the local one.
    val copiedDocument = presenter.userDataDao.updateDocument(document)
    presenter.runWithView {
        presenter.view?.run {
            copiedDocument.normalizeImageUrl()
            showOcrResult(copiedDocument)
        }
    }
}

/*
 * Builds a Document from extracted lines. An optional title is prepended, and one language code,
 * taken from the first text lines, is applied to every line. Text lines are then translated in one
 * batch, and each gets one translated child. Finally, refreshed repository copies replace the
 * matching lines.
 */
package unnamed

import cn.dortaza.mpp.model.Document
import cn.dortaza.mpp.model.Line
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

class HtmlService(val repository: UserDataDao, val osUtils: OsUtils) {
    suspend fun readHtmlLine(lines: MutableList<Line>, title: String, url: String): Document {
        if (title.isNotBlank()) {
            lines.add(0, Line().apply { words = title })
        }
        val userSetting = repository.loadUserSetting(true)
        // Only the first three lines without an image are checked, and the largest code wins.
        // maxOf throws if no such line exists.
        val dominantLanguage =
            lines.filter { it.image.isBlank() }.take(3).maxOf { detectDominantLanguage(it.words, null, userSetting.from).code }
        val waitTranslate = mutableListOf<Line>()
        lines.forEach {
            it.lang = dominantLanguage
            if (it.image.isBlank()) {
                waitTranslate += it
            }
        }
        val (fromLanguages, toLanguages) = waitTranslate.map { dominantLanguage }.partitionByLanguage(userSetting)
        val (from, to) = pickLanguagePair(userSetting, fromLanguages, toLanguages)
        val translates = repository.translateLines(waitTranslate.map { it.words }, from, to)
        lines.forEachIndexed { index, line ->
            if (line.image.isBlank()) {
                line.id = osUtils.deviceId()
                line.parentId = line.id
                // Matching is by query text, so duplicate lines share the first translation, and
                // lines without a match get no sort, edit state or children.
                translates.find { it.query == line.words }?.let { translate ->
                    line.sort = index.toDouble()
                    line.editState = 1
                    line.lang = translate.sourceLang
                    line.childes = listOf(
                        Line().apply {
                            id = osUtils.deviceId()
                            parentId = line.id
                            this.editState = 1
                            this.lang = translate.targetLang
                            this.words = translate.translation
                        }
                    )
                }
            }
        }
        val refreshLines = repository.refreshLines(waitTranslate)
        lines.forEachIndexed { index, line ->
            refreshLines.find { it.words == line.words && it.image.isBlank() }?.apply {
                // The encode/decode round trip stores a separate copy, so extractors are cleared
                // on both the old object and the copy.
                lines[index] = json().decodeFromString<Line>(json().encodeToString(this))
            }
            line.extractors = listOf()
            lines[index].extractors = listOf()
        }
        return Document().apply {
            this.lines = lines
            this.fromUrl = url
            this.title = lines.first().words
            this.type = 1
        }
    }
}

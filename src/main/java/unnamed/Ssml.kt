package unnamed

/** An SSML document: a <speak> element whose children are the sentence tags, in order. */
class SsmlBuilder(var lang: String? = null) {
    val children: MutableList<SsmlTag> = mutableListOf()

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("<speak version=\"1.0\" xmlns=\"http://www.w3.org/2001/10/synthesis\"")
        lang?.let { sb.append(" xml:lang=\"").append(escapeXml(it)).append('"') }
        sb.append('>')
        for (child in children) {
            sb.append(child.toString())
        }
        sb.append("</speak>")
        return sb.toString()
    }
}

/** One SSML element with attributes and text or child elements; a sentence (<s>) by default. */
class SsmlTag(val name: String = "s") {
    val attributes: MutableMap<String, String> = linkedMapOf()
    val children: MutableList<SsmlTag> = mutableListOf()
    var text: String = ""

    override fun toString(): String {
        val sb = StringBuilder("<").append(name)
        for ((key, value) in attributes) {
            sb.append(' ').append(key).append("=\"").append(escapeXml(value)).append('"')
        }
        sb.append('>').append(escapeXml(text))
        for (child in children) {
            sb.append(child.toString())
        }
        return sb.append("</").append(name).append('>').toString()
    }
}

/** Fills a tag with one line of text. */
class SsmlElement(val line: String) {
    fun configure(tag: SsmlTag) {
        tag.text = line
    }
}

/** Escapes the five XML entities; the subtitle code turns them back. */
private fun escapeXml(text: String): String = text
    .replace("&", "&amp;")
    .replace("<", "&lt;")
    .replace(">", "&gt;")
    .replace("\"", "&quot;")
    .replace("'", "&apos;")

package unnamed

/**
 * A text language. code is the locale-style code the app stores and sends to its server
 * ("zh-CN", "en"); id is the code of the translation engine (Baidu style, "zh", "jp"); key names
 * the language in the lang_*.properties files.
 */
enum class Language(@JvmField val code: String, val id: String, @JvmField val key: String) {
    AUTO_LANG("auto", "auto", "language_auto"),
    CHINESE("zh-CN", "zh", "language_zh_cn"),
    CHINESE_TRADITIONAL("zh-TW", "cht", "language_zh_tw"),
    ENGLISH("en", "en", "language_en"),
    JAPANESE("ja", "jp", "language_ja"),
    KOREAN("ko", "kor", "language_ko"),
    FRENCH("fr", "fra", "language_fr"),
    GERMAN("de", "de", "language_de"),
    SPANISH("es", "spa", "language_es"),
    RUSSIAN("ru", "ru", "language_ru");

    /** The language's code for the Bing, Baidu and Youdao translator pages. */
    @JvmField
    val bingCode: String = when (code) { "zh-CN" -> "zh-Hans"; "zh-TW" -> "zh-Hant"; else -> code }

    @JvmField
    val baiduCode: String = id

    @JvmField
    val youdaoCode: String = when (code) { "zh-CN" -> "zh-CHS"; "zh-TW" -> "zh-CHT"; else -> code }

    companion object {
        /** Matches the app code or the engine id, case-insensitively; anything else is AUTO_LANG. */
        @JvmStatic
        fun fromCode(code: String?): Language {
            if (code == null) return AUTO_LANG
            return values().firstOrNull { it.code.equals(code, ignoreCase = true) }
                ?: values().firstOrNull { it.id.equals(code, ignoreCase = true) }
                ?: if (code.startsWith("zh", ignoreCase = true)) CHINESE else AUTO_LANG
        }
    }
}

package unnamed

/**
 * The languages text recognition is asked to read. code is what the crop page stores and sends
 * with the recognised lines (an app language code where there is one); key names the language
 * for the recognition engine.
 */
enum class OcrLanguageType(@JvmField val code: String, @JvmField val key: String) {
    AUTO_DETECT("auto_detect", "auto_detect"),
    CHINESE_ENGLISH("CHN_ENG", "CHN_ENG"),
    ENGLISH("en", "ENG"),
    JAPANESE("ja", "JAP"),
    KOREAN("ko", "KOR");

    companion object {
        /** The type with this code or key; anything else is AUTO_DETECT. */
        fun fromCode(code: String?): OcrLanguageType =
            values().firstOrNull { it.code == code || it.key == code } ?: AUTO_DETECT
    }
}

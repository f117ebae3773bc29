package unnamed

import cn.dortaza.mpp.model.UserLanguage

/** The OCR languages the crop page offers, in picker order. */
class LanguageStore {
    var languages: List<UserLanguage> = emptyList()
}

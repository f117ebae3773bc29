package unnamed

/** Presenter of the crop page: OCR languages, the user's setting and saving the picked lines. */
class CropResultPresenter(override val view: CropResultView?, appContext: AppComponent) : BasePresenter(view, appContext) {
    val userDataDao: UserDataDao by lazy { appContext.userDataDao }

    @JvmField
    val languageStore: Lazy<LanguageStore> = lazy { LanguageStore() }

    @JvmField
    val settingStore: Lazy<SettingStore> = lazy { SettingStore(appContext) }
}

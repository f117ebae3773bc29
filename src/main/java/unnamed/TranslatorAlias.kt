package unnamed

/** The translation API (DortazaTranslateApi), as RepositoryImpl names it. */
typealias Translator = DortazaTranslateApi

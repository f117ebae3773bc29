package unnamed

/** The translation page's view model: the app container it reads word data through. */
class WordViewModel(@JvmField val appContext: AppComponent)

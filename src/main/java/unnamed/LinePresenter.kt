package unnamed

/** Presenter of the video sentence player (LinePlayerFragment): loads the program document. */
class LinePresenter(val fragment: LinePlayerFragment, appContext: AppComponent) : BasePresenter(fragment, appContext)

package unnamed

/** Presenter of the page "LinePlay": fetches the audio of a line read by a voice (see PlayVoiceAction). */
class LinePlayPresenter(val page: LinePlayFragment, appContext: AppComponent) : BasePresenter(page, appContext)

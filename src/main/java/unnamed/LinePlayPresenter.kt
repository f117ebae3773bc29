package unnamed

/** Presenter of the page "LinePlay": fetches the audio of a line read by a voice (see PlayVoiceAction). */
class LinePlayPresenter(val fragment: LinePlayFragment, appContext: AppComponent) : BasePresenter(fragment, appContext)

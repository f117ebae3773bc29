package unnamed

/** Loads one program from the server (GET /app/news/program/{id}) for a program page. */
class ProgramPresenter(val programView: ProgramView, appContext: AppComponent) : BasePresenter(programView, appContext) {

    constructor(view: ProgramView, osUtils: OsUtils) : this(view, osUtils.appContext)

    /** A fetch is running. */
    @JvmField
    var loading = false

    /** The program was loaded. */
    @JvmField
    var loaded = false

    val repository = lazy { appContext.userDataDao }

    val userDataDao get() = repository

    /** Runs block on the main thread while the view is attached. */
    suspend fun updateView(block: () -> Unit) {
        immediate(block)
        loading = false
    }
}

/** The program page this presenter serves (the base class keeps it untyped and protected). */
val ProgramPresenter.view: ProgramView get() = programView

/** The presenter of column programs (ProgramFragment2) is the program presenter. */
typealias SpecialColumnPresenter = ProgramPresenter

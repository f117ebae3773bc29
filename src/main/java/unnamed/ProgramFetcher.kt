package unnamed

import cn.dortaza.mpp.model.Program

class ProgramFetcher(private val presenter: ProgramPresenter, private val programId: String) {

    /**
     * Loads the program and shows it; a failure clears the loaded flag and is rethrown.
     */
    suspend fun fetch() {
        // runCatching catches every Throwable, including cancellation, so that too clears loaded
        // and is rethrown.
        val result: Result<Program> = runCatching { presenter.repository.value.getProgram(programId) }
        result.onSuccess { program ->
            presenter.loaded = true
            presenter.updateView {
                presenter.view.showProgram(program)
            }
        }
        result.onFailure {
            presenter.loaded = false
            throw it
        }
    }
}

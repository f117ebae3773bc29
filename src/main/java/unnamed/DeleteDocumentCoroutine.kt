package unnamed

class DeleteDocumentCoroutine(
    private val presenter: RootWebPresenter,
    private val documentId: String?
) {
    suspend fun invokeSuspend() {
        val result = runCatching {
            val backupService = presenter.services.documentBackupService()
            // A null documentId skips deletion but still counts as success, so onDocumentDeleted
            // fires.
            documentId?.let { (backupService.appContext.userDataDao as RepositoryImpl).removeProgram(it) }
        }
        if (result.isSuccess) {
            presenter.view.onDocumentDeleted()
        }
        // A failure is rethrown after the view has been left untouched
        result.getOrThrow()
    }
}

/** The backup service of the app container (its documents and their export). */
fun AppComponent.documentBackupService(): DocumentBackupService = DocumentBackupService(this)

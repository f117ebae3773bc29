/*
 * Removes the keyword through the presenter's document repository, then turns loading off whether
 * or not that succeeded, rethrowing any failure.
 */
package unnamed

internal suspend fun addKeyWordHistory(presenter: SearchResultPresenter, keyword: String) {
    runCatching {
        presenter.documentRepository.value.removeKeyWord(keyword)
    }.onSuccess {
        presenter.runWithView { presenter.view.setLoading(false) }
    }.onFailure {
        presenter.runWithView { presenter.view.setLoading(false) }
        throw it
    }
}

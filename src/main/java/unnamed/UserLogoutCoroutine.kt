/*
 * Clears the model's history, then stops the view's loading indicator.
 */
package unnamed

suspend fun logout(presenter: UserProfilePresenter) {
    presenter.run {
        model.clearHistory()
        view.setLoading(false)
    }
}

/*
 * Removes the program with the given id, then has the view refresh itself.
 */
package unnamed

/**
 * 删除单词，完成后刷新视图
 */
suspend fun WordDetailContainerPresenter.deleteWordContinuation(wordId: String) {
    userDataDao().removeProgram(wordId)
    runWithView {
        view.refreshAfterDelete()
    }
}

package unnamed

import cn.dortaza.mpp.model.BrowserHistory

private suspend fun RootWebPresenter.addBrowserHistory(
    inCognitoMode: Boolean,
    finalUrl: String,
    title: String
) {
    if (inCognitoMode) {
        return
    }

    val combine = patterns.any { it.matches(finalUrl) }
    if (!combine) {
        val historyDao = userDataDao()
        historyDao.addBrowserHistory(
            BrowserHistory().apply {
                createTime = getNowEpochMillis().toString()
                url = finalUrl
                this.title = title
            }
        )
    }
}

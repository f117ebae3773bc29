/*
 * Loads pages of subjects through the user data DAO and keeps every loaded item in subjects, in
 * display order. load, loadWithTag and refresh all go through getSubjectMore. It sets the query
 * cursor, then launches a coroutine that shows the loading indicator for pulls and fetches the
 * list. It then merges the list into subjects and passes the new page to the view. The query
 * object is changed in place, so its action and cursor carry over to the next call.
 */
package unnamed

import cn.dortaza.mpp.model.SubjectClass
import kotlinx.coroutines.launch

class SubjectPresenter(view: SubjectView, appContext: AppComponent) :
    BasePresenter(view, appContext) {

    private val subjectView: SubjectView = view
    private val appComponent: AppComponent = appContext
    val subjects = mutableListOf<SubjectClass>()
    /**
     * The DAO is read only on first use, inside the launched coroutine.
     */
    private val appStateLazy = lazy { appComponent.userDataDao }

    /** Runs block on the main thread while the page is attached. */
    private suspend fun runWithView(block: () -> Unit) = immediate(block)

    /** Loads a page as the query's action says ("pull" newer, "more" older). */
    fun load(subjectClassParam: SubjectQuery) = getSubjectMore(subjectClassParam)

    /** Loads when the page asks (tag says why, e.g. "onResume"): only the first time. */
    fun loadWithTag(subjectClassParam: SubjectQuery, tag: String) = getSubjectMore(subjectClassParam, tag)

    /** Pull to refresh: loads the news newer than the first one shown. */
    fun refresh(subjectClassParam: SubjectQuery, state: String = "onUserScroll") {
        // Forces a pull even if the query was last used to load more.
        subjectClassParam.action = "pull"
        getSubjectMore(subjectClassParam, state)
    }

    /**
     * Only hides the loading indicator. Both result branches call it before they update the view.
     */
    private suspend fun fetchSubjects() {
        runWithView {
            subjectView.showLoading(false)
        }
    }

    fun getSubjectMore(subjectClassParam: SubjectQuery, state: String = "onUserScroll") {
        val act = subjectClassParam.action
        // Once subjects holds data, any state other than onUserScroll is dropped, so a later
        // onResume load does nothing.
        if (subjects.isNotEmpty() && state != "onUserScroll") return
        /**
         * 下拉刷新时，以列表第一条数据的发布时间作为游标
         * */
        if (act == "pull") {
            // When nothing is loaded yet, the cursor becomes null.
            subjectClassParam.cursor = subjects.firstOrNull()?.publishTime
        }
        launch {
            val result = kotlin.runCatching {
                /**
                 * 如果是刷新，就显示加载动画
                 * */
                if (act == "pull") {
                    runWithView {
                        subjectView.showLoading(true)
                    }
                }
                val userDao: UserDataDao = appStateLazy.value
                userDao.getSubjectClassList(subjectClassParam)
            }
            result.fold({ list ->
                fetchSubjects().run {
                    if (list.isNotEmpty()) {
                        val subLast = list.lastOrNull()
                        if (subLast != null) {
                            if (act == "more") {
                                /**
                                 * 如果是拉取更多,就把游标换成最后一个对象的时间
                                 * */
                                subjectClassParam.cursor = subLast.publishTime
                            }
                            /**
                             * 拉取更多的列表往下追加，否则插入到列表头部
                             * */
                            if (act == "more") {
                                subjects.addAll(list)
                            } else {
                                // Any action other than "more" puts the page ahead of the current
                                // items, so existing [c, d] plus page [a, b] becomes [a, b, c, d].
                                subjects.addAll(0, list)
                            }

                        }
                    }
                    // The view gets only the new page, even when it is empty, not the merged list.
                    runWithView {
                        subjectView.showSubjects(list)
                    }
                }
            }, {
                fetchSubjects().run {
                    runWithView {
                        subjectView.showLoadError()
                    }
                }
                // Rethrowing after the error view is shown sends the failure out of the launched
                // coroutine.
                throw it
            })
        }
    }

}

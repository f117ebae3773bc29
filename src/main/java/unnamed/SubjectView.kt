package unnamed

import cn.dortaza.mpp.model.SubjectClass

/** A page listing the news (subject classes) of a program or subject, with pull and load-more. */
interface SubjectView : MvpView {
    /** A page of news came in; the presenter's list already holds it. */
    fun showSubjects(subjectClassList: List<SubjectClass>)

    /** Shows the loading row. */
    fun showLoading() {}

    /** Loading started (true) or ended (false). */
    fun showLoading(show: Boolean) {
        if (show) showLoading() else setUpdating(false)
    }

    /** Loading failed. */
    fun showLoadError() {
        setUpdating(false)
    }

    fun setUpdating(updating: Boolean)
}

package unnamed

import android.view.View
import cn.dortaza.mpp.model.SubjectClass

/** A tap on a news row opens its page in the browser. */
class SubjectItemListener(private val fragment: SubjectListFragment) : (SubjectClass, View) -> Unit {
    override fun invoke(subject: SubjectClass, view: View) {
        val url = subject.url
        if (url.isNullOrBlank()) return
        fragment.getMainActivity()?.openRootWeb(url, subject.title)
    }
}

package unnamed

import android.view.View
import cn.dortaza.mpp.model.SubjectClass
import kotlinx.coroutines.launch

/**
 * A tap on a news row: its url names a program document (/program/document/<id>), which opens as a
 * document of its type does (MainActivity.openDocument): a video (3) in the video page, which loads
 * the document itself when opened from the Discover page; an article in the browser at its page.
 */
class SubjectItemListener(private val fragment: SubjectListFragment) : (SubjectClass, View) -> Unit {
    override fun invoke(subject: SubjectClass, view: View) {
        val docId = subject.url?.substringAfterLast('/')
        if (docId.isNullOrBlank()) return
        val presenter = fragment.getPresenter()
        presenter.launch {
            val document = presenter.appContext.userDataDao.getProgramDocument(docId)
            presenter.immediate {
                val activity = fragment.getMainActivity() ?: return@immediate
                if (document.type == 3) {
                    activity.openVideo(docId, fromIntent = "FoundContainer")
                } else {
                    activity.openWeb(null, null, document.fromUrl ?: "", document.lineText)
                }
            }
        }
    }
}

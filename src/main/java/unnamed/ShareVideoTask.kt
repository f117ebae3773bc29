package unnamed

import android.net.Uri
import cn.dortaza.android.ui.main.MainActivity
import java.io.File

/**
 * Copies a shared video into the app (off the main thread) and opens the video page on the local
 * file.
 */
class ShareVideoTask(
    private val activity: MainActivity,
    private val uri: Uri,
) : Runnable {
    override fun run() {
        val path = copyUriToFile(activity, uri) ?: return
        val url = Uri.fromFile(File(path)).toString()
        activity.runOnUiThread {
            if (!activity.isFinishing) {
                activity.openVideo(videoUrl = url, fromIntent = "share")
            }
        }
    }
}

package unnamed

import android.net.Uri
import android.os.Parcelable
import cn.dortaza.android.ui.main.MainActivity

/**
 * Copies several shared images into the app (off the main thread) and opens the crop page with
 * the first one; the other paths go along as extras.
 */
class ShareImagesTask(
    private val imageUriList: List<Parcelable>?,
    private val activity: MainActivity,
) : Runnable {
    override fun run() {
        val paths = ArrayList<String>()
        imageUriList?.forEach { parcelable ->
            if (parcelable is Uri) {
                copyUriToFile(activity, parcelable)?.let { paths.add(it) }
            }
        }
        if (paths.isEmpty()) return
        activity.runOnUiThread {
            if (!activity.isFinishing) {
                activity.openCropResult(paths[0], null, null, paths)
            }
        }
    }
}

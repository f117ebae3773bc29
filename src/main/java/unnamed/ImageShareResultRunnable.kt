package unnamed

import android.content.Intent
import cn.dortaza.android.ui.main.MainActivity

/** Opens the crop page for an image shared into the app, once it has been copied locally. */
class ImageShareResultRunnable(
    private val activity: MainActivity,
    private val path: String,
    private val intent: Intent,
) : Runnable {
    override fun run() {
        if (activity.isFinishing) return
        // The shared text, if any, names where the image came from.
        val fromUrl = intent.getStringExtra(Intent.EXTRA_TEXT)
        activity.openCropResult(path, fromUrl)
    }
}

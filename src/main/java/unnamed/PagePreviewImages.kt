package unnamed

import android.app.Dialog
import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import org.json.JSONObject

// The preview of a web page's images (outImg of the browser page, see GuideImageLoadTask).

/** An image of the page: its url and its place in the page. */
class PageImage(val url: String, val order: Int)

/** Reads one entry the page script sent: a url, or {"src"/"url": .., "index"/"top": ..}. */
fun OsUtils.parseImage(entry: String): PageImage {
    val text = entry.trim()
    if (text.startsWith("{")) {
        try {
            val json = JSONObject(text)
            val url = json.optString("src", json.optString("url"))
            return PageImage(url, json.optInt("index", json.optInt("top", 0)))
        } catch (e: Exception) {
            // not JSON after all
        }
    }
    return PageImage(text, 0)
}

/** Page images in page order. */
class ImageOrderComparator : Comparator<PageImage> {
    override fun compare(a: PageImage, b: PageImage): Int = a.order.compareTo(b.order)
}

/** An image file ready for the preview. */
class PreviewMedia {
    var fileName: String? = null
    var folderName: String? = null
    var path: String? = null
    var realPath: String? = null
    var previewPath: String? = null
    var isChecked = false
}

/** How the preview opens: previewOnly hides selection. */
class PreviewConfig {
    var previewOnly = false

    companion object {
        private val config = PreviewConfig()

        @JvmStatic
        fun getInstance(): PreviewConfig = config

        /** Loads the images shown by the preview. */
        @JvmStatic
        var imageEngine: ImageEngine? = null
    }
}

/** Loads preview images with Glide. */
class ImageEngine {
    fun load(view: ImageView, path: String?) {
        Glide.with(view.context).load(path).into(view)
    }

    companion object {
        @JvmStatic
        var instance: ImageEngine? = null
    }
}

/** The images the preview shows. */
object PreviewImages {
    @JvmStatic
    val list = ArrayList<PreviewMedia>()
}

/**
 * Shows the images of PreviewImages full screen over the browser page, one at a time; a tap
 * shows the next one and the last tap closes the preview.
 */
class ImagePreviewTask(private val host: TranslateWebFragment, private val urls: List<String>) : () -> Unit {
    override fun invoke() {
        val context = host.context ?: return
        val items = PreviewImages.list.toList()
        if (items.isEmpty()) return
        val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val image = ImageView(context)
        image.setBackgroundColor(Color.BLACK)
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        dialog.setContentView(image, ViewGroup.LayoutParams(-1, -1))
        var index = 0
        val engine = PreviewConfig.imageEngine ?: ImageEngine()
        engine.load(image, items[index].previewPath ?: urls.getOrNull(index))
        image.setOnClickListener {
            index++
            if (index >= items.size) dialog.dismiss() else engine.load(image, items[index].previewPath ?: urls.getOrNull(index))
        }
        dialog.show()
    }
}

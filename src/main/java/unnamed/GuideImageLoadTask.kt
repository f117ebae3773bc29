/*
 * Turns a JSON list of image strings from the page into a local image preview. Blank entries are
 * dropped, the host's bridge parses each one, the results are ordered with ImageOrderComparator
 * and their urls are kept. Each url is downloaded through Glide into a file, and each file becomes
 * one preview item. The shared PreviewImages.list is replaced with these items before
 * ImagePreviewTask is posted to the host with the ordered urls.
 */
package unnamed

import com.bumptech.glide.Glide
import java.io.File
import unnamed.PreviewMedia as MediaItem
import kotlinx.serialization.decodeFromString

class GuideImageLoadTask(
    private val imgStr: String,
    private val host: TranslateWebFragment,
) : () -> Unit {

    override fun invoke() {
        val imageUrls = appJson.decodeFromString<List<String>>(imgStr)
            .filter { !it.isBlank() }
            .map { host.appBridge.parseImage(it) }
            .sortedWith(ImageOrderComparator())
            .map { it.url }

        val mediaItems = ArrayList<MediaItem>()
        PreviewConfig.getInstance().previewOnly = true
        // 图片引擎单例
        if (ImageEngine.instance == null) {
            synchronized(ImageEngine::class.java) {
                // The second check inside the lock keeps two concurrent callers from both creating
                // an engine.
                if (ImageEngine.instance == null) {
                    ImageEngine.instance = ImageEngine()
                }
            }
        }
        PreviewConfig.imageEngine = ImageEngine.instance

        // 下载图片到本地，生成预览列表
        for (url in imageUrls) {
            val item = MediaItem()
            // get() waits until Glide has the file, and its absolute path is used for all three
            // path fields.
            val path = ((Glide.with(host.requireContext().applicationContext)
                .downloadOnly()
                .load(url)
                .submit()).get() as File).absolutePath
            // Every item gets the same file name and folder; only the paths tell them apart.
            item.fileName = "user-guide.jpg"
            item.folderName = "guide"
            item.path = path
            item.realPath = path
            item.previewPath = path
            item.isChecked = true
            mediaItems.add(item)
        }

        val previewList = PreviewImages.list
        // Old items are cleared first, so the preview shows only this batch.
        if (previewList.size > 0) {
            previewList.clear()
        }
        previewList.addAll(mediaItems)
        host.postToUi(block = ImagePreviewTask(host, imageUrls))
    }
}

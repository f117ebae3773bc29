package cn.dortaza.android

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cn.dortaza.android.ui.main.MainActivity
import cn.dortaza.android.ui.widget.OcrCropImageView
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.CropFragment
import unnamed.HomeFragment
import unnamed.PlayerFragment
import java.io.File

/**
 * An image shared in is read on the crop page (tesseract, in the page's OCR language); its lines are
 * saved as a translated type-0 document, and its image is uploaded to the stand-in and shown from there.
 */
@RunWith(RobolectricTestRunner::class)
class CropTest {
    @get:Rule
    val support = SignedInServer()

    @Before
    fun setUp() {
        support.signIn("crop@example.com")
    }

    /** Shares a white PNG with the given lines of text drawn on it; returns the crop page once recognition has run. */
    private fun shareImage(name: String, lines: List<String>, draw: (Canvas) -> Unit = {}): Pair<MainActivity, CropFragment> {
        val bitmap = Bitmap.createBitmap(480, 80 + 70 * lines.size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        val ink = Paint().apply { color = Color.BLACK; textSize = 30f; isAntiAlias = true }
        lines.forEachIndexed { i, line -> canvas.drawText(line, 30f, 70f + 70 * i, ink) }
        draw(canvas)
        val png = support.temp.newFile("$name.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val uri = Uri.parse("content://media.example/images/$name.png")
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStream(uri, png.inputStream())
        val activity = AppTestSupport.start(Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, uri))
        val page = AppTestSupport.waitFor { AppTestSupport.visiblePage(activity) as? CropFragment }
        // The image is laid out when the window draws a frame; recognition starts then and keeps its result.
        assertTrue(AppTestSupport.waitUntil { page.sourceBitmap != null })
        val window = activity.window.decorView
        window.draw(Canvas(Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)))
        assertTrue(AppTestSupport.waitUntil(30_000) { File(page.compressImagePath + "CHN_ENG.json").exists() })
        AppTestSupport.idle()
        return activity to page
    }

    @Test
    fun sharedImagesBecomeTranslatedDocumentsWithTheirImage() {
        // Each line with the stand-in's gloss of one of its words.
        val images = listOf(
            listOf("The water is cold today" to "水", "My friend has a book" to "书"),
            listOf("We walk to the market" to "市场", "The dog is small" to "狗", "Open the window" to "窗户"))
        AppTestSupport.start()
        for ((index, lines) in images.withIndex()) {
            val (activity, page) = shareImage("photo$index", lines.map { it.first })
            // A box per line, with the text read in it.
            val crop = page.requireView().findViewById<OcrCropImageView>(R.id.crop_image)
            assertTrue(AppTestSupport.waitUntil { crop.rectBitmaps.size == lines.size })
            assertEquals(lines.map { it.first }, crop.rectBitmaps.sortedBy { it.location[1] }.map { it.words })
            // All boxes picked, then saved with the panel button; the viewer opens.
            page.requireView().findViewById<View>(R.id.auto_select_button).performClick()
            page.requireView().findViewById<View>(R.id.expand_button).performClick()
            val viewer = AppTestSupport.waitFor(20_000) {
                AppTestSupport.visiblePage(activity)?.let { it.parentFragment as? PlayerFragment ?: it as? PlayerFragment }
            }
            // It shows the image at once.
            val shown = viewer.requireView().findViewById<OcrCropImageView>(R.id.ocr_crop_image)
            assertTrue(AppTestSupport.waitUntil(20_000) { shown.bitmap != null })
        }

        // The stand-in keeps a document per image: its lines with the text read and their translations, and its image.
        // A translation is kept as a line that names its line as parent.
        val saved = support.server.documentsOf("crop@example.com").map { doc ->
            doc to doc["lines"]!!.jsonArray.map { it.jsonObject }.partition { it["parent_id"]?.jsonPrimitive?.contentOrNull.isNullOrBlank() }
        }
        assertEquals(images.map { lines -> lines.map { it.first } }.toSet(),
            saved.map { (_, lines) -> lines.first.map { it["words"]!!.jsonPrimitive.content } }.toSet())
        for ((doc, lines) in saved) {
            val glosses = images.flatten().toMap()
            lines.first.forEach { line ->
                val translation = lines.second.single { it["parent_id"] == line["id"] }["words"]!!.jsonPrimitive.content
                assertTrue(translation, translation.contains(glosses.getValue(line["words"]!!.jsonPrimitive.content)))
            }
            val image = File(support.dir, "cos/image/" + doc["image"]!!.jsonPrimitive.content)
            assertTrue(AppTestSupport.waitUntil(20_000) { image.isFile })
        }

        // My documents shows each image from the stand-in, and a tap opens the viewer with it.
        val activity = AppTestSupport.start()
        activity.openScreen("UserDocument", null)
        val home = AppTestSupport.waitFor { AppTestSupport.visiblePage(activity) as? HomeFragment }
        val list = home.requireView().findViewById<RecyclerView>(R.id.home_documents)
        assertTrue(AppTestSupport.waitUntil { list.adapter!!.itemCount == 2 && list.childCount == 2 })
        val thumbnails = (0 until 2).map { list.getChildAt(it).findViewById<ImageView>(R.id.document_image) }
        // The pages are white; the placeholder is grey-blue.
        assertTrue(AppTestSupport.waitUntil(20_000) {
            thumbnails.all { (it.drawable as? BitmapDrawable)?.bitmap?.getPixel(0, 0)?.let { p -> Color.red(p) > 240 && Color.blue(p) > 240 } == true }
        })
        list.getChildAt(0).performClick()
        val viewer = AppTestSupport.waitFor(20_000) {
            AppTestSupport.visiblePage(activity)?.let { it.parentFragment as? PlayerFragment ?: it as? PlayerFragment }
        }
        val shown = viewer.requireView().findViewById<OcrCropImageView>(R.id.ocr_crop_image)
        assertTrue(AppTestSupport.waitUntil(20_000) { shown.bitmap != null })
        assertEquals(480, shown.bitmap.width)
    }

    @Test
    fun imageWithoutTextSavesNoLines() {
        AppTestSupport.start()
        // A dark bar and a grey disc, but no text.
        val (_, page) = shareImage("shapes", emptyList()) { canvas ->
            canvas.drawRect(40f, 20f, 400f, 50f, Paint().apply { color = Color.BLACK })
            canvas.drawCircle(240f, 60f, 15f, Paint().apply { color = Color.GRAY })
        }
        val crop = page.requireView().findViewById<OcrCropImageView>(R.id.crop_image)
        assertTrue(crop.rectBitmaps.isEmpty())
        page.requireView().findViewById<View>(R.id.auto_select_button).performClick()
        page.requireView().findViewById<View>(R.id.expand_button).performClick()
        assertFalse(AppTestSupport.waitUntil(2_000) { support.server.documentsOf("crop@example.com").isNotEmpty() })
    }
}

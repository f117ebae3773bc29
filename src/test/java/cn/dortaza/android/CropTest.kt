package cn.dortaza.android

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.view.View
import cn.dortaza.android.ui.widget.OcrCropImageView
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.CropFragment
import unnamed.PlayerFragment

/** Job 11: an image shared in is recognised on the crop page; its boxes are saved as a translated type-0 document. */
@RunWith(RobolectricTestRunner::class)
class CropTest {
    @get:Rule
    val temp = TemporaryFolder()
    private lateinit var support: SignedInServer

    @Before
    fun setUp() {
        support = SignedInServer(temp.newFolder("server"))
        support.signIn("crop@example.com")
    }

    @After
    fun tearDown() = support.stop()

    @Test
    fun sharedImageBecomesSavedDocument() {
        // A white page with two dark text lines, as a PNG the share hands in.
        val bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        val ink = Paint().apply { color = Color.BLACK }
        canvas.drawRect(40f, 48f, 360f, 80f, ink)
        canvas.drawRect(40f, 168f, 300f, 200f, ink)
        val png = temp.newFile("menu.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val uri = Uri.parse("content://media.example/images/menu.png")
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStream(uri, png.inputStream())
        AppTestSupport.start()

        val activity = AppTestSupport.start(Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, uri))
        val page = AppTestSupport.waitFor { AppTestSupport.visiblePage(activity) as? CropFragment }
        val crop = page.requireView().findViewById<OcrCropImageView>(R.id.crop_image)
        // The image is laid out when the window draws a frame; recognition starts then.
        assertTrue(AppTestSupport.waitUntil { page.sourceBitmap != null })
        val window = activity.window.decorView
        window.draw(Canvas(Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)))
        // A box per text line, each drawn over the image from its own shape bitmap.
        assertTrue(AppTestSupport.waitUntil(20_000) { crop.rectBitmaps.size == 2 })
        assertTrue(crop.rectBitmaps.all { it.bitmap != null })

        // All boxes picked, then saved with the panel button.
        page.requireView().findViewById<View>(R.id.auto_select_button).performClick()
        page.requireView().findViewById<View>(R.id.expand_button).performClick()
        val viewer = AppTestSupport.waitFor(20_000) {
            AppTestSupport.visiblePage(activity)?.let { it.parentFragment as? PlayerFragment ?: it as? PlayerFragment }
        }

        // The server keeps a type-0 document: a line per box, in the box's outline, each with its translation
        // (a line that names it as its parent).
        val saved = support.server.documentsOf("crop@example.com").single()
        assertEquals(0, saved["type"]?.jsonPrimitive?.int ?: 0)
        val (lines, translations) = saved["lines"]!!.jsonArray.map { it.jsonObject }
            .partition { it["parent_id"]?.jsonPrimitive?.contentOrNull.isNullOrBlank() }
        assertEquals(listOf("40,48,360,48,360,80,40,80", "40,168,300,168,300,200,40,200"),
            lines.map { it["points"]!!.jsonPrimitive.content })
        assertEquals(lines.map { it["id"] }, translations.map { it["parent_id"] })
        // The viewer opens it, and the device keeps the same document.
        assertEquals(saved["id"]!!.jsonPrimitive.content, viewer.getStringParam("DOC_ID"))
        val dao = support.container.userDataDao
        assertEquals(saved["id"]!!.jsonPrimitive.content, dao.getLocalDocuments(dao.getCurrentUserSetting().userId).single().id)
    }
}

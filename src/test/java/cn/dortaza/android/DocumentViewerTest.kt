package cn.dortaza.android

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import cn.dortaza.android.ui.widget.OcrCropImageView
import cn.dortaza.mpp.model.Document
import cn.dortaza.mpp.model.Line
import com.google.android.flexbox.FlexboxLayout
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import unnamed.AudioPlayerHolder
import unnamed.PlayerFragment
import unnamed.Stage
import unnamed.UserTagEditorFragment
import java.io.File

/** Page OcrImage: a photo document's image with a box per line, its lines panel, play from the menu, tags. */
@RunWith(RobolectricTestRunner::class)
class DocumentViewerTest {
    @get:Rule
    val support = SignedInServer()

    @Before
    fun setUp() {
        support.signIn("viewer@example.com")
    }

    @After
    fun tearDown() {
        // The player is process-wide and outlives the test's activity: it is left stopped for the next test.
        AudioPlayerHolder.getInstance().stop()
    }

    /** A saved photo document, as the crop page saves one: its image file and two lines, each with its box and translation. */
    private fun openPhotoDocument(): PlayerFragment {
        val bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply { drawColor(Color.WHITE); drawRect(40f, 48f, 360f, 80f, Paint()); drawRect(40f, 168f, 300f, 200f, Paint()) }
        val png = support.temp.newFile("menu.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        fun line(words: String, translation: String, points: String, sort: Double) = Line().also {
            it.words = words; it.lang = "en"; it.points = points; it.sort = sort; it.editState = 1
            it.setChildes(listOf(Line().also { child -> child.words = translation; child.lang = "zh-CN"; child.editState = 1 }))
        }
        val doc = Document()
        doc.type = 0
        doc.title = "Soup of the day"
        doc.image = png.absolutePath
        doc.lines = listOf(line("Soup of the day", "今日例汤", "40,48,360,48,360,80,40,80", 1.0),
            line("Fresh bread", "新鲜面包", "40,168,300,168,300,200,40,200", 2.0))
        val activity = AppTestSupport.start()
        val saved = runBlocking { support.container.userDataDao.postDocument(doc) }
        activity.openDocument(null, null, saved, null)
        AppTestSupport.idle()
        val page = AppTestSupport.visiblePage(activity)?.let { it.parentFragment as? PlayerFragment ?: it } as PlayerFragment
        assertTrue(AppTestSupport.waitUntil(15_000) { page.translateFragment?.webView != null })
        return page
    }

    @Test
    fun photoDocumentShowsItsImageABoxPerLineAndTheLinesWithTranslations() {
        val page = openPhotoDocument()
        val crop = page.requireView().findViewById<OcrCropImageView>(R.id.ocr_crop_image)
        assertTrue(AppTestSupport.waitUntil(15_000) { crop.rectBitmaps.size == 2 })
        assertTrue("each box has its shape bitmap", crop.rectBitmaps.all { it.bitmap != null })
        assertEquals(400, crop.bitmap?.width)

        // The panel loads its page from the assets and, once loaded, hands it the lines with their translations.
        val web = page.translateFragment!!.webView as WebView
        val url = shadowOf(web).lastLoadedUrl
        assertEquals("file:///android_asset/web/document.html", url)
        RuntimeEnvironment.getApplication().assets.open(url.removePrefix("file:///android_asset/")).close()
        shadowOf(web).webViewClient.onPageFinished(web, url)
        AppTestSupport.idle()
        val script = shadowOf(web).lastEvaluatedJavascript
        assertTrue(script, listOf("\"onPageFinished\"", "Soup of the day", "今日例汤", "Fresh bread", "新鲜面包").all { it in script })
    }

    @Test
    fun linesPanelLoadsItsPageAgainWhenItsViewIsMadeAnew() {
        val panel = openPhotoDocument().translateFragment!!
        AppTestSupport.remakeView(panel)
        assertEquals("file:///android_asset/web/document.html", shadowOf(panel.webView as WebView).lastLoadedUrl)
    }

    @Test
    fun playReadsTheLinesWithTheVoiceChosenInTheMenu() {
        // Robolectric's MediaPlayer plays any file it is given, for a second.
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(1000, 0) }
        val player = AudioPlayerHolder.getInstance()
        player.stop() // an earlier test's source may still be loaded
        val page = openPhotoDocument()
        val panel = page.translateFragment!!.requireView()
        // The player bar's play button reads the lines with the menu's voice: the first voice of their language.
        panel.findViewById<View>(R.id.btn_seek_play).performClick()
        assertTrue("the lines' audio plays (state ${player.state})", AppTestSupport.waitUntil(15_000) { player.state == Stage.PLAYING })
        assertEquals(listOf("en-US-JennyNeural"), support.server.speechVoices.distinct())
        assertEquals("RIFF", File(player.currentSource!!).readBytes().copyOfRange(0, 4).toString(Charsets.US_ASCII))

        // The bar's "more" button shows the page's menu; a voice picked there reads the lines again with it.
        val menu = AppTestSupport.popupRows(panel.findViewById(R.id.img_expand_more)).flatMap(AppTestSupport::all)
        (menu.first { it is TextView && it.text == "en-US-GuyNeural" }.parent as View).performClick()
        assertTrue(AppTestSupport.waitUntil(15_000) { "en-US-GuyNeural" in support.server.speechVoices && player.state == Stage.PLAYING })
        assertEquals("en-US-GuyNeural", page.voice?.name)
    }

    @Test
    fun twoTagsSavedComeBackWhenTheEditorReopens() {
        val page = openPhotoDocument()
        // The panel's tag button opens the editor; two tags are typed, each added with the done key, then saved.
        fun openEditor(): UserTagEditorFragment {
            page.translateFragment!!.editTag("")
            AppTestSupport.idle()
            return page.childFragmentManager.fragments.filterIsInstance<UserTagEditorFragment>().single()
        }
        val editor = openEditor()
        val input = editor.requireView().findViewById<EditText>(R.id.tag_input)
        for (tag in listOf("menu", "lunch")) {
            input.setText(tag)
            input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE)
        }
        editor.requireView().findViewById<View>(R.id.mtv_done).performClick()
        assertTrue(AppTestSupport.waitUntil(15_000) { page.childFragmentManager.fragments.none { it is UserTagEditorFragment } })

        val again = openEditor()
        val chips = again.requireView().findViewById<FlexboxLayout>(R.id.cg_chips_area)
        assertTrue(AppTestSupport.waitUntil(15_000) { chips.childCount == 2 })
        assertEquals(listOf("menu", "lunch"), (0 until chips.childCount).map { (chips.getChildAt(it) as TextView).text.toString() })
    }
}

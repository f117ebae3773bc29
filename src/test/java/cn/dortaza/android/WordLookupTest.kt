package cn.dortaza.android

import android.content.Intent
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import cn.dortaza.android.ui.main.MainActivity
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import unnamed.AudioPlayerHolder
import unnamed.LoginFragment
import unnamed.Stage
import unnamed.TranslateFragment

/**
 * A word shared as text (ACTION_SEND) opens the word sheet of the page that shows (the search page when the
 * page has no sheets, or on a new start), with its translation and phonetics from the server; a sentence is translated
 * too. It is saved, and My vocabulary has it after a sync, once a day however often it is looked up. A number or
 * punctuation is not looked up.
 */
@RunWith(RobolectricTestRunner::class)
class WordLookupTest {
    @get:Rule val server = SignedInServer()

    private fun sheets(fm: FragmentManager): List<TranslateFragment> =
        fm.fragments.flatMap { listOf(it).filterIsInstance<TranslateFragment>() + sheets(it.childFragmentManager) }

    /** The app is running with the search page open (a page with word sheets) when text is shared to it. */
    private fun startOnSearchPage(): MainActivity {
        val activity = AppTestSupport.start()
        server.signIn()
        activity.openSearchContainer()
        AppTestSupport.idle()
        return activity
    }

    /** Shares word and waits for its new sheet to show the translation. */
    private fun lookUp(activity: MainActivity, word: String): TranslateFragment {
        val before = sheets(activity.supportFragmentManager)
        AppTestSupport.share(activity, word)
        return AppTestSupport.waitFor {
            sheets(activity.supportFragmentManager).singleOrNull { it !in before && it.getWord() == word && it.translation != null }
        }
    }

    @Test
    fun sharedWordShowsItsTranslationAndIsInMyVocabularyAfterSync() {
        val activity = startOnSearchPage()
        AppTestSupport.share(activity, "cat")
        val sheet = AppTestSupport.waitFor { sheets(activity.supportFragmentManager).singleOrNull() }
        assertTrue("the translation shows", AppTestSupport.waitUntil { sheet.translation?.translation == "猫" })
        assertEquals("cat", sheet.requireView().findViewById<TextView>(R.id.txt_word).text.toString())
        val favorite = sheet.requireView().findViewById<CheckBox>(R.id.cb_favorite)
        favorite.performClick()
        assertEquals("已收藏", favorite.text.toString())

        // The word once, with the id the server gave it.
        val cat = AppTestSupport.myWords(activity, "cat").single { it["word"]?.jsonPrimitive?.content == "cat" }
        assertTrue("saved on the server: $cat", cat["id"]?.jsonPrimitive?.content.orEmpty().isNotBlank())
    }

    @Test
    fun wordsAndASentenceShowInTheVisibleSheetWithPhoneticsThatSpeak() {
        // Robolectric's MediaPlayer plays any file it is given, for a second.
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(1000, 0) }
        val activity = startOnSearchPage()
        val uks = listOf("river" to "河", "green" to "绿色的", "The river is green." to "这河是绿色的.").map { (text, translation) ->
            val sheet = lookUp(activity, text)
            val view = sheet.requireView()
            // The sheet comes up collapsed to its head: word, phonetics and translation.
            assertTrue("$text shows", AppTestSupport.waitUntil {
                view.isShown && sheet.pointOutBehavior.state == BottomSheetBehavior.STATE_COLLAPSED && sheet.pointOutBehavior.peekHeight > 0
            })
            assertEquals(translation, view.findViewById<TextView>(R.id.txt_translation).text.toString())
            val uk = view.findViewById<TextView>(R.id.txt_ukPhonetic)
            val us = view.findViewById<TextView>(R.id.txt_usPhonetic)
            assertTrue("$text: the phonetics show", uk.isShown && us.isShown)
            uk
        }
        assertEquals("/ɹˈɪvə/", uks[0].text.toString())
        // A tap on the phonetic row reads the word aloud.
        uks[1].performClick()
        assertTrue(AppTestSupport.waitUntil { AudioPlayerHolder.getInstance().state == Stage.PLAYING })
        // The player is one for the whole process: stopped, it is left as the next test finds it.
        AudioPlayerHolder.getInstance().stop()
    }

    @Test
    fun favouriteBoxUncheckedRemovesTheSavedWordAndCheckedSavesItAgain() {
        val activity = startOnSearchPage()
        val sheet = lookUp(activity, "cat")
        lookUp(activity, "dog")
        fun onServer() = server.server.wordsOf("ann@example.com").map { it["word"]?.jsonPrimitive?.content }
        // The look-up saved the word; the box shows that it is not yet a favourite.
        assertTrue(AppTestSupport.waitUntil { "cat" in onServer() && sheet.wordClicks.single().id.isNotBlank() })
        val favorite = sheet.requireView().findViewById<CheckBox>(R.id.cb_favorite)
        favorite.performClick()
        assertEquals("已收藏", favorite.text.toString())
        favorite.performClick()
        assertEquals("未收藏", favorite.text.toString())
        assertTrue("deleted on the server", AppTestSupport.waitUntil { "cat" !in onServer() })
        assertTrue("gone from my words", AppTestSupport.myWords(activity, "dog").none { it["word"]?.jsonPrimitive?.content == "cat" })

        favorite.performClick()
        assertEquals("已收藏", favorite.text.toString())
        assertTrue("saved again", AppTestSupport.waitUntil { "cat" in onServer() })
        assertTrue(AppTestSupport.myWords(activity, "cat").any { it["word"]?.jsonPrimitive?.content == "cat" })
    }

    @Test
    fun plainTextSharedIntoANewStartShowsItsTranslation() {
        AppTestSupport.start()
        server.signIn()
        val activity = AppTestSupport.start(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "otters hold hands"))
        val sheet = AppTestSupport.waitFor { sheets(activity.supportFragmentManager).singleOrNull()?.takeIf { it.translation != null } }
        assertEquals("otters拿着手", sheet.translation?.translation)
        assertTrue(AppTestSupport.waitUntil { sheet.requireView().isShown })
    }

    @Test
    fun wordLookedUpTwiceInADayIsSavedOnce() {
        val activity = startOnSearchPage()
        lookUp(activity, "cat")
        AppTestSupport.myWords(activity, "cat")
        activity.openSearchContainer()
        AppTestSupport.idle()
        lookUp(activity, "cat")
        lookUp(activity, "dog")
        val words = AppTestSupport.myWords(activity, "dog").map { it["word"]?.jsonPrimitive?.content }
        assertEquals("$words", 1, words.count { it == "cat" })
    }

    @Test
    fun signedOutUserIsSentToSignInInsteadOfTheSheet() {
        val activity = AppTestSupport.start()
        activity.openSearchContainer()
        AppTestSupport.idle()
        AppTestSupport.share(activity, "cat")
        assertTrue(AppTestSupport.waitUntil { AppTestSupport.visiblePage(activity) is LoginFragment })
        assertTrue(sheets(activity.supportFragmentManager).isEmpty())
    }

    @Test
    fun numberOrPunctuationIsNotLookedUp() {
        val activity = startOnSearchPage()
        AppTestSupport.share(activity, "42")
        AppTestSupport.share(activity, "，")
        AppTestSupport.share(activity, "3.5")
        assertTrue(sheets(activity.supportFragmentManager).isEmpty())
        AppTestSupport.share(activity, "dog")
        assertEquals(1, sheets(activity.supportFragmentManager).size)
    }

    @Test
    fun sheetMadeAnewKeepsOnePagePerEngine() {
        val activity = startOnSearchPage()
        val sheet = lookUp(activity, "cat")
        val pages = sheet.pages.size
        AppTestSupport.remakeView(sheet)
        assertEquals(pages, sheet.pages.size)
    }
}

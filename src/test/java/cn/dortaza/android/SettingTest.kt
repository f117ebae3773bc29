/*
 * Drives the settings and profile pages against a local test server with a user signed in: the
 * name shown, two ways to sign out, and a language pick that must reach the server. serverSetting
 * checks the server's side by signing in over raw HTTP, apart from the app's own session, and
 * reading back the setting fields in the reply.
 */
package cn.dortaza.android

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.dortaza.mpp.model.WordClick
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.OptionPickerSheet
import unnamed.SettingFragment
import unnamed.TipDialogFragment
import java.net.HttpURLConnection
import java.net.URL

/** Page `setting` shows the signed-in user and saves the learning language picked by name; the profile signs out. */
@RunWith(RobolectricTestRunner::class)
class SettingTest {
    @get:Rule val server = SignedInServer()

    @Test
    fun showsSignedInUserThenProfileSignsOut() {
        val activity = AppTestSupport.start()
        server.signIn(NAME, PASSWORD)
        val dao = server.container.userDataDao

        val page = AppTestSupport.open(activity, "setting") as SettingFragment
        val name = page.requireView().findViewById<TextView>(R.id.tv_user_name)
        // The name arrives asynchronously, so the test polls until the label shows it.
        assertTrue(AppTestSupport.waitUntil { name.text.toString() == NAME })

        // The profile page's sign-out button: the stored user goes, the account stays.
        val profile = AppTestSupport.open(activity, "UserProfile")!!
        profile.requireView().findViewById<View>(R.id.logout_btn).performClick()
        assertTrue(AppTestSupport.waitUntil { dao.getCurrentUserSetting().userId.isNullOrBlank() })
        // Signing out only drops the stored user on the device; a fresh server sign-in still
        // succeeds and returns the account's name.
        assertEquals(NAME, serverSetting()["userName"])
    }

    @Test
    fun settingsExitSignsOutOnConfirm() {
        val activity = AppTestSupport.start()
        server.signIn(NAME, PASSWORD)
        val page = AppTestSupport.open(activity, "setting") as SettingFragment
        val name = page.requireView().findViewById<TextView>(R.id.tv_user_name)
        assertTrue(AppTestSupport.waitUntil { name.text.toString() == NAME })

        page.requireView().findViewById<View>(R.id.tv_logout).performClick()
        AppTestSupport.idle()
        // The sign-out row opens a confirm dialog in the page's parent fragment manager, and
        // confirming it is what signs out.
        val dialog = page.parentFragmentManager.fragments.filterIsInstance<TipDialogFragment>().single()
        dialog.requireView().findViewById<View>(R.id.tv_ok).performClick()
        // The label falling back to the sign-in prompt text shows that the page saw the sign-out.
        assertTrue(AppTestSupport.waitUntil { name.text.toString() == "点击登录" })
        assertTrue(server.container.userDataDao.getCurrentUserSetting().userId.isNullOrBlank())
    }

    @Test
    fun pickedLearningLanguageIsSavedOnTheServer() {
        val activity = AppTestSupport.start()
        server.signIn(NAME, PASSWORD)
        // The languages offered are those of the user's clicked words.
        server.container.userDataDao.saveWordClick(WordClick().apply { word = "neko"; fromLang = "ja"; toLang = "zh" })

        val page = AppTestSupport.open(activity, "setting") as SettingFragment
        page.requireView().findViewById<View>(R.id.layout_learn_language).performClick()
        AppTestSupport.idle()
        val sheet = page.parentFragmentManager.fragments.filterIsInstance<OptionPickerSheet>().single()
        // The sheet's list: the title, then one row per language, named in the device's language.
        val row = (sheet.requireView() as ViewGroup).getChildAt(1) as TextView
        // Under Robolectric's default English locale the code ja is shown as Japanese.
        assertEquals("Japanese", row.text.toString())
        row.performClick()

        // The pick is saved to the server asynchronously, so the test polls the server's copy
        // until the to key becomes ja.
        assertTrue(AppTestSupport.waitUntil { serverSetting()["to"] == "ja" })
    }

    /** The user's setting as the server keeps it (a fresh sign-in answers with it). */
    private fun serverSetting(): Map<String, String> {
        val connection = URL(server.server.url + "/auth/login").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8")
        connection.outputStream.use { it.write("""{"username":"$NAME","password":"$PASSWORD"}""".toByteArray()) }
        val body = connection.inputStream.bufferedReader().readText()
        // Keeps only primitive fields, as their unquoted content: a reply of
        // {"to":"ja","n":3,"x":{}} gives to=ja and n=3 and drops x.
        return server.json.parseToJsonElement(body).jsonObject
            .mapNotNull { (k, v) -> (v as? JsonPrimitive)?.let { k to it.content } }.toMap()
    }

    companion object {
        const val NAME = "cy@example.com"
        const val PASSWORD = "pw-67890"
    }
}

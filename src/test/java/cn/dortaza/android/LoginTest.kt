package cn.dortaza.android

import android.webkit.WebView
import android.widget.CheckBox
import cn.dortaza.mpp.model.DebugConfig
import com.shareutil._LoginActivity
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import unnamed.LoginFragment

/** On page `login` a user asks for a code, registers with it and signs in on its form; the page then closes. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    /** The test points the app at the stand-in itself, after the start. */
    @get:Rule
    val stub = SignedInServer(pointApp = false)
    private val server get() = stub.server

    @Test
    fun registerAndSignInOnTheLoginPage() {
        val activity = AppTestSupport.start()
        val container = (RuntimeEnvironment.getApplication() as App).getAppContext()
        container.osUtils.saveDebugConfig(Json.encodeToString(DebugConfig().apply { url = server.url }))
        val page = AppTestSupport.open(activity, "login") as LoginFragment

        // The form (web/login.html) is loaded and its buttons call the page's handlers over the bridge.
        val web = page.requireView().findViewById<WebView>(R.id.web_login)
        assertEquals("file:///android_asset/web/login.html", shadowOf(web).lastLoadedUrl)
        press(web, "handleGetCode", "\"$NAME\"")
        assertTrue(AppTestSupport.waitUntil { server.sentCode(NAME) != null })
        val code = server.sentCode(NAME)
        press(web, "handleRegister", """{"username":"$NAME","password":"$PASSWORD","password1":"$PASSWORD","code":"$code"}""")
        assertTrue(AppTestSupport.waitUntil { ShadowToast.getTextOfLatestToast() == "注册成功，请登录" })

        val shown = ShadowToast.shownToastCount()
        press(web, "handleLogin", """{"username":"$NAME","password":"wrong"}""")
        assertTrue(AppTestSupport.waitUntil { ShadowToast.shownToastCount() > shown })
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast())
        assertFalse(page.isLogin)
        assertTrue(container.userDataDao.getCurrentUserSetting().userId.isNullOrBlank())

        press(web, "handleLogin", """{"username":"$NAME","password":"$PASSWORD"}""")
        assertTrue(AppTestSupport.waitUntil { AppTestSupport.visiblePage(activity) !is LoginFragment })
        val setting = container.userDataDao.getCurrentUserSetting()
        assertEquals(NAME, setting.userName)
        assertNotNull(setting.userId)
        assertFalse(setting.userId.isBlank())
    }

    /** What a button of the form sends, as js/dsbridge.js's dsBridge.call(method, data) hands it to the app. */
    private fun press(web: WebView, method: String, data: String) {
        val bridge = shadowOf(web).getJavascriptInterface("_dsbridge")
        val call = bridge.javaClass.getMethod("call", String::class.java, String::class.java)
        call.isAccessible = true
        call.invoke(bridge, method, """{"data":$data}""")
    }

    @Test
    fun weChatSignInStartsOnceTheTermsAreTicked() {
        val activity = AppTestSupport.start()
        val page = AppTestSupport.open(activity, "login") as LoginFragment
        val weChat = page.requireView().findViewById<android.view.View>(R.id.ivThirdLogin)
        weChat.performClick()
        assertEquals("请同意条款", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)

        page.requireView().findViewById<CheckBox>(R.id.cbOrder).performClick()
        weChat.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(_LoginActivity::class.java.name, intent.component?.className)
        // The sign-in activity starts the WeChat sign-in; without the WeChat app it stops at the
        // signature check, and nothing is sent to WeChat.
        val login = Robolectric.buildActivity(_LoginActivity::class.java, intent).setup().get()
        assertNotNull(login.session)
        assertFalse(login.isFinishing)
        assertNull(shadowOf(login).nextStartedActivity)
    }

    companion object {
        const val NAME = "bo@example.com"
        const val PASSWORD = "pw-12345"
    }
}

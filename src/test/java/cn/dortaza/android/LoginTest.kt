package cn.dortaza.android

import android.widget.CheckBox
import cn.dortaza.mpp.model.DebugConfig
import com.shareutil._LoginActivity
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import stubserver.ApiStandInServer
import unnamed.LoginFragment

/** Job 17: on page `login` a user asks for a code, registers with it and signs in; the page then closes. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    @get:Rule
    val temp = TemporaryFolder()

    private val server by lazy { ApiStandInServer(temp.newFolder("server")) }

    @After
    fun stop() = server.stop()

    @Test
    fun registerAndSignInOnTheLoginPage() {
        server.start()
        val activity = AppTestSupport.start()
        val container = (RuntimeEnvironment.getApplication() as App).getAppContext()
        container.osUtils.saveDebugConfig(Json.encodeToString(DebugConfig().apply { url = server.url }))
        val page = AppTestSupport.open(activity, "login") as LoginFragment

        // The page's form calls these as JavaScript handlers.
        page.handleGetCode(NAME)
        assertTrue(AppTestSupport.waitUntil { server.sentCode(NAME) != null })
        val code = server.sentCode(NAME)
        page.handleRegister("""{"username":"$NAME","password":"$PASSWORD","password1":"$PASSWORD","code":"$code"}""")
        val waited = AppTestSupport.waitUntil { ShadowToast.getTextOfLatestToast() == "注册成功，请登录" }
        assertTrue("toast=${ShadowToast.getTextOfLatestToast()} posted=${com.tencent.bugly.crashreport.CrashReport.posted.joinToString { it.toString() }}", waited)

        val shown = ShadowToast.shownToastCount()
        page.handleLogin("""{"username":"$NAME","password":"wrong"}""")
        assertTrue(AppTestSupport.waitUntil { ShadowToast.shownToastCount() > shown })
        assertFalse(page.isLogin)
        assertTrue(container.userDataDao.getCurrentUserSetting().userId.isNullOrBlank())

        page.handleLogin("""{"username":"$NAME","password":"$PASSWORD"}""")
        assertTrue(AppTestSupport.waitUntil { AppTestSupport.visiblePage(activity) !is LoginFragment })
        val setting = container.userDataDao.getCurrentUserSetting()
        assertEquals(NAME, setting.userName)
        assertNotNull(setting.userId)
        assertFalse(setting.userId.isBlank())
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

/*
 * Runs the app's user data calls against a local test server that the rule starts, with the
 * @Before hook writing a debug config that carries the server's url so those calls reach it.
 * signUpAndIn runs the code, register and login steps that each test starts from. One test saves a
 * document and reads it back under the signed-in user. The other checks that a refused login shows
 * up both as the call's exception and, through LoginPresenter, as an error recorded by
 * RecordingHost.
 */
package cn.dortaza.android

import cn.dortaza.mpp.model.BadResponse
import cn.dortaza.mpp.model.DebugConfig
import cn.dortaza.mpp.model.Document
import cn.dortaza.mpp.model.Line
import cn.dortaza.mpp.model.RegisterInfo
import cn.dortaza.mpp.model.UserInfo
import cn.dortaza.mpp.model.UserSetting
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.LoginPresenter
import unnamed.PresenterHost

/**
 * The app's server calls (CommonRemoteDataSource through RepositoryImpl) against the
 * server's stand-in on this machine, which the debug config's url points the app at.
 */
@RunWith(RobolectricTestRunner::class)
class ServerApiTest {

    @get:Rule
    val stub = SignedInServer(pointApp = false)
    private val server get() = stub.server
    private val container get() = stub.container
    /**
     * ignoreUnknownKeys lets server replies carry fields the models lack, and encodeDefaults
     * writes fields left at their defaults, so the saved config and login bodies are complete.
     */
    private val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }

    @Before
    fun pointApp() {
        // As the debug page saves it: debug_config.txt with the server's url.
        val config = DebugConfig()
        config.url = server.url
        container.osUtils.saveDebugConfig(json.encodeToString(config))
        // Reading the url back confirms the app builds its request addresses from the saved config
        // before any call is made.
        assertEquals(server.url, container.osUtils.baseUrl())
    }

    /** Signs up NAME with the code the server sent, then signs in: the session cookie is kept. */
    private fun signUpAndIn(): UserSetting = runBlocking {
        val dao = container.userDataDao
        dao.fetchUserToken(NAME)
        // fetchUserToken makes the server issue a code for NAME; sentCode reads that code on the
        // server side, and register needs it.
        val code = server.sentCode(NAME)
        assertNotNull(code)
        dao.register(json.decodeFromString<RegisterInfo>(
            """{"username":"$NAME","password":"$PASSWORD","password1":"$PASSWORD","code":"$code"}"""))
        dao.loginUser(userInfo(PASSWORD))
    }

    private fun userInfo(password: String) =
        json.decodeFromString<UserInfo>("""{"username":"$NAME","password":"$password"}""")

    @Test
    fun registerLoginSaveAndReadBackDocument() = runBlocking {
        val setting = signUpAndIn()
        assertEquals(NAME, setting.userName)
        assertTrue(setting.userId.isNotBlank())

        val dao = container.userDataDao
        val line = Line()
        line.words = "The cat runs to the park."
        line.sort = 1.0
        val doc = Document()
        doc.title = "Park notes"
        doc.type = 1
        doc.lines = listOf(line)
        val saved = dao.saveDocument(doc)
        assertTrue(saved.id.isNotBlank())
        assertEquals(setting.userId, saved.userId)

        // Each test's server keeps its data in a fresh temp folder, so the one saved document is
        // the only one and single() holds.
        val back = dao.getUserDocuments(0L, 20).single()
        assertEquals(saved.id, back.id)
        assertEquals("Park notes", back.title)
        assertEquals("The cat runs to the park.", back.lines.single().words)
    }

    /** A wrong password: the server refuses, and the sign-in page's presenter reports it to its view. */
    @Test
    fun refusedLoginReachesTheView() = runBlocking {
        signUpAndIn()
        val refused = runCatching { container.userDataDao.loginUser(userInfo("wrong")) }.exceptionOrNull()
        // The refusal arrives as an exception whose message is the server's error body as JSON,
        // here with code 400.
        assertEquals(BadResponse(400, "read server error"),
            json.decodeFromString<BadResponse>(refused!!.message!!))

        val host = RecordingHost()
        host.loginPresenter = LoginPresenter(host, container)
        // launchLogin returns a job, and join waits for it so the recorded errors are complete
        // before they are read.
        host.loginPresenter.launchLogin(json.encodeToString(userInfo("wrong"))).join()
        val shown = host.errors.single()
        // The presenter reports its own code 500 and passes the whole refused message, JSON
        // included, as detail, rather than the server's 400.
        assertEquals(500, shown.code)
        assertEquals(refused.message, shown.detail)
        assertFalse(host.isLogin)
    }

    /** The sign-in page as its presenter sees it: records what it is told to show. */
    private class RecordingHost : PresenterHost {
        lateinit var loginPresenter: LoginPresenter
        val errors = java.util.Collections.synchronizedList(ArrayList<BadResponse>())
        /**
         * Starts false; staying false shows the refused login never marked the host signed in.
         */
        override var isLogin = false
        override fun getPresenter(): LoginPresenter = loginPresenter
        override fun getUserSetting(): UserSetting = UserSetting()
        override fun onCloseRequested() {}
        override fun onKeyboardChange(isShow: Boolean, height: Int) {}
        override fun showError(message: String) {}
        override fun showError(badResponse: BadResponse) {
            errors += badResponse
        }
        override fun isActive() = true
        override fun isAttached() = false
    }

    companion object {
        const val NAME = "ann@example.com"
        const val PASSWORD = "s3cret-pw"
    }
}

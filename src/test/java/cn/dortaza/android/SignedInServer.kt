package cn.dortaza.android

import cn.dortaza.mpp.model.RegisterInfo
import cn.dortaza.mpp.model.UserInfo
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import org.junit.rules.TemporaryFolder
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.robolectric.RuntimeEnvironment
import stubserver.ApiStandInServer
import unnamed.AppContext
import java.io.File

/**
 * A test's rule: the server's stand-in on this machine, its data in the folder dir of the test's temp folder, started
 * before each test with the app pointed at it (debug config url; with pointApp false the test points the app itself)
 * and stopped after; signIn signs a user up and in.
 */
class SignedInServer(private val pointApp: Boolean = true) : ExternalResource() {
    val temp = TemporaryFolder()
    lateinit var dir: File
    lateinit var server: ApiStandInServer
    val container: AppContext get() = (RuntimeEnvironment.getApplication() as App).getAppContext()
    val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }

    override fun apply(base: Statement, description: Description): Statement =
        temp.apply(super.apply(base, description), description)

    override fun before() {
        dir = temp.newFolder("server")
        server = if (pointApp) AppTestSupport.startServer(dir) else ApiStandInServer(dir).also { it.start() }
    }

    override fun after() = server.stop()

    /** Signs up and in as the sign-in page does, keeping the user's setting on the device. */
    fun signIn(name: String = "ann@example.com", password: String = "s3cret-pw") = runBlocking {
        val dao = container.userDataDao
        dao.fetchUserToken(name)
        dao.register(json.decodeFromString<RegisterInfo>(
            """{"username":"$name","password":"$password","password1":"$password","code":"${server.sentCode(name)}"}"""))
        val setting = dao.loginUser(json.decodeFromString<UserInfo>("""{"username":"$name","password":"$password"}"""))
        dao.saveUserSettingLocally(setting)
        assertTrue(dao.getCurrentUserSetting().userId.isNotBlank())
        setting
    }
}

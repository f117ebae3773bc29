package cn.dortaza.android

import cn.dortaza.mpp.model.DebugConfig
import cn.dortaza.mpp.model.RegisterInfo
import cn.dortaza.mpp.model.UserInfo
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import stubserver.ApiStandInServer
import unnamed.AppContext
import java.io.File

/** The server's stand-in on this machine, the app pointed at it (debug config url) and a user signed in. */
class SignedInServer(dir: File) {
    val server = AppTestSupport.startServer(dir)
    val container: AppContext
    val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }

    init {
        container = (RuntimeEnvironment.getApplication() as App).getAppContext()
    }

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

    fun stop() = server.stop()
}

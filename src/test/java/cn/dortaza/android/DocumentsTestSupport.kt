package cn.dortaza.android

import cn.dortaza.mpp.model.DebugConfig
import cn.dortaza.mpp.model.RegisterInfo
import cn.dortaza.mpp.model.UserInfo
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.robolectric.RuntimeEnvironment
import stubserver.ApiStandInServer
import unnamed.AppContext
import java.io.File

/** The server stand-in for the document tests (issues 10 and 11), with a user signed up and in. */
class DocumentsTestSupport(dir: File) {
    val server = AppTestSupport.startServer(dir)
    val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }
    val container: AppContext

    init {
        container = (RuntimeEnvironment.getApplication() as App).getAppContext()
    }

    fun signUpAndIn() = runBlocking {
        val dao = container.userDataDao
        dao.fetchUserToken(NAME)
        val code = server.sentCode(NAME)
        dao.register(json.decodeFromString<RegisterInfo>(
            """{"username":"$NAME","password":"$PASSWORD","password1":"$PASSWORD","code":"$code"}"""))
        dao.loginUser(json.decodeFromString<UserInfo>("""{"username":"$NAME","password":"$PASSWORD"}"""))
    }

    fun stop() = server.stop()

    companion object {
        const val NAME = "doc@example.com"
        const val PASSWORD = "s3cret-pw"

        /** Runs the main looper until done() holds (background work posts back to it), up to 15 s. */
        fun waitUntil(done: () -> Boolean): Boolean {
            val end = System.currentTimeMillis() + 15_000
            while (System.currentTimeMillis() < end) {
                AppTestSupport.idle()
                if (done()) return true
                Thread.sleep(50)
            }
            return false
        }
    }
}

package unnamed

import android.content.Context
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.cookies.HttpCookies
import io.ktor.serialization.kotlinx.json.json
import java.util.concurrent.TimeUnit

/** The HTTP client settings, as the remote data source names them. */
typealias SslConfig = ManagerConfig

/**
 * Settings of the HTTP clients the remote data source uses. Both keep the session cookie in the
 * database's cookie table and read JSON with the app's format.
 */
class ManagerConfig(val context: Context) {

    /** Client of the API calls. */
    fun createClient(storage: LocalDao): HttpClient = HttpClient(OkHttp) {
        engine {
            config {
                connectTimeout(15, TimeUnit.SECONDS)
                readTimeout(30, TimeUnit.SECONDS)
            }
        }
        install(HttpCookies) { this.storage = CrudCookiesStorage(storage) }
        install(ContentNegotiation) { json(appJson()) }
        expectSuccess = false
    }

    /** Client of audio and subtitle downloads: the same session, longer time limits. */
    fun createMediaClient(storage: LocalDao): HttpClient = HttpClient(OkHttp) {
        engine {
            config {
                connectTimeout(15, TimeUnit.SECONDS)
                readTimeout(120, TimeUnit.SECONDS)
            }
        }
        install(HttpTimeout) { requestTimeoutMillis = 180_000 }
        install(HttpCookies) { this.storage = CrudCookiesStorage(storage) }
        install(ContentNegotiation) { json(appJson()) }
        expectSuccess = false
    }
}

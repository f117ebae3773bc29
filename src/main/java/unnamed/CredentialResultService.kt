/*
 * Hands out a CredentialResult, reusing the JSON copy cached under a fixed key while its expireAt,
 * in epoch seconds, is later than now, and otherwise requesting new credentials from the
 * repository and caching them with their expiredTime.
 */
package unnamed

import cn.dortaza.mpp.model.CredentialResult
import cn.dortaza.mpp.model.KeyValue
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

class CredentialResultService(private val appContext: AppComponent) {

    suspend fun getCosKey(): CredentialResult {
        val existed: KeyValue? = appContext.localStore().getKeyValue(CREDENTIAL_KEY)
        // 缓存的凭证未过期时直接使用（过期时间以秒为单位）
        if (existed != null && existed.expireAt != null && existed.expireAt!! > getNowEpochMillis() / 1000) {
            return getJson().decodeFromString(existed.value!!)
        }
        // Reached when the entry is missing, has no expiry or has expired.
        val v = appContext.repository.requestCredentials()
        appContext.repository.updateKeyValue(CREDENTIAL_KEY, getJson().encodeToString(v), v.expiredTime)
        return v
    }

    companion object {
        private const val CREDENTIAL_KEY = "credentialsKey"
    }
}

package unnamed

import cn.dortaza.mpp.model.AppVersion
import cn.dortaza.mpp.model.BadResponse
import cn.dortaza.mpp.model.CredentialResult
import cn.dortaza.mpp.model.Document
import cn.dortaza.mpp.model.Line
import cn.dortaza.mpp.model.Program
import cn.dortaza.mpp.model.ProgramDocument
import cn.dortaza.mpp.model.RegisterInfo
import cn.dortaza.mpp.model.RequestData
import cn.dortaza.mpp.model.SubjectClass
import cn.dortaza.mpp.model.UserDocumentAction
import cn.dortaza.mpp.model.UserInfo
import cn.dortaza.mpp.model.UserSetting
import cn.dortaza.mpp.model.UserTag
import cn.dortaza.mpp.model.UserWordAction
import cn.dortaza.mpp.model.WordClick
import cn.dortaza.mpp.model.WordTranslate
import cn.dortaza.mpp.model.query.QueryTranslate
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.delete
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import unnamed.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpStatusCode
import io.ktor.http.Parameters
import io.ktor.http.encodedPath
import io.ktor.http.takeFrom
import kotlinx.serialization.encodeToString

/**
 * Both HTTP clients are created lazily from the same storage and SSL configuration, so neither is
 * built until a call first needs it.
 */
class CommonRemoteDataSource(storageCRUD: LocalDao, sslConfig: SslConfig, private val osUtils: OsUtils) :
    MppApiService {

    /**
     * Only the audio and subtitle downloads use this client; all other calls go through the client
     * below.
     */
    private val mediaClient: HttpClient by lazy { sslConfig.createMediaClient(storageCRUD) }

    private val client: HttpClient by lazy { sslConfig.createClient(storageCRUD) }

    // Marks the request as JSON and appends the path to the server base URL.
    fun HttpRequestBuilder.configureRequest(url: String) {
        // This JSON content type is set on every request that goes through this helper, including
        // the form-body media posts.
        header("Content-Type", "application/json;charset=UTF-8")
        this.url {
            // takeFrom replaces the whole URL, so it must run before the path is appended or the
            // path would be lost. The base URL is read again on every request, so a changed base
            // URL applies to the next call.
            takeFrom(osUtils.baseUrl())
            encodedPath += url
        }
    }

    // Any status other than 200 OK is reported as a serialized BadResponse.
    private suspend inline fun <reified T> readServerResponse(response: HttpResponse): T {
        // Every status except 200 fails, including other 2xx codes. The thrown message always
        // carries code 400, whatever the real status was.
        if (response.status != HttpStatusCode.OK) {
            throw Exception(appJson().encodeToString(BadResponse(400, "read server error")))
        }
        // Calls that expect no result pass Unit as T.
        return response.body()
    }

    override suspend fun getUserSetting(): UserSetting = client.get {
        configureRequest("/setting")
    }.let { response ->
        readServerResponse(response)
    }

    override suspend fun saveUserSetting(setting: UserSetting) {
        client.post {
            configureRequest("/setting")
            setBody(setting)
        }.let { response ->
            readServerResponse<Unit>(response)
        }
    }

    override suspend fun userLogin(info: UserInfo): UserSetting = client.post {
        configureRequest("/auth/login")
        setBody(info)
    }.let { response ->
        readServerResponse(response)
    }

    override suspend fun thirdUserLogin(platform: String, code: String): UserSetting = client.post {
        configureRequest("/auth/login?platform=$platform&code=$code")
    }.let { response ->
        readServerResponse(response)
    }

    override suspend fun logout() = client.get {
        configureRequest("/auth/logout")
    }.let { response ->
        readServerResponse<Unit>(response)
    }

    override suspend fun userRegister(info: RegisterInfo) = client.post {
        configureRequest("/auth/register")
        setBody(info)
    }.let { response ->
        readServerResponse<Unit>(response)
    }

    /**
     * The text is used as the complete request URL, so the base URL and JSON header from
     * configureRequest are not applied.
     */
    override suspend fun searchBaiduKeyWord(text: String): String = client.get(text).let { response ->
        readServerResponse(response)
    }

    override suspend fun cutWord(text: String): String = client.post {
        configureRequest("/browser/cut/word")
        setBody(text)
    }.let { response -> readServerResponse(response) }

    /**
     * The body is returned as text without a status check, so an error body comes back as if it
     * were data.
     */
    override suspend fun getDataTags(dataId: String): String = client.get {
        configureRequest("/tag/data?dataId=$dataId")
    }.let { response -> response.bodyAsText() }

    override suspend fun closeAccount() {
        client.get {
            configureRequest("/auth/close/account")
        }.let { response -> readServerResponse<Unit>(response) }
    }

    override suspend fun getUserTags(): List<UserTag> = client.get {
        configureRequest("/tag")
    }.let { response ->
        readServerResponse(response)
    }

    override suspend fun saveTags(dataId: String, tags: List<UserTag>?) {
        client.post {
            configureRequest("/tag?dataId=$dataId")
        }.let { response ->
            readServerResponse<Unit>(response)
        }
    }

    override suspend fun getRegisterCode(userName: String) {
        client.get {
            configureRequest("/auth/code?userName=$userName")
        }.let { response ->
            readServerResponse<Unit>(response)
        }
    }

    override suspend fun getUserWordClickByIds(ids: List<String>?): List<WordClick> = client.post {
        configureRequest("/word/list")
        setBody(ids)
    }.let { response ->
        readServerResponse(response)
    }

    override suspend fun pullUserWordAction(createTime: Long): List<UserWordAction> = client.get {
        configureRequest("/action/word?createTime=$createTime")
    }.let { response ->
        readServerResponse(response)
    }

    override suspend fun pullUserAction(createTime: Long): List<UserDocumentAction> = client.get {
        configureRequest("/action/document?createTime=$createTime")
    }.let { response ->
        readServerResponse(response)
    }

    override suspend fun addWordClick(click: WordClick): WordClick = client.post {
        configureRequest("/word")
        setBody(click)
    }.let { response ->
        readServerResponse(response)
    }

    override suspend fun deleteWordClick(wordId: String) {
        client.delete {
            configureRequest("/word/$wordId")
        }.let { response ->
            readServerResponse<Unit>(response)
        }
    }

    override suspend fun searchNews(search: String, offset: Int, limit: Int): List<SubjectClass> =
        client.get {
            configureRequest("/app/news/search?search=$search&offset=$offset&limit=$limit")
        }.let { response ->
            readServerResponse(response)
        }

    override suspend fun getSubjectClassList(query: SubjectQuery?): List<SubjectClass> = client.get {
        configureRequest("/app/news/list?$query")
    }.let { response ->
        readServerResponse(response)
    }

    override suspend fun getProgramLevel0(lang: String): List<Program> = client.get {
        configureRequest("/app/news/level0?lang=$lang")
    }.let { response ->
        readServerResponse(response)
    }

    override suspend fun getProgramById(id: String, lang: String): Program = client.get {
        configureRequest("/app/news/program/$id?lang=$lang")
    }.let { response ->
        readServerResponse(response)
    }

    override suspend fun getProgramDocumentById(documentId: String): ProgramDocument = client.get {
        configureRequest("/program/document/$documentId")
    }.let { response ->
        readServerResponse(response)
    }

    override suspend fun checkVersion(versionCode: String): AppVersion = client.get {
        configureRequest("/app/checkVersion?versionCode=$versionCode")
    }.let { response ->
        readServerResponse(response)
    }

    override suspend fun getCosKey(): CredentialResult = client.get {
        configureRequest("/file/cos/key")
    }.let { response ->
        readServerResponse(response)
    }

    override suspend fun getUserAllDocument(): List<Document> = client.get {
        configureRequest("/document/all")
    }.let { response -> readServerResponse(response) }

    override suspend fun getUserDocuments(modifyTime: Long, page: Int): List<Document> = client.get {
        configureRequest("/document?modifyTime=$modifyTime&page=$page")
    }.let { response -> readServerResponse(response) }

    /**
     * The ids travel in the POST body rather than the query string.
     */
    override suspend fun getUserDocumentByIds(ids: List<String>): List<Document> = client.post {
        configureRequest("/document/list")
        setBody(ids)
    }.let { response ->
        readServerResponse(response)
    }

    override suspend fun getUserDocumentById(id: String): Document = client.get {
        configureRequest("/document/$id")
    }.let { response ->
        readServerResponse(response)
    }

    override suspend fun addNewDocument(document: Document): Document = client.post {
        configureRequest("/document")
        setBody(document)
    }.let { response -> readServerResponse(response) }

    override suspend fun updateLines(lines: List<Line>): Document = client.post {
        configureRequest("/line/update")
        setBody(lines)
    }.let { response -> readServerResponse(response) }

    override suspend fun deleteDocumentById(id: String) {
        client.delete {
            configureRequest("/document/$id")
        }.let { response -> readServerResponse<Unit>(response) }
    }

    override suspend fun downloadAwsTTS(
        text: String,
        lang: String,
        name: String,
        engine: String,
        textType: String
    ): ByteArray =
        mediaClient.post {
            // The text is sent as a URL-encoded form field, while the other options go in the
            // query string.
            configureRequest("/document/media?lang=$lang&name=$name&engine=$engine&textType=$textType")
            setBody(FormDataContent(Parameters.build { append("text", text) }))
        }.let { response -> readServerResponse(response, osUtils) }

    override suspend fun downloadAwsSubtitle(text: String, lang: String, name: String, engine: String, textType: String): String =
        mediaClient.post {
            // This is the same endpoint as the audio download, but with format=json, and the body
            // is read as a String.
            configureRequest("/document/media?lang=$lang&name=$name&engine=$engine&textType=$textType&format=json")
            setBody(FormDataContent(Parameters.build { append("text", text) }))
        }.let { response ->
            readServerResponse(response)
        }

    /**
     * The URL is absolute and is requested as given, without the base URL.
     */
    override suspend fun downloadAudioFile(url: String) = mediaClient.get(url).let { response ->
        readServerResponse(response, osUtils)
    }

    /**
     * The result type is String, taken from the explicit readServerResponse type argument.
     */
    override suspend fun baiduTranslation(list: List<String>?, from: String, to: String) = client.post {
        configureRequest("/app/translate/query")
        val translate = QueryTranslate(list, from, to)
        setBody(translate)
    }.let { response ->
        readServerResponse<String>(response)
    }

    override suspend fun getTranslate(words: List<String>, from: String, to: String): List<WordTranslate> =
        client.post {
            configureRequest("/app/translate/list?from=$from&to=$to")
            setBody(words)
        }.let { response ->
            readServerResponse(response)
        }

    override suspend fun saveTranslate(translate: WordTranslate) {
        client.post {
            configureRequest("/app/translate")
            setBody(translate)
        }.let { response ->
            readServerResponse<Unit>(response)
        }
    }

    override suspend fun getLineExtractor(list: List<Line>): List<Line> = client.post {
        configureRequest("/line/extractor")
        setBody(list)
    }.let { response ->
        readServerResponse(response)
    }

    /**
     * Any method other than "get" (matched case-insensitively, so "GET" also counts) is sent as
     * POST. The URL is used as given. The raw response is returned without any status check.
     */
    override suspend fun submitRequest(data: RequestData): HttpResponse {
        if (data.method.lowercase() == "get") {
            return client.get(data.url)
        }
        return client.post(data.url) { setBody(data.data) }
    }
}

/*
 * Implements MppApiService as a thin HTTP layer over two lazily built Ktor clients, one for JSON
 * calls and one for media downloads. Most calls build their request with configureRequest, which
 * sets the JSON content type and puts the server base URL in front of the path. They then pass the
 * response to readServerResponse, which rejects any status but 200 and deserializes the body into
 * the declared type. A few calls take a full URL and skip the base URL. The lower half maps
 * MppApiService's names onto these endpoint methods, sometimes reusing one endpoint for several
 * operations.
 */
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
import io.ktor.http.encodeURLParameter
import io.ktor.http.encodedPath
import io.ktor.http.takeFrom
import kotlinx.serialization.encodeToString

/**
 * storageCRUD is used only to build the two clients. osUtils supplies the base URL for every
 * configured request and is also handed to the byte-reading overload of readServerResponse.
 */
class CommonRemoteDataSource(storageCRUD: LocalDao, sslConfig: SslConfig, private val osUtils: OsUtils) :
    MppApiService {

    /**
     * Built on first access, so this client is only created once a media call is made. The TTS,
     * subtitle and audio download calls use it.
     */
    private val mediaClient: HttpClient by lazy { sslConfig.createMediaClient(storageCRUD) }

    /**
     * Client for every non-media call, also built on first access. Both clients get the same
     * LocalDao, and SslConfig decides what to do with it.
     */
    private val client: HttpClient by lazy { sslConfig.createClient(storageCRUD) }

    // Marks the request as JSON and appends the path to the server base URL.
    fun HttpRequestBuilder.configureRequest(url: String) {
        header("Content-Type", "application/json;charset=UTF-8")
        this.url {
            // takeFrom copies scheme, host, port and path from the base URL. The next line then
            // appends the given path to that path instead of replacing it: a base whose path is
            // /api plus "/setting" becomes /api/setting.
            takeFrom(osUtils.baseUrl())
            encodedPath += url
        }
    }

    // Any status other than 200 OK is reported as a serialized BadResponse.
    private suspend inline fun <reified T> readServerResponse(response: HttpResponse): T {
        // Only exactly 200 passes, so other 2xx codes such as 204 also throw. The message is a
        // BadResponse serialized with appJson, and its code is always 400, not the response's
        // actual status.
        if (response.status != HttpStatusCode.OK) {
            throw Exception(appJson().encodeToString(BadResponse(400, "read server error")))
        }
        // body() deserializes into the reified T, so each call site's declared return type picks
        // the decoder. Where only the status matters, T is Unit.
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
     * text is used as the whole request URL, so no base URL or JSON header is added.
     */
    override suspend fun searchBaiduKeyWord(text: String): String = client.get(text).let { response ->
        readServerResponse(response)
    }

    /**
     * The raw text is sent as the body, and the reply body is read back as a String.
     */
    override suspend fun cutWord(text: String): String = client.post {
        configureRequest("/browser/cut/word")
        setBody(text)
    }.let { response -> readServerResponse(response) }

    /**
     * The body is returned as text once the status is 200 OK; any other status is reported as a
     * BadResponse.
     */
    override suspend fun getDataTags(dataId: String): String = client.get {
        configureRequest("/tag/data?dataId=$dataId")
    }.let { response -> readServerResponse<String>(response) }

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
            // dataId goes in the query string, and the tag list, which may be null, is the body.
            configureRequest("/tag?dataId=$dataId")
            setBody(tags)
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

    /**
     * The ids go in the POST body rather than in the query string.
     */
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

    /**
     * The word id becomes a path segment of a DELETE request.
     */
    override suspend fun deleteWordClick(wordId: String) {
        client.delete {
            configureRequest("/word/$wordId")
        }.let { response ->
            readServerResponse<Unit>(response)
        }
    }

    override suspend fun searchNews(search: String, offset: Int, limit: Int): List<SubjectClass> =
        client.get {
            // search is percent-encoded because free text can contain spaces, & or =, which would
            // otherwise break up the query. offset and limit are integers and need no encoding.
            configureRequest("/app/news/search?search=${search.encodeURLParameter()}&offset=$offset&limit=$limit")
        }.let { response ->
            readServerResponse(response)
        }

    override suspend fun getSubjectClassList(query: SubjectQuery?): List<SubjectClass> = client.get {
        // The query string is whatever SubjectQuery's toString produces. If query is null, string
        // templating inserts the literal text null after the question mark.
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
        // modifyTime and page are sent as query parameters, and the server's list is decoded as it
        // is.
        configureRequest("/document?modifyTime=$modifyTime&page=$page")
    }.let { response -> readServerResponse(response) }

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

    /**
     * The whole list of lines is posted in one request, and the reply is decoded as a single
     * Document.
     */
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
            // Goes through mediaClient. The text travels as a form field while the voice options
            // are query parameters, and the bytes are read by the readServerResponse overload that
            // also takes osUtils.
            configureRequest("/document/media?lang=$lang&name=$name&engine=$engine&textType=$textType")
            setBody(FormDataContent(Parameters.build { append("text", text) }))
        }.let { response -> readServerResponse(response, osUtils) }

    override suspend fun downloadAwsSubtitle(text: String, lang: String, name: String, engine: String, textType: String): String =
        mediaClient.post {
            // Same endpoint and form body as downloadAwsTTS, with format=json added. The reply is
            // read as a String by the single-argument readServerResponse.
            configureRequest("/document/media?lang=$lang&name=$name&engine=$engine&textType=$textType&format=json")
            setBody(FormDataContent(Parameters.build { append("text", text) }))
        }.let { response ->
            readServerResponse(response)
        }

    /**
     * url is the complete address, so no base URL is put in front. The reply goes through the same
     * osUtils overload as the TTS bytes.
     */
    override suspend fun downloadAudioFile(url: String) = mediaClient.get(url).let { response ->
        readServerResponse(response, osUtils)
    }

    override suspend fun baiduTranslation(list: List<String>?, from: String, to: String) = client.post {
        configureRequest("/app/translate/query")
        // from and to travel inside a QueryTranslate body together with the list, unlike
        // getTranslate, which puts them in the query string.
        val translate = QueryTranslate(list, from, to)
        setBody(translate)
    }.let { response ->
        readServerResponse<String>(response)
    }

    override suspend fun getTranslate(words: List<String>, from: String, to: String): List<WordTranslate> =
        client.post {
            // The words are the JSON body, and each returned WordTranslate is decoded from the
            // reply list.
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

    override suspend fun submitRequest(data: RequestData): HttpResponse {
        // Unlike the other calls, this returns the raw response with no status check, so the
        // caller must handle replies other than 200. The method comparison ignores case. Any
        // method other than get is sent as a POST with data.data as its body. data.url must be a
        // complete URL because configureRequest is not applied.
        if (data.method.lowercase() == "get") {
            return client.get(data.url)
        }
        return client.post(data.url) { setBody(data.data) }
    }

    // MppApiService's names for the calls above.

    override suspend fun createDocument(lines: List<Line>): Document = updateLines(lines)

    override suspend fun deleteDocument(documentId: String) = deleteDocumentById(documentId)

    override suspend fun deleteUserAccount(userId: String) = closeAccount()

    /**
     * Arguments are forwarded to downloadAwsTTS by position: url becomes text, fileName becomes
     * lang, fileExtension becomes name, downloadPath becomes engine and mimeType becomes textType.
     */
    override suspend fun downloadFile(
        url: String, fileName: String, fileExtension: String, downloadPath: String, mimeType: String
    ): ByteArray = downloadAwsTTS(url, fileName, fileExtension, downloadPath, mimeType)

    /**
     * Goes through downloadAudioFile, so url must be a full address fetched with mediaClient.
     */
    override suspend fun downloadImage(url: String): ByteArray = downloadAudioFile(url)

    override suspend fun fetchAllDocuments(): List<Document> = getUserAllDocument()

    /**
     * platform is sent as the versionCode query parameter.
     */
    override suspend fun fetchAppVersion(platform: String): AppVersion = checkVersion(platform)

    /** URL of the endpoint that sends a sign-up code to the given user name. */
    override suspend fun fetchCaptchaUrl(captcha: String): String =
        osUtils.baseUrl() + "/auth/code?userName=" + captcha

    override suspend fun fetchCredentials(): CredentialResult = getCosKey()

    override suspend fun fetchDocument(documentId: String): Document = getUserDocumentById(documentId)

    override suspend fun fetchDocumentActions(version: Long): List<UserDocumentAction> = pullUserAction(version)

    /**
     * Forwards to baiduTranslation, so documentIds become the list, fileName becomes from and
     * docName becomes to. The result is the server's text reply.
     */
    override suspend fun fetchDocumentLink(documentIds: List<String>, fileName: String, docName: String): String =
        baiduTranslation(documentIds, fileName, docName)

    override suspend fun fetchDocumentsByIds(documentIds: List<String>): List<Document> = getUserDocumentByIds(documentIds)

    /**
     * offset is passed on as the page query parameter, not as an item offset.
     */
    override suspend fun fetchDocumentsPage(version: Long, offset: Int): List<Document> = getUserDocuments(version, offset)

    override suspend fun fetchProgram(programId: String, language: String): Program = getProgramById(programId, language)

    override suspend fun fetchProgramDocument(programDocumentId: String): ProgramDocument =
        getProgramDocumentById(programDocumentId)

    override suspend fun fetchPrograms(language: String): List<Program> = getProgramLevel0(language)

    /** Asks the server to send a sign-up code to the user name; the code itself arrives by mail. */
    override suspend fun fetchSessionToken(sessionId: String): String {
        // The returned string does not come from the server. Success is signalled only by
        // getRegisterCode not throwing.
        getRegisterCode(sessionId)
        return ""
    }

    /**
     * level becomes the search text, page becomes offset and size becomes limit in searchNews, so
     * level is percent-encoded on the way.
     */
    override suspend fun fetchSubjectClasses(level: String, page: Int, size: Int): List<SubjectClass> =
        searchNews(level, page, size)

    /**
     * The query goes through toString into the URL, as described at getSubjectClassList.
     */
    override suspend fun fetchSubjectsByFilter(query: SubjectQuery): List<SubjectClass> = getSubjectClassList(query)

    override suspend fun fetchUserSetting(): UserSetting = getUserSetting()

    override suspend fun fetchUserTags(): List<UserTag> = getUserTags()

    override suspend fun fetchWordActions(version: Long): List<UserWordAction> = pullUserWordAction(version)

    override suspend fun fetchWordClicks(words: List<String>): List<WordClick> = getUserWordClickByIds(words)

    /**
     * UserInfo is built by position, with username and password in the third and fourth slots and
     * fixed values in the rest.
     */
    override suspend fun login(username: String, password: String): UserSetting =
        userLogin(UserInfo(6, null, username, password, null))

    override suspend fun logoutUser() = logout()

    override suspend fun processLines(lines: List<Line>): List<Line> = getLineExtractor(lines)

    override suspend fun registerUser(registerInfo: RegisterInfo) = userRegister(registerInfo)

    override suspend fun requestVerificationCode(phone: String): String {
        // phone is sent as the userName query value of the sign-up code endpoint. As in
        // fetchSessionToken, the result does not come from the server.
        getRegisterCode(phone)
        return ""
    }

    /**
     * Reuses the sign-up code endpoint, so it triggers the same server action as
     * requestVerificationCode.
     */
    override suspend fun resetPassword(phone: String) = getRegisterCode(phone)

    override suspend fun saveWordClick(wordClick: WordClick): WordClick = addWordClick(wordClick)

    override suspend fun saveWordTranslate(wordTranslate: WordTranslate) = saveTranslate(wordTranslate)

    /** Everything is fetched on demand; there is nothing to push. */
    override suspend fun syncData() {
    }

    override suspend fun translateWords(words: List<String>, sourceLanguage: String, targetLanguage: String): List<WordTranslate> =
        getTranslate(words, sourceLanguage, targetLanguage)

    /**
     * Posts to /document, the same request addNewDocument sends. The server's reply is returned as
     * the document.
     */
    override suspend fun updateDocument(document: Document): Document = addNewDocument(document)

    /**
     * Sends the info to the login endpoint and returns the settings that login replies with.
     */
    override suspend fun updateUserInfo(userInfo: UserInfo): UserSetting = userLogin(userInfo)

    /**
     * tagGroup is sent as the dataId query parameter of saveTags.
     */
    override suspend fun updateUserTags(tagGroup: String, tags: List<UserTag>) = saveTags(tagGroup, tags)

    /** The server has no image upload (images go to COS through MainRepository.uploadImage). */
    override suspend fun uploadImage(hostUrl: String, username: String, password: String, base64Image: String, mimeType: String): String =
        throw UnsupportedOperationException("No image upload on this server")
}

// Stands in for the app's server (the API of CommonRemoteDataSource, see shared/API.md): a small HTTP
// server on this machine that keeps users, sessions, settings, documents, lines, words, action logs,
// tags, news and translations, in memory and in dataDir/state.json. It also stands in for object
// storage and the image host: images uploaded to /image/... are kept in dataDir/cos and served back.
package stubserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** A refusal: the status and the detail sent back as a BadResponse. */
class ApiError(val status: Int, val detail: String) : Exception(detail)

/**
 * The server. `start()` listens on 127.0.0.1 (port 0 = any free port) and returns the port; `url`
 * is then the base URL the app's debug config names. State lives under dataDir.
 */
class ApiStandInServer @JvmOverloads constructor(private val dataDir: File, private val port: Int = 0) {

    private val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }
    private val stateFile = File(dataDir, "state.json")
    private val random = SecureRandom()
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    // The state: every map below is saved to state.json after each change.
    private val users = LinkedHashMap<String, MutableMap<String, JsonElement>>()       // by user name
    private val sessions = LinkedHashMap<String, String>()                               // cookie value -> user name
    private val codes = LinkedHashMap<String, String>()                                  // user name -> sign-up code
    private val documents = LinkedHashMap<String, JsonObject>()                          // by id, with user_id
    private val words = LinkedHashMap<String, JsonObject>()                              // word clicks by id, with user_id
    private val wordActions = ArrayList<JsonObject>()                                    // UserWordAction + user_id
    private val documentActions = ArrayList<JsonObject>()                                // UserDocumentAction + user_id
    private val dataTags = LinkedHashMap<String, List<String>>()                         // user_id/dataId -> tags
    private val savedTranslations = LinkedHashMap<String, JsonObject>()                  // user_id|from|to|query
    private val news = ArrayList<JsonObject>()                                           // articles (see addNews)
    private var release: JsonObject? = null                                              // newest app version

    /** Base URL of the API, once started. */
    val url: String get() = "http://127.0.0.1:" + (server ?: error("not started")).address.port

    @Synchronized
    fun start(): Int {
        dataDir.mkdirs()
        load()
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        val pool = Executors.newFixedThreadPool(4) { r -> Thread(r, "api-stand-in").apply { isDaemon = true } }
        http.executor = pool
        http.createContext("/") { exchange -> handle(exchange) }
        http.start()
        server = http
        executor = pool
        return http.address.port
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
    }

    /** The voice names speech was asked for (POST /document/media name=), oldest first. */
    val speechVoices: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    /** The sign-up code last sent to a user name (it is also written to dataDir/mail/<name>.txt). */
    @Synchronized
    fun sentCode(userName: String): String? = codes[userName]

    /** The documents a user has saved, as kept here (lines with their translations). */
    @Synchronized
    fun documentsOf(userName: String): List<JsonObject> = userDocuments(users.getValue(userName))

    /** The words a user has saved, as kept here. */
    @Synchronized
    fun wordsOf(userName: String): List<JsonObject> = words.values.filter { it.str("user_id") == userId(users.getValue(userName)) }

    /**
     * Publishes a news article: its program (made on first use) and subject, the text split into
     * lines of its program document. A web article gives its page's address (fromUrl); a video gives
     * its videoUrl and each line's span in it (ms). Returns the article's id.
     */
    @Synchronized
    fun addNews(lang: String, program: String, subject: String, title: String, text: String, publishTime: Long = System.currentTimeMillis(),
                fromUrl: String = "", videoUrl: String = "", lineTimes: List<Pair<Int, Int>> = emptyList()): String {
        val id = "n" + (news.size + 1)
        news += buildJsonObject {
            put("id", id); put("lang", lang); put("program", program); put("subject", subject)
            put("title", title); put("text", text); put("publishTime", publishTime)
            put("fromUrl", fromUrl); put("videoUrl", videoUrl)
            put("lineTimes", JsonArray(lineTimes.map { JsonArray(listOf(JsonPrimitive(it.first), JsonPrimitive(it.second))) }))
        }
        save()
        return id
    }

    /** Makes versionCode the newest release; older apps are told to upgrade. */
    @Synchronized
    fun release(versionCode: String, content: String, force: Boolean) {
        release = buildJsonObject { put("versionCode", versionCode); put("content", content); put("force", force) }
        save()
    }

    // ---- HTTP ----

    private class Call(val exchange: HttpExchange, val body: ByteArray) {
        val method: String = exchange.requestMethod.uppercase()
        val path: String = exchange.requestURI.rawPath
        val query: Map<String, String> = parseForm(exchange.requestURI.rawQuery ?: "")
        val text: String get() = String(body, Charsets.UTF_8)
        var setCookie: String? = null
        fun cookie(name: String): String? = exchange.requestHeaders["Cookie"].orEmpty()
            .flatMap { it.split(';') }.map { it.trim() }
            .firstOrNull { it.startsWith("$name=") }?.substringAfter('=')
        fun param(name: String): String = query[name] ?: throw ApiError(400, "missing parameter $name")
    }

    private class Reply(val type: String, val bytes: ByteArray)

    private fun handle(exchange: HttpExchange) {
        try {
            val call = Call(exchange, exchange.requestBody.readBytes())
            val (status, reply) = try {
                200 to route(call)
            } catch (e: ApiError) {
                e.status to jsonReply(badResponse(e.status, e.detail))
            } catch (e: Exception) {
                // A body the server can't read is the caller's fault.
                400 to jsonReply(badResponse(400, e.toString()))
            }
            call.setCookie?.let { exchange.responseHeaders.add("Set-Cookie", it) }
            exchange.responseHeaders.set("Content-Type", reply.type)
            exchange.sendResponseHeaders(status, if (reply.bytes.isEmpty()) -1 else reply.bytes.size.toLong())
            if (reply.bytes.isNotEmpty()) exchange.responseBody.use { it.write(reply.bytes) }
        } finally {
            exchange.close()
        }
    }

    private fun badResponse(status: Int, detail: String) = buildJsonObject {
        put("code", status); put("detail", detail); put("status", status.toString()); put("title", statusTitle(status))
    }

    private fun statusTitle(status: Int) = when (status) {
        400 -> "Bad Request"; 401 -> "Unauthorized"; 403 -> "Forbidden"; 404 -> "Not Found"; 409 -> "Conflict"
        else -> "Error"
    }

    private fun jsonReply(element: JsonElement) =
        Reply("application/json;charset=UTF-8", json.encodeToString(JsonElement.serializer(), withoutNulls(element)).toByteArray())

    /** Absent values are left out rather than sent as null: the app's models take their defaults then. */
    private fun withoutNulls(element: JsonElement): JsonElement = when (element) {
        is JsonObject -> JsonObject(element.filterValues { it !is JsonNull }.mapValues { withoutNulls(it.value) })
        is JsonArray -> JsonArray(element.map { withoutNulls(it) })
        else -> element
    }

    private fun textReply(text: String) = Reply("text/plain;charset=UTF-8", text.toByteArray())

    private val empty = Reply("text/plain", ByteArray(0))

    private fun route(call: Call): Reply {
        val parts = call.path.trim('/').split('/').map { URLDecoder.decode(it, "UTF-8") }
        val route = call.method + " /" + parts.joinToString("/")
        synchronized(this) {
            return when {
                route == "POST /auth/register" -> register(call)
                route == "POST /auth/login" -> if (call.query["platform"] != null) thirdLogin(call) else login(call)
                route == "GET /auth/logout" -> { call.cookie(SESSION)?.let { sessions.remove(it) }; save(); empty }
                route == "GET /auth/code" -> sendCode(call)
                route == "GET /auth/close/account" -> closeAccount(call)
                route == "GET /setting" -> jsonReply(setting(user(call)))
                route == "POST /setting" -> saveSetting(call)
                route == "POST /browser/cut/word" -> jsonReply(cutWords(call.text))
                route == "GET /tag" -> jsonReply(userTags(user(call)))
                route == "GET /tag/data" -> textReply(tagsOf(user(call), call.param("dataId")).joinToString("") { "$it," })
                route == "POST /tag" -> saveTags(call)
                route == "POST /word/list" -> wordList(call)
                route == "POST /word" -> saveWord(call)
                call.method == "DELETE" && parts.size == 2 && parts[0] == "word" -> deleteWord(call, parts[1])
                route == "GET /action/word" -> jsonReply(actionsAfter(wordActions, user(call), call.param("createTime")))
                route == "GET /action/document" -> jsonReply(actionsAfter(documentActions, user(call), call.param("createTime")))
                route == "GET /app/news/level0" -> jsonReply(JsonArray(programs(call.query["lang"]).map { program(it, false) }))
                call.method == "GET" && parts.size == 4 && route.startsWith("GET /app/news/program/") ->
                    jsonReply(program(programs(call.query["lang"]).firstOrNull { programId(it) == parts[3] }
                        ?: programs(null).firstOrNull { programId(it) == parts[3] }
                        ?: throw ApiError(404, "no program ${parts[3]}"), true))
                route == "GET /app/news/list" -> jsonReply(subjectList(call))
                route == "GET /app/news/search" -> jsonReply(searchNews(call))
                call.method == "GET" && parts.size == 3 && route.startsWith("GET /program/document/") -> jsonReply(programDocument(parts[2]))
                route == "GET /app/checkVersion" -> jsonReply(checkVersion(call))
                route == "GET /file/cos/key" -> jsonReply(cosKey(user(call)))
                call.method == "PUT" && parts[0] == "image" -> putImage(call)
                call.method == "GET" && parts[0] == "image" -> Reply("image/jpeg", imageFile(call.path).takeIf { it.isFile }?.readBytes()
                    ?: throw ApiError(404, "no image ${call.path}"))
                route == "GET /document/all" -> jsonReply(JsonArray(userDocuments(user(call))))
                route == "GET /document" -> jsonReply(documentPage(call))
                route == "POST /document/list" -> {
                    val uid = userId(user(call))
                    jsonReply(JsonArray(stringList(call.text).mapNotNull { documents[it] }.filter { it.str("user_id") == uid }))
                }
                route == "POST /document/media" -> media(call)
                call.method == "GET" && parts.size == 2 && parts[0] == "document" -> getDocument(call, parts[1])
                route == "POST /document" -> jsonReply(saveDocument(user(call), json.parseToJsonElement(call.text).jsonObject))
                call.method == "DELETE" && parts.size == 2 && parts[0] == "document" -> deleteDocument(call, parts[1])
                route == "POST /line/update" -> jsonReply(updateLines(user(call), json.parseToJsonElement(call.text).jsonArray))
                route == "POST /line/extractor" -> jsonReply(JsonArray(json.parseToJsonElement(call.text).jsonArray.map { extractLine(it.jsonObject) }))
                route == "POST /app/translate/query" -> jsonReply(translateQuery(call))
                route == "POST /app/translate/list" -> jsonReply(translateList(call))
                route == "POST /app/translate" -> saveTranslation(call)
                else -> throw ApiError(404, "no such endpoint: ${call.method} ${call.path}")
            }
        }
    }

    // ---- users and sessions ----

    private fun register(call: Call): Reply {
        val info = json.parseToJsonElement(call.text).jsonObject
        val name = info.str("username").orEmpty().trim()
        val password = info.str("password").orEmpty()
        if (name.isEmpty() || password.isEmpty()) throw ApiError(400, "user name and password are required")
        if (password != info.str("password1")) throw ApiError(400, "the passwords differ")
        if (users.containsKey(name)) throw ApiError(409, "user $name exists")
        val sent = codes[name] ?: throw ApiError(400, "no code was sent to $name")
        if (sent != info.str("code")) throw ApiError(400, "wrong code")
        codes.remove(name)
        newUser(name, password, info.str("uuid"))
        save()
        return empty
    }

    private fun newUser(name: String, password: String?, openId: String?): MutableMap<String, JsonElement> {
        val salt = hex(ByteArray(8).also { random.nextBytes(it) })
        val user = mutableMapOf<String, JsonElement>(
            "id" to JsonPrimitive(UUID.randomUUID().toString().replace("-", "")),
            "name" to JsonPrimitive(name),
            "salt" to JsonPrimitive(salt),
            "hash" to (password?.let { JsonPrimitive(hash(salt, it)) } ?: JsonNull),
            "openId" to (openId?.let { JsonPrimitive(it) } ?: JsonNull)
        )
        user["setting"] = buildJsonObject {
            put("language", "zh"); put("country", "CN"); put("from", "en"); put("to", "zh")
            put("platform", "android"); put("userName", name); put("userID", user.getValue("id").jsonPrimitive.content)
            put("headimgurl", ""); put("openId", openId ?: "")
        }
        users[name] = user
        return user
    }

    private fun login(call: Call): Reply {
        val info = json.parseToJsonElement(call.text).jsonObject
        val name = info.str("username").orEmpty().trim()
        val user = users[name]
        val hash = user?.get("hash")?.jsonPrimitive?.contentOrNull
        if (user == null || hash == null || hash != hash(user.str("salt"), info.str("password").orEmpty())) {
            throw ApiError(401, "wrong user name or password")
        }
        return startSession(call, user)
    }

    /** WeChat sign-in: the code names the WeChat account; its first sign-in makes the user. */
    private fun thirdLogin(call: Call): Reply {
        val platform = call.param("platform")
        val code = call.param("code")
        if (code.isBlank()) throw ApiError(400, "no code")
        val openId = hex(MessageDigest.getInstance("SHA-256").digest("$platform:$code".toByteArray())).take(28)
        val name = "$platform-$openId"
        val user = users[name] ?: newUser(name, null, openId)
        return startSession(call, user)
    }

    private fun startSession(call: Call, user: Map<String, JsonElement>): Reply {
        val session = hex(ByteArray(16).also { random.nextBytes(it) })
        sessions[session] = user.str("name")!!
        call.setCookie = "$SESSION=$session; Path=/; HttpOnly"
        save()
        return jsonReply(setting(user))
    }

    private fun sendCode(call: Call): Reply {
        val name = call.param("userName").trim()
        if (name.isEmpty()) throw ApiError(400, "no user name")
        val code = (100000 + random.nextInt(900000)).toString()
        codes[name] = code
        File(dataDir, "mail").apply { mkdirs() }.resolve(name.replace(Regex("[^\\w.@-]"), "_") + ".txt")
            .writeText("Your sign-up code: $code\n")
        save()
        return empty
    }

    private fun closeAccount(call: Call): Reply {
        val user = user(call)
        val uid = userId(user)
        users.remove(user.str("name"))
        sessions.values.removeAll { it == user.str("name") }
        documents.values.removeAll { it.str("user_id") == uid }
        words.values.removeAll { it.str("user_id") == uid }
        wordActions.removeAll { it.str("user_id") == uid }
        documentActions.removeAll { it.str("user_id") == uid }
        dataTags.keys.removeAll { it.startsWith("$uid/") }
        savedTranslations.keys.removeAll { it.startsWith("$uid|") }
        save()
        return empty
    }

    /** The signed-in user of the call's session cookie; 401 without one. */
    private fun user(call: Call): MutableMap<String, JsonElement> {
        val name = call.cookie(SESSION)?.let { sessions[it] } ?: throw ApiError(401, "not signed in")
        return users[name] ?: throw ApiError(401, "not signed in")
    }

    private fun userId(user: Map<String, JsonElement>): String = user.str("id")!!

    private fun setting(user: Map<String, JsonElement>) = user.getValue("setting").jsonObject

    private fun saveSetting(call: Call): Reply {
        val user = user(call)
        val sent = json.parseToJsonElement(call.text).jsonObject
        // The user's own name and id stay the server's.
        user["setting"] = JsonObject(setting(user) + sent.filterValues { it !is JsonNull } + mapOf(
            "userName" to JsonPrimitive(user.str("name")), "userID" to JsonPrimitive(userId(user))))
        save()
        return empty
    }

    // ---- documents and lines ----

    private fun userDocuments(user: Map<String, JsonElement>): List<JsonObject> {
        val uid = userId(user)
        return documents.values.filter { it.str("user_id") == uid }
    }

    /** A page of the user's documents, newest first: those modified before modifyTime, or the newest for 0. */
    private fun documentPage(call: Call): JsonArray {
        val before = call.param("modifyTime").toLong()
        val size = call.param("page").toInt().coerceAtLeast(1)
        return JsonArray(userDocuments(user(call)).filter { before == 0L || it.long("modify_time") < before }
            .sortedByDescending { it.long("modify_time") }.take(size))
    }

    /** A document the user doesn't have comes back with a blank id: the app's sign of "no such document". */
    private fun getDocument(call: Call, id: String): Reply {
        val doc = documents[id]?.takeIf { it.str("user_id") == userId(user(call)) }
        return jsonReply(doc ?: buildJsonObject { put("id", "") })
    }

    private fun saveDocument(user: Map<String, JsonElement>, sent: JsonObject): JsonObject {
        val uid = userId(user)
        val id = sent.str("id")?.takeIf { it.isNotBlank() } ?: newId()
        val old = documents[id]
        if (old != null && old.str("user_id") != uid) throw ApiError(403, "document $id is not yours")
        val now = nowSeconds()
        val lines = (sent["lines"] as? JsonArray ?: old?.get("lines") as? JsonArray ?: JsonArray(emptyList()))
            .flatMap { lineAndChildes(it.jsonObject, id, uid, sent.int("type"), now) }
        val doc = JsonObject((old ?: emptyMap()) + sent + mapOf(
            "id" to JsonPrimitive(id),
            "user_id" to JsonPrimitive(uid),
            "create_time" to JsonPrimitive(old?.long("create_time")?.takeIf { it > 0 } ?: sent.long("create_time").takeIf { it > 0 } ?: now),
            "modify_time" to JsonPrimitive(now),
            "lines" to JsonArray(lines.sortedBy { it.double("sort") })
        ))
        documents[id] = doc
        logDocument(uid, id, if (old == null) 1 else 3)
        save()
        return doc
    }

    /** A line and its translations (childes), each translation kept as a line of its own that names the line its parent. */
    private fun lineAndChildes(sent: JsonObject, docId: String, uid: String, docType: Int, now: Long): List<JsonObject> {
        val parent = line(JsonObject(sent - "childes"), docId, uid, docType, now)
        return listOf(parent) + (sent["childes"] as? JsonArray).orEmpty().map { child ->
            line(JsonObject(child.jsonObject + mapOf("parent_id" to parent["id"]!!, "sort" to (parent["sort"] ?: JsonPrimitive(0.0)))),
                docId, uid, docType, now)
        }
    }

    private fun line(sent: JsonObject, docId: String, uid: String, docType: Int, now: Long) = JsonObject(sent + mapOf(
        "id" to JsonPrimitive(sent.str("id")?.takeIf { it.isNotBlank() } ?: newId()),
        "doc_id" to JsonPrimitive(docId),
        "user_id" to JsonPrimitive(uid),
        "doc_type" to JsonPrimitive(if (sent.containsKey("doc_type")) sent.int("doc_type") else docType),
        "modify_time" to JsonPrimitive(now),
        "doc_modify_time" to JsonPrimitive(now)
    ))

    /** Adds or changes the lines of their documents (edit_state 2 takes a line out); returns the last document. */
    private fun updateLines(user: Map<String, JsonElement>, sent: JsonArray): JsonObject {
        val uid = userId(user)
        if (sent.isEmpty()) throw ApiError(400, "no lines")
        var last: JsonObject? = null
        for ((docId, group) in sent.map { it.jsonObject }.groupBy { it.str("doc_id")?.takeIf { id -> id.isNotBlank() } ?: "" }) {
            val id = docId.ifEmpty { newId() }
            val old = documents[id]
            if (old != null && old.str("user_id") != uid) throw ApiError(403, "document $id is not yours")
            val now = nowSeconds()
            val byId = LinkedHashMap<String, JsonObject>()
            (old?.get("lines") as? JsonArray)?.forEach { byId[it.jsonObject.str("id").orEmpty()] = it.jsonObject }
            for (l in group) for (lineObj in lineAndChildes(l, id, uid, old?.int("type") ?: l.int("doc_type"), now)) {
                if (lineObj.int("edit_state") == 2) byId.remove(lineObj.str("id")) else byId[lineObj.str("id")!!] = lineObj
            }
            val doc = JsonObject((old ?: mapOf(
                "title" to JsonPrimitive(titleOf(group)), "type" to JsonPrimitive(group.first().int("doc_type")),
                "create_time" to JsonPrimitive(now))) + mapOf(
                "id" to JsonPrimitive(id), "user_id" to JsonPrimitive(uid), "modify_time" to JsonPrimitive(now),
                "lines" to JsonArray(byId.values.sortedBy { it.double("sort") })))
            documents[id] = doc
            logDocument(uid, id, if (old == null) 1 else 3)
            last = doc
        }
        save()
        return last!!
    }

    private fun titleOf(lines: List<JsonObject>): String =
        lines.sortedBy { it.double("sort") }.firstNotNullOfOrNull { it.str("words")?.takeIf { w -> w.isNotBlank() } }
            ?.trim()?.take(40) ?: "Untitled"

    private fun deleteDocument(call: Call, id: String): Reply {
        val uid = userId(user(call))
        val doc = documents[id] ?: throw ApiError(404, "no document $id")
        if (doc.str("user_id") != uid) throw ApiError(403, "document $id is not yours")
        documents.remove(id)
        dataTags.remove("$uid/$id")
        logDocument(uid, id, 2)
        save()
        return empty
    }

    private fun logDocument(uid: String, docId: String, editState: Int) {
        documentActions += buildJsonObject {
            put("id", newId()); put("create_time", nextActionTime()); put("doc_id", docId)
            put("edit_state", editState); put("user_id", uid)
        }
    }

    /** The words of a line with where each sits, as Extractor objects (type 1 a word, 0 anything else). */
    private fun extractLine(line: JsonObject): JsonObject {
        val text = line.str("words").orEmpty()
        val extractors = tokens(text).map { (start, token) ->
            buildJsonObject {
                put("id", line.str("id").orEmpty() + "-" + start)
                put("line_id", line.str("id")); put("doc_id", line.str("doc_id")); put("doc_type", line.int("doc_type"))
                put("word", token); put("type", if (token[0].isLetterOrDigit()) 1 else 0)
                put("position", start); put("length", token.length); put("highlight", false)
            }
        }
        return JsonObject(line + mapOf("extractors" to JsonArray(extractors)))
    }

    // ---- words, actions and tags ----

    private fun wordList(call: Call): Reply {
        val uid = userId(user(call))
        return jsonReply(JsonArray(stringList(call.text).mapNotNull { words[it] }.filter { it.str("user_id") == uid }))
    }

    private fun saveWord(call: Call): Reply {
        val uid = userId(user(call))
        val sent = json.parseToJsonElement(call.text).jsonObject
        if (sent.str("word").isNullOrBlank()) throw ApiError(400, "no word")
        val id = sent.str("id")?.takeIf { it.isNotBlank() } ?: newId()
        val old = words[id]
        if (old != null && old.str("user_id") != uid) throw ApiError(403, "word $id is not yours")
        // A word's times are the server's, in seconds as the app reads them (its day check, dates, paging);
        // the app's own millisecond stamp is not kept.
        val now = nowSeconds()
        val word = JsonObject((old ?: emptyMap()) + sent + mapOf(
            "id" to JsonPrimitive(id), "user_id" to JsonPrimitive(uid),
            "create_time" to JsonPrimitive(old?.long("create_time") ?: now),
            "modify_time" to JsonPrimitive(now),
            "ascii" to JsonPrimitive(sent.str("word")!!.first().lowercaseChar().code)))
        words[id] = word
        logWord(uid, id, if (old == null) 1 else 3)
        save()
        return jsonReply(word)
    }

    private fun deleteWord(call: Call, id: String): Reply {
        val uid = userId(user(call))
        val word = words[id] ?: throw ApiError(404, "no word $id")
        if (word.str("user_id") != uid) throw ApiError(403, "word $id is not yours")
        words.remove(id)
        logWord(uid, id, 2)
        save()
        return empty
    }

    private fun logWord(uid: String, wordId: String, editState: Int) {
        wordActions += buildJsonObject {
            put("id", newId()); put("create_time", nextActionTime()); put("word_id", wordId)
            put("edit_state", editState); put("user_id", uid)
        }
    }

    private fun actionsAfter(log: List<JsonObject>, user: Map<String, JsonElement>, createTime: String): JsonArray {
        val uid = userId(user)
        val after = createTime.toLong()
        return JsonArray(log.filter { it.str("user_id") == uid && it.long("create_time") > after })
    }

    private fun tagsOf(user: Map<String, JsonElement>, dataId: String) = dataTags["${userId(user)}/$dataId"].orEmpty()

    /** The user's tags, all of them unchecked, in the order first used. */
    private fun userTags(user: Map<String, JsonElement>): JsonArray {
        val uid = userId(user)
        val tags = dataTags.filterKeys { it.startsWith("$uid/") }.values.flatten().distinct()
        return JsonArray(tags.map { tag -> buildJsonObject { put("id", idOf(tag)); put("tag", tag); put("checked", false) } })
    }

    /** Sets the tags of a data item: the checked UserTags of the body (a body-less call clears them). */
    private fun saveTags(call: Call): Reply {
        val user = user(call)
        val dataId = call.param("dataId")
        val body = call.text.trim()
        val tags = if (body.isEmpty()) emptyList() else json.parseToJsonElement(body).jsonArray.map { it.jsonObject }
            .filter { it["checked"]?.jsonPrimitive?.contentOrNull != "false" }.mapNotNull { it.str("tag")?.trim() }
            .filter { it.isNotEmpty() }.distinct()
        val key = "${userId(user)}/$dataId"
        if (tags.isEmpty()) dataTags.remove(key) else dataTags[key] = tags
        save()
        return empty
    }

    // ---- news ----

    private fun programs(lang: String?): List<String> =
        news.filter { lang.isNullOrEmpty() || it.str("lang") == lang }.map { it.str("program")!! }.distinct()

    private fun programId(program: String) = idOf("program:$program")

    private fun program(name: String, withSubjects: Boolean): JsonObject {
        val articles = news.filter { it.str("program") == name }
        val pid = programId(name)
        return buildJsonObject {
            put("id", pid); put("title", name); put("type", "news")
            put("country", articles.first().str("lang")); put("region", articles.first().str("lang"))
            put("image", ""); put("sorted", programs(null).indexOf(name))
            put("programs", JsonArray(emptyList()))
            put("subjectList", JsonArray(if (!withSubjects) emptyList() else articles.map { it.str("subject")!! }.distinct().map { s ->
                buildJsonObject {
                    put("id", idOf("subject:$name/$s")); put("title", s); put("image", ""); put("desc", s)
                    put("programId", pid); put("lang", articles.first().str("lang"))
                    put("subjectClassList", JsonArray(emptyList()))
                }
            }))
        }
    }

    private fun subjectClass(article: JsonObject) = buildJsonObject {
        val program = article.str("program")!!
        put("id", article.str("id")); put("title", article.str("title")); put("translation", translateText(article.str("title")!!, "en", "zh"))
        put("image", ""); put("type", "news"); put("url", "/program/document/" + article.str("id"))
        put("publishTime", publishTime(article.long("publishTime")))
        put("content", article.str("text")!!.take(120))
        put("subjectId", idOf("subject:$program/${article.str("subject")}")); put("programId", programId(program))
    }

    private fun publishTime(ms: Long) = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(ms))

    /** Articles of a program or subject, newest first; "pull" gives those after the cursor, "push" those before it. */
    private fun subjectList(call: Call): JsonArray {
        val q = call.query
        val limit = q["limit"]?.toIntOrNull() ?: 20
        val cursor = q["cursor"]
        val list = news.map { subjectClass(it) to it }
            .filter { (sc, a) ->
                (q["programId"] == null || sc.str("programId") == q["programId"]) &&
                    (q["subjectId"] == null || sc.str("subjectId") == q["subjectId"]) &&
                    (q["lang"] == null || a.str("lang") == q["lang"])
            }
            .map { it.first }
            .filter { sc ->
                val t = sc.str("publishTime")!!
                when {
                    cursor.isNullOrEmpty() -> true
                    q["action"] == "pull" -> t > cursor
                    else -> t < cursor
                }
            }
            .sortedByDescending { it.str("publishTime") }
        return JsonArray(list.take(limit))
    }

    private fun searchNews(call: Call): JsonArray {
        val search = call.param("search").lowercase()
        val offset = call.query["offset"]?.toIntOrNull() ?: 0
        val limit = call.query["limit"]?.toIntOrNull() ?: 20
        return JsonArray(news.filter { it.str("title")!!.lowercase().contains(search) || it.str("text")!!.lowercase().contains(search) }
            .sortedByDescending { it.long("publishTime") }.drop(offset).take(limit).map { subjectClass(it) })
    }

    private fun programDocument(id: String): JsonObject {
        val article = news.firstOrNull { it.str("id") == id } ?: throw ApiError(404, "no article $id")
        val time = article.long("publishTime") / 1000
        val sentences = Regex("[^.!?。！？]+[.!?。！？]*").findAll(article.str("text")!!).map { it.value.trim() }.filter { it.isNotEmpty() }
        return buildJsonObject {
            // Type 3 is a video document, 1 a web article (the app's document types).
            val video = article.str("videoUrl").orEmpty()
            val type = if (video.isEmpty()) 1 else 3
            val times = article["lineTimes"]?.jsonArray
            put("id", id); put("image", ""); put("title", article.str("title")); put("modifyTime", time); put("type", type)
            put("userID", ""); put("createTime", time); put("local", article.str("lang")); put("fromUrl", article.str("fromUrl").orEmpty())
            put("video_url", video)
            put("lines", JsonArray(sentences.mapIndexed { i, s ->
                extractLine(buildJsonObject {
                    put("id", "$id-$i"); put("sort", i.toDouble()); put("words", s); put("doc_id", id); put("doc_type", type)
                    put("lang", article.str("lang")); put("modify_time", time); put("doc_modify_time", time)
                    times?.getOrNull(i)?.jsonArray?.let { put("videoStart", it[0]); put("videoEnd", it[1]) }
                })
            }.toList()))
        }
    }

    // ---- app version and upload key ----

    private fun checkVersion(call: Call): JsonObject {
        val asked = call.param("versionCode")
        val newest = release
        val newer = newest != null && (newest.str("versionCode")!!.toLongOrNull() ?: 0) > (asked.toLongOrNull() ?: 0)
        return buildJsonObject {
            put("platform", "android")
            put("versionCode", if (newer) newest!!.str("versionCode") else asked)
            put("upgradeUrl", if (newer) "$url/app/download/${newest!!.str("versionCode")}.apk" else "")
            put("content", if (newer) newest!!.str("content") else "")
            put("force", newer && newest!!["force"]?.jsonPrimitive?.content == "true")
        }
    }

    /** Upload credentials of the user, fresh for 30 minutes. */
    private fun cosKey(user: Map<String, JsonElement>): JsonObject {
        val now = System.currentTimeMillis() / 1000
        return buildJsonObject {
            put("Credentials", buildJsonObject {
                put("TmpSecretId", "tmp-" + userId(user).take(8) + "-" + hex(ByteArray(6).also { random.nextBytes(it) }))
                put("TmpSecretKey", hex(ByteArray(16).also { random.nextBytes(it) }))
                put("Token", hex(ByteArray(24).also { random.nextBytes(it) }))
            })
            put("ExpiredTime", now + 1800); put("StartTime", now)
            put("Expiration", Instant.ofEpochSecond(now + 1800).toString()); put("RequestId", UUID.randomUUID().toString())
        }
    }

    /** Where an uploaded image (path /image/...) is kept: dataDir/cos/image/.... */
    private fun imageFile(path: String) = File(dataDir, "cos/" + path.trim('/'))

    /** Object storage's upload: the body, which must match its Content-MD5, kept at its path; read back with GET. */
    private fun putImage(call: Call): Reply {
        val md5 = java.util.Base64.getEncoder().encodeToString(MessageDigest.getInstance("MD5").digest(call.body))
        if (call.exchange.requestHeaders.getFirst("Content-MD5") != md5) throw ApiError(400, "Content-MD5 differs")
        imageFile(call.path).apply { parentFile.mkdirs() }.writeBytes(call.body)
        return empty
    }

    // ---- translation and speech ----

    private fun translateList(call: Call): JsonArray {
        val from = call.query["from"] ?: "en"
        val to = call.query["to"] ?: "zh"
        val uid = call.cookie(SESSION)?.let { sessions[it] }?.let { users[it] }?.let { userId(it) }
        return JsonArray(stringList(call.text).map { query ->
            uid?.let { savedTranslations["$it|$from|$to|${query.lowercase()}"] } ?: wordTranslate(query, from, to)
        })
    }

    private fun wordTranslate(query: String, from: String, to: String): JsonObject {
        val entry = if (from.startsWith("zh")) WordList.chinese[query.trim()] else WordList.lookupEnglish(query.trim())
        val translation = when {
            entry != null -> if (from.startsWith("zh")) entry.word else entry.gloss
            // A text of several words (a sentence) is translated word by word, as news titles are.
            from.startsWith("zh") || tokens(query).count { it.second[0].isLetter() } > 1 ->
                translateText(query, from, to).takeIf { it != query }
            else -> null
        }
        return buildJsonObject {
            put("id", idOf("$from|$to|${query.lowercase()}")); put("platform", "wordlist"); put("query", query)
            put("from", from); put("to", to); put("translation", translation)
            if (from.startsWith("en")) {
                ipa(query, "en-gb")?.let { put("ukPhonetic", it) }; ipa(query, "en-us")?.let { put("usPhonetic", it) }
            }
            put("explains", entry?.let { "${it.wordClass}. ${it.gloss}" }); put("wordClass", entry?.wordClass)
            put("rank", if (entry == null) 0 else 1); put("originalQuery", entry?.word ?: query)
        }
    }

    /** The IPA of an English text in a voice (en-gb, en-us), from Debian's espeak-ng; null without it. */
    private fun ipa(text: String, voice: String): String? = runCatching {
        val espeak = ProcessBuilder("espeak-ng", "-q", "--ipa", "-v", voice, "--stdin").redirectError(ProcessBuilder.Redirect.DISCARD).start()
        espeak.outputStream.use { it.write(text.toByteArray()) }
        val out = espeak.inputStream.bufferedReader().readText()
        out.trim().replace(Regex("\\s+"), " ").takeIf { espeak.waitFor() == 0 && it.isNotEmpty() }
    }.getOrNull()

    /** Translates a text word by word: known words get their gloss, the rest stays as it is. */
    private fun translateText(text: String, from: String, to: String): String {
        if (from.startsWith("zh")) {
            val out = StringBuilder()
            var i = 0
            while (i < text.length) {
                val hit = (minOf(WordList.longestGloss, text.length - i) downTo 1).firstNotNullOfOrNull { n ->
                    WordList.chinese[text.substring(i, i + n)]?.let { n to it.word }
                }
                if (hit != null) {
                    if (out.isNotEmpty() && !out.last().isWhitespace()) out.append(' ')
                    out.append(hit.second); i += hit.first
                } else {
                    out.append(text[i]); i++
                }
            }
            return out.toString()
        }
        return tokens(text).joinToString("") { (_, t) ->
            if (t[0].isLetter()) WordList.lookupEnglish(t)?.gloss ?: t else if (t.isBlank()) "" else t
        }
    }

    private fun translateQuery(call: Call): JsonArray {
        val query = json.parseToJsonElement(call.text).jsonObject
        val from = query.str("srcLang") ?: "en"
        val to = query.str("targetLang") ?: "zh"
        val texts = (query["words"] as? JsonArray)?.map { it.jsonPrimitive.content }.orEmpty()
        return JsonArray(texts.map { src ->
            buildJsonObject { put("src", src); put("dst", translateText(src, from, to)) }
        })
    }

    private fun saveTranslation(call: Call): Reply {
        val uid = userId(user(call))
        val sent = json.parseToJsonElement(call.text).jsonObject
        val query = sent.str("query")?.takeIf { it.isNotBlank() } ?: throw ApiError(400, "no query")
        val from = sent.str("from") ?: "en"
        val to = sent.str("to") ?: "zh"
        savedTranslations["$uid|$from|$to|${query.lowercase()}"] = JsonObject(sent + mapOf(
            "id" to JsonPrimitive(sent.str("id")?.takeIf { it.isNotBlank() } ?: idOf("$uid|$from|$to|$query")),
            "platform" to JsonPrimitive("user")))
        save()
        return empty
    }

    /** Speech of the form field text: a WAV, or with format=json its word and sentence marks, one JSON a line. */
    private fun media(call: Call): Reply {
        val form = parseForm(call.text)
        val text = form["text"] ?: throw ApiError(400, "no text")
        if (text.isBlank()) throw ApiError(400, "no text")
        call.query["name"]?.let { speechVoices.add(it) }
        val speech = Speech.of(text)
        if (call.query["format"] == "json") {
            return textReply(speech.marks.joinToString("\n") { m ->
                json.encodeToString(JsonObject.serializer(), buildJsonObject {
                    put("time", m.time); put("type", m.type); put("start", m.start); put("end", m.end); put("value", m.value)
                })
            })
        }
        return Reply("audio/wav", speech.wav())
    }

    /** Cuts a text (or a JSON list of {id, text} nodes) into words, each with the nodes it occurs in. */
    private fun cutWords(body: String): JsonArray {
        val element = runCatching { json.parseToJsonElement(body) }.getOrNull()
        val nodes: List<Pair<String?, String>> = when {
            element is JsonArray -> element.mapIndexed { i, e ->
                if (e is JsonObject) (e.str("id") ?: i.toString()) to (e.str("text") ?: e.str("value") ?: e.str("word") ?: "")
                else null to e.jsonPrimitive.content
            }
            element is JsonPrimitive && element.isString -> listOf(null to element.content)
            element is JsonObject -> listOf(element.str("id") to (element.str("text") ?: ""))
            else -> listOf(null to body)
        }
        val found = LinkedHashMap<String, MutableList<String>>()
        for ((nodeId, text) in nodes) {
            for (word in cut(text)) {
                val ids = found.getOrPut(word) { ArrayList() }
                if (nodeId != null && nodeId !in ids) ids += nodeId
            }
        }
        return JsonArray(found.map { (word, ids) ->
            buildJsonObject { put("id", idOf("word:" + word.lowercase())); put("word", word); put("nodeIds", JsonArray(ids.map { JsonPrimitive(it) })) }
        })
    }

    /** Latin words as they are; Chinese by longest match against the glosses, else a character at a time. */
    private fun cut(text: String): List<String> {
        val out = ArrayList<String>()
        var i = 0
        while (i < text.length) {
            val c = text[i]
            when {
                Character.UnicodeScript.of(c.code) == Character.UnicodeScript.HAN -> {
                    val n = (minOf(WordList.longestGloss, text.length - i) downTo 1)
                        .firstOrNull { WordList.chinese.containsKey(text.substring(i, i + it)) } ?: 1
                    out += text.substring(i, i + n); i += n
                }
                c.isLetterOrDigit() -> {
                    val start = i
                    while (i < text.length && (text[i].isLetterOrDigit() || text[i] == '\'') &&
                        Character.UnicodeScript.of(text[i].code) != Character.UnicodeScript.HAN) i++
                    out += text.substring(start, i)
                }
                else -> i++
            }
        }
        return out
    }

    // ---- helpers ----

    private var lastActionTime = 0L

    /** Action times are milliseconds, strictly rising, so "after createTime" never skips one. */
    private fun nextActionTime(): Long {
        lastActionTime = maxOf(lastActionTime + 1, System.currentTimeMillis())
        return lastActionTime
    }

    private fun nowSeconds() = System.currentTimeMillis() / 1000

    private fun newId() = UUID.randomUUID().toString().replace("-", "")

    private fun stringList(body: String) = json.parseToJsonElement(body).let { if (it is JsonNull) JsonArray(emptyList()) else it.jsonArray }
        .map { it.jsonPrimitive.content }

    private fun save() {
        val state = buildJsonObject {
            put("users", JsonObject(users.mapValues { JsonObject(it.value) }))
            put("sessions", JsonObject(sessions.mapValues { JsonPrimitive(it.value) }))
            put("codes", JsonObject(codes.mapValues { JsonPrimitive(it.value) }))
            put("documents", JsonObject(documents))
            put("words", JsonObject(words))
            put("wordActions", JsonArray(wordActions))
            put("documentActions", JsonArray(documentActions))
            put("dataTags", JsonObject(dataTags.mapValues { e -> JsonArray(e.value.map { JsonPrimitive(it) }) }))
            put("savedTranslations", JsonObject(savedTranslations))
            put("news", JsonArray(news))
            put("release", release ?: JsonNull)
            put("lastActionTime", lastActionTime)
        }
        val tmp = File(dataDir, "state.json.tmp")
        tmp.writeText(json.encodeToString(JsonObject.serializer(), state))
        if (!tmp.renameTo(stateFile)) { stateFile.delete(); tmp.renameTo(stateFile) }
    }

    private fun load() {
        if (!stateFile.isFile) return
        val s = json.parseToJsonElement(stateFile.readText()).jsonObject
        s["users"]?.jsonObject?.forEach { (k, v) -> users[k] = v.jsonObject.toMutableMap() }
        s["sessions"]?.jsonObject?.forEach { (k, v) -> sessions[k] = v.jsonPrimitive.content }
        s["codes"]?.jsonObject?.forEach { (k, v) -> codes[k] = v.jsonPrimitive.content }
        s["documents"]?.jsonObject?.forEach { (k, v) -> documents[k] = v.jsonObject }
        s["words"]?.jsonObject?.forEach { (k, v) -> words[k] = v.jsonObject }
        s["wordActions"]?.jsonArray?.forEach { wordActions += it.jsonObject }
        s["documentActions"]?.jsonArray?.forEach { documentActions += it.jsonObject }
        s["dataTags"]?.jsonObject?.forEach { (k, v) -> dataTags[k] = v.jsonArray.map { it.jsonPrimitive.content } }
        s["savedTranslations"]?.jsonObject?.forEach { (k, v) -> savedTranslations[k] = v.jsonObject }
        s["news"]?.jsonArray?.forEach { news += it.jsonObject }
        release = s["release"] as? JsonObject
        lastActionTime = s["lastActionTime"]?.jsonPrimitive?.longOrNull ?: 0L
    }

    companion object {
        /** Name of the session cookie. */
        const val SESSION = "SESSION"

        private fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02x".format(it) }

        private fun hash(salt: String?, password: String) =
            hex(MessageDigest.getInstance("SHA-256").digest("$salt:$password".toByteArray()))

        /** A stable id of a name (tags, cut words, translations). */
        private fun idOf(name: String) = hex(MessageDigest.getInstance("SHA-256").digest(name.toByteArray())).take(24)

        private fun parseForm(raw: String): Map<String, String> = raw.split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }

        /** Runs of letters/digits/apostrophes and single other characters, with their offsets. */
        private fun tokens(text: String): List<Pair<Int, String>> {
            val out = ArrayList<Pair<Int, String>>()
            var i = 0
            while (i < text.length) {
                val start = i
                if (text[i].isLetterOrDigit()) {
                    while (i < text.length && (text[i].isLetterOrDigit() || text[i] == '\'')) i++
                } else i++
                out += start to text.substring(start, i)
            }
            return out
        }

        private fun Map<String, JsonElement>.str(key: String): String? = (this[key] as? JsonPrimitive)?.contentOrNull
        private fun Map<String, JsonElement>.long(key: String): Long = (this[key] as? JsonPrimitive)?.longOrNull ?: 0L
        private fun Map<String, JsonElement>.int(key: String): Int = long(key).toInt()
        private fun Map<String, JsonElement>.double(key: String): Double =
            (this[key] as? JsonPrimitive)?.contentOrNull?.toDoubleOrNull() ?: 0.0
    }
}

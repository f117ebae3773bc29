/*
 * Runs a minimal HTTP/1.1 server. start binds a socket and spawns an accept thread that hands each
 * connection to a pooled worker. There serve reads the request line, skips the headers, routes by
 * path and writes one response. respond always sends Content-Length and Connection: close, and
 * serve closes the socket after that one answer, so a connection carries one request. The database
 * field must be set before /query can answer; until then that route replies 400. stop closes the
 * listening socket, which ends the accept loop, and shuts down the pool so queued workers still
 * finish.
 */
package unnamed

import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.io.OutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URLDecoder
import java.util.concurrent.Executors
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * A small HTTP server on this device, for the app's web pages and for debugging:
 * GET /ping answers "ok"; GET /files/<path> serves a file under the app's cache directory (audio,
 * images, subtitles); GET /query?sql=select ... answers the rows of a read-only query on the
 * database as a JSON array of objects. host null means this device only (the loopback address),
 * and no other site's page may read the answers.
 */
class LocalServer(val host: String?, val port: Int, val container: AppContext) {

    /** The app database; set by App after construction. */
    var database: LocalDatabaseHelper? = null

    private var serverSocket: ServerSocket? = null
    /**
     * Workers are daemon threads, so open connections do not hold the process alive; the cached
     * pool adds threads for busy connections and reuses idle ones.
     */
    private val workers = Executors.newCachedThreadPool { r -> Thread(r, "LocalServer").apply { isDaemon = true } }

    /** Starts listening; each connection gets timeout ms per read. daemon makes the accept thread a daemon. */
    fun start(timeout: Int, daemon: Boolean) {
        val socket = ServerSocket()
        socket.reuseAddress = true
        socket.bind(if (host != null) InetSocketAddress(host, port) else InetSocketAddress(InetAddress.getLoopbackAddress(), port))
        serverSocket = socket
        val acceptor = Thread({
            while (!socket.isClosed) {
                try {
                    val client = socket.accept()
                    client.soTimeout = timeout
                    workers.execute { serve(client) }
                } catch (e: Exception) {
                    // accept throws once stop has closed the socket, and that ends the loop; any
                    // other accept failure is skipped and listening goes on.
                    if (socket.isClosed) break
                }
            }
        }, "LocalServer-accept")
        acceptor.isDaemon = daemon
        acceptor.start()
    }

    fun stop() {
        serverSocket?.close()
        workers.shutdown()
    }

    private fun serve(client: Socket) {
        client.use { socket ->
            try {
                val reader = BufferedReader(InputStreamReader(socket.getInputStream(), Charsets.UTF_8))
                val requestLine = reader.readLine() ?: return
                // Headers are read and ignored.
                while (true) {
                    val line = reader.readLine() ?: break
                    if (line.isEmpty()) break
                }
                // For "GET /query?sql=select%201 HTTP/1.1" the method is GET, the path is /query
                // and the query text is sql=select%201. A target without a ? gives an empty map.
                val parts = requestLine.split(" ")
                val method = parts.getOrNull(0) ?: ""
                val target = parts.getOrNull(1) ?: "/"
                val path = target.substringBefore("?")
                val query = parseQuery(target.substringAfter("?", ""))
                val out = socket.getOutputStream()
                when {
                    method != "GET" -> respond(out, 405, "text/plain", "method not allowed".toByteArray())
                    path == "/ping" -> respond(out, 200, "text/plain", "ok".toByteArray())
                    path.startsWith("/files/") -> serveFile(out, path.removePrefix("/files/"))
                    path == "/query" -> serveQuery(out, query["sql"])
                    else -> respond(out, 404, "text/plain", "not found".toByteArray())
                }
            } catch (e: Exception) {
                // A broken connection ends only this request.
            }
        }
    }

    private fun serveFile(out: OutputStream, relative: String) {
        // The root is the directory osUtils reports, or the context's cache directory when that is
        // null. It is made canonical like the requested file, so the prefix check compares
        // resolved paths.
        val root = File(container.osUtils.getCacheDir() ?: container.context.cacheDir.path).canonicalFile
        val file = File(root, URLDecoder.decode(relative, "UTF-8")).canonicalFile
        // For "a%2F..%2F..%2Fx", decoding gives a/../../x, which resolves outside root and fails
        // the prefix test. It gets the same 404 as a missing file or a directory.
        if (!file.path.startsWith(root.path) || !file.isFile) {
            respond(out, 404, "text/plain", "not found".toByteArray())
            return
        }
        respond(out, 200, contentType(file.name), file.readBytes())
    }

    private fun serveQuery(out: OutputStream, sql: String?) {
        val db = database
        if (db == null || sql == null || !sql.trim().startsWith("select", ignoreCase = true)) {
            respond(out, 400, "text/plain", "only select queries".toByteArray())
            return
        }
        val rows = mutableListOf<JsonObject>()
        db.readableDatabase.rawQuery(sql, null).use { cursor ->
            while (cursor.moveToNext()) {
                val row = LinkedHashMap<String, kotlinx.serialization.json.JsonElement>()
                for (i in 0 until cursor.columnCount) {
                    // Every non-null column is sent as a JSON string read with getString, numbers
                    // included, so a count of 3 arrives as "3".
                    row[cursor.getColumnName(i)] =
                        if (cursor.isNull(i)) JsonNull else JsonPrimitive(cursor.getString(i))
                }
                rows.add(JsonObject(row))
            }
        }
        respond(out, 200, "application/json;charset=UTF-8", JsonArray(rows).toString().toByteArray())
    }

    /**
     * Pieces without = are dropped, and a repeated key keeps its last value. For "sql=a%3Db&x" the
     * result is {sql: a=b}, because splitting happens before decoding.
     */
    private fun parseQuery(query: String): Map<String, String> =
        query.split("&").filter { it.contains("=") }.associate {
            URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8")
        }

    /**
     * The extension is lower-cased first, so PHOTO.JPG gets image/jpeg. A name without a dot gives
     * an empty extension and octet-stream.
     */
    private fun contentType(name: String): String = when (name.substringAfterLast('.', "").lowercase()) {
        "mp3" -> "audio/mpeg"
        "wav" -> "audio/wav"
        "png" -> "image/png"
        "jpg", "jpeg" -> "image/jpeg"
        "json" -> "application/json"
        "html" -> "text/html;charset=UTF-8"
        "txt", "srt", "vtt" -> "text/plain;charset=UTF-8"
        else -> "application/octet-stream"
    }

    private fun respond(out: OutputStream, status: Int, type: String, body: ByteArray) {
        // Every status other than 200, 400 and 404 is labelled Method Not Allowed, which matches
        // 405, the only other status serve sends.
        val reason = when (status) {
            200 -> "OK"; 400 -> "Bad Request"; 404 -> "Not Found"; else -> "Method Not Allowed"
        }
        out.write(("HTTP/1.1 $status $reason\r\nContent-Type: $type\r\nContent-Length: ${body.size}\r\n" +
            "Connection: close\r\n\r\n").toByteArray())
        out.write(body)
        out.flush()
    }
}

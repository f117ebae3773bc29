// Stands in for the app's server: runs ApiStandInServer on its own, for trying the app's calls by hand.
package stubserver

import java.io.File

/** Arguments: [dataDir (default server-data)] [port (default 0 = any free port)]. Prints the base URL. */
fun main(args: Array<String>) {
    val server = ApiStandInServer(File(args.getOrElse(0) { "server-data" }), args.getOrNull(1)?.toInt() ?: 0)
    server.start()
    println(server.url)
    Runtime.getRuntime().addShutdownHook(Thread { server.stop() })
    Thread.currentThread().join()
}

package unnamed

/**
 * Where the app keeps its files: appEnvironment().context.storage.resolvePath("/tts") is the tts
 * directory under the app's cache directory.
 */
class AppEnvironment(osUtils: OsUtils) {
    val context: EnvironmentContext = EnvironmentContext(Storage(osUtils))

    class EnvironmentContext(val storage: Storage)

    class Storage(private val osUtils: OsUtils) {
        /** path (starting with "/") under the cache directory; the directory is made if missing. */
        fun resolvePath(path: String): String {
            val dir = java.io.File(osUtils.getDirPath(path))
            dir.mkdirs()
            return dir.path
        }
    }
}

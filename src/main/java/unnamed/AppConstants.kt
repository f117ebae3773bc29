package unnamed

/** Screen and path values measured once at start by MainActivity. */
object AppConstants {
    @JvmStatic
    var screenWidth: Int = 0

    /** Height of the bottom bar in pixels (32 dp). */
    @JvmStatic
    var barHeight: Int = 0

    @JvmStatic
    var cachePath: String = ""
}

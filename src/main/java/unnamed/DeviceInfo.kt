package unnamed

import android.content.Context

/** The kind of device: "pad" from a smallest width of 600 dp, else "mobile". */
class DeviceInfo(private val context: Context) {
    fun getDeviceType(): String =
        if (context.resources.configuration.smallestScreenWidthDp >= 600) "pad" else "mobile"
}

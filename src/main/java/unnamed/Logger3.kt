package unnamed

import android.util.Log
import com.tencent.bugly.crashreport.CrashReport

/** Logs failures of the pages and reports them to the crash service. */
object Logger3 {
    /** The logger itself, as the pages reach it. */
    @JvmStatic
    val instance: Logger3
        get() = this

    @JvmStatic
    fun log(throwable: Throwable) {
        Log.e("Page", throwable.message.toString(), throwable)
        try {
            CrashReport.postCatchedException(throwable)
        } catch (ignored: Throwable) {
            // the crash service is not started yet
        }
    }
}

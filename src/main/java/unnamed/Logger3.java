package unnamed;

import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;

/** Logs failures of the pages and reports them to the crash service. */
public final class Logger3 {
    public static final Logger3 instance = new Logger3();

    public void log(Throwable throwable) {
        Log.e("Page", String.valueOf(throwable.getMessage()), throwable);
        try {
            CrashReport.postCatchedException(throwable);
        } catch (Throwable ignored) {
            // the crash service is not started yet
        }
    }
}

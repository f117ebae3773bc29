// Stands in for Tencent Bugly's CrashReport (com.tencent.bugly:crashreport): crash reporting to
// Bugly's servers can't be had here, and the library's own crash handler ends the process. This
// stand-in keeps what the app hands it: the strategy of initCrashReport and the exceptions it
// posts, which are logged. Uncaught exceptions stay with the app's CrashHandler.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class CrashReport {

    /** The app's details as the reports would carry them. */
    public static class UserStrategy {
        public final Context context;
        public String appChannel;
        public String appVersion;
        public String appPackageName;

        public UserStrategy(Context context) {
            this.context = context;
        }

        public UserStrategy setAppChannel(String channel) {
            this.appChannel = channel;
            return this;
        }

        public UserStrategy setAppVersion(String version) {
            this.appVersion = version;
            return this;
        }

        public UserStrategy setAppPackageName(String packageName) {
            this.appPackageName = packageName;
            return this;
        }
    }

    public static String appId;
    public static UserStrategy strategy;
    /** Exceptions posted since the start, newest last. */
    public static final List<Throwable> posted = new ArrayList<>();

    public static synchronized void initCrashReport(Context context, String appId, boolean debug, UserStrategy strategy) {
        CrashReport.appId = appId;
        CrashReport.strategy = strategy;
    }

    public static void postCatchedException(Throwable throwable) {
        synchronized (posted) {
            posted.add(throwable);
        }
        Log.w("CrashReport", "caught exception", throwable);
    }
}

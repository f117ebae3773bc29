package unnamed;

import android.util.Log;

/** Log configuration: a printer that log lines go to. builder() starts a builder, build() builds. */
public final class LogConfig {
    public LogcatPrinter printer;

    public static LogConfig builder() {
        return new LogConfig();
    }

    public LogConfig build() {
        LogConfig config = new LogConfig();
        config.printer = printer != null ? printer : new LogcatPrinter();
        return config;
    }

    public void print(int priority, String tag, String message) {
        if (printer != null) {
            printer.print(priority, tag, message);
        } else {
            Log.println(priority, tag, message);
        }
    }
}

/*
 * Builds log text from a message and a throwable and writes it to the Android log at error or
 * warning level. Both logging methods go through appendStackTrace, which gets the throwable's text
 * from formatThrowable and indents it under the message.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import java.net.UnknownHostException;

import org.checkerframework.dataflow.qual.Pure;

/** App-specific utilities for logging warnings/errors. */
public final class ErrorLog {

  @Pure
  public static void logError(String tag, String exceptionMessage, Throwable e) {
    Log.e(tag, appendStackTrace(exceptionMessage, e));
  }

  @Pure
  public static String formatThrowable(Throwable e) {
    if (e == null) {
      return null;
    }
    Throwable cause = e;
    boolean noNetwork = false;
    // Walks the whole cause chain, so an UnknownHostException at any depth replaces the full stack
    // trace with a one-line note.
    while (cause != null) {
      if (cause instanceof UnknownHostException) {
        noNetwork = true;
        break;
      }
      cause = cause.getCause();
    }
    if (noNetwork) {
      return "UnknownHostException (no network)";
    }
    return Log.getStackTraceString(e).trim().replace("\t", "    ");
  }

  @Pure
  public static void logWarning(String tag, String exceptionMessage, Throwable e) {
    Log.w(tag, appendStackTrace(exceptionMessage, e));
  }

  @Pure
  public static String appendStackTrace(String exceptionMessage, Throwable e) {
    String eStr = formatThrowable(e);
    if (!TextUtils.isEmpty(eStr)) {
      // Indents every trace line by two spaces. A null throwable yields null text, and the message
      // comes back unchanged.
      exceptionMessage = exceptionMessage + "\n  " + eStr.replace("\n", "\n  ") + "\n";
    }
    return exceptionMessage;
  }
}

package unnamed;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

/** The chrome client of the app's own pages: their console output goes to the log. */
public class CustomWebChromeClient extends WebChromeClient {
    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        android.util.Log.d("WebPage", consoleMessage.message() + " (" + consoleMessage.sourceId() + ":" + consoleMessage.lineNumber() + ")");
        return true;
    }
}

package unnamed;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.util.Log;

/** Chrome client of the sentence player's page: passes the page's console to the log. */
public final class LinePlayWebChromeClient extends WebChromeClient {

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        Log.d("LinePlay", consoleMessage.message() + " (" + consoleMessage.sourceId() + ":" + consoleMessage.lineNumber() + ")");
        return true;
    }
}

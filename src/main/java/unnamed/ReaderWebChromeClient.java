package unnamed;

import android.webkit.WebChromeClient;

/** Chrome client of the reading mode: the platform's defaults. */
public class ReaderWebChromeClient extends WebChromeClient {
}

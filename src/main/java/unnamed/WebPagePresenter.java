package unnamed;

import android.net.Uri;

import java.util.Map;

/** Builds the address of one of the app's web pages for a presenter, with query parameters. */
public final class WebPagePresenter {

    private WebPagePresenter() {
    }

    /** The page's address (debug or release, per the debug config); bit 2 of mask means no parameters. */
    public static String buildUrl$default(BasePresenter presenter, String pageName, Map<String, String> params, int mask, Object marker) {
        String url = presenter.exportPage(pageName, presenter.getDebugConfig());
        Map<String, String> query = (mask & 2) != 0 ? null : params;
        if (query == null || query.isEmpty()) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : query.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }
}

/*
 * Handles one tap on the finvis button: reloads the fragment's web view if it exists, then swaps
 * the button's image and listener so the next tap goes to ImageToggleClickListener.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import cn.dortaza.android.R;

/** The other state of ImageToggleClickListener: reloads the page and turns the button back. */
public final class VisibilityToggleClickListener implements View.OnClickListener {
    public final TranslateWebFragment fragment;

    public VisibilityToggleClickListener(TranslateWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        WebView webView = fragment.webView;
        if (webView != null) {
            webView.reload();
        }
        // The listener is replaced here, so taps alternate between the two handlers; when the
        // button is not found, image and listener stay as they were.
        ImageView button = (ImageView) fragment.findViewCached(R.id.finvis);
        if (button != null) {
            button.setImageResource(R.drawable.vici);
            button.setOnClickListener(new ImageToggleClickListener(fragment));
        }
    }
}

/*
 * Click handler for the find bar. It moves the fragment's WebView to the previous find-in-page
 * match (findNext with forward false) and hides the keyboard for the find text field.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatEditText;

import cn.dortaza.android.R;

public final class FindNextClickListener implements View.OnClickListener {
    public final TranslateWebFragment fragment;

    public FindNextClickListener(TranslateWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        TranslateWebFragment fragment = this.fragment;
        WebView webView = fragment.webView;
        if (webView != null) {
            webView.findNext(false);
        }
        // Runs even when the WebView is null, so the keyboard is hidden in either case.
        KeyboardUtils.hide((AppCompatEditText) fragment.findCachedViewById(R.id.edit_find_txt));
    }
}

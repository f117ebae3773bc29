/*
 * Click handler for the fragment's finvis image: it stops any WebView page load, then sets the
 * image and the next click listener.
 */
package unnamed;

import cn.dortaza.android.R;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

public final class ImageToggleClickListener implements View.OnClickListener
{
	public final TranslateWebFragment fragment;
	
	public ImageToggleClickListener(TranslateWebFragment translateWebFragment) {
		this.fragment = translateWebFragment;
	}
	
	@Override
	public final void onClick(View view) {
		WebView webView = fragment.webView;
		if (webView != null) {
			webView.stopLoading();
		}
		// With progress fixed at 100 the else branch is the one taken, showing invisimg and
		// handing the next click to VisibilityToggleClickListener.
		Integer progress = 100;
		if (progress == null || progress.intValue() != 100) {
			((ImageView) fragment.findViewCached(R.id.finvis)).setImageResource(R.drawable.vici);
			((ImageView) fragment.findViewCached(R.id.finvis)).setOnClickListener(new ImageToggleClickListener(fragment));
		} else {
			((ImageView) fragment.findViewCached(R.id.finvis)).setImageResource(R.drawable.invisimg);
			((ImageView) fragment.findViewCached(R.id.finvis)).setOnClickListener(new VisibilityToggleClickListener(fragment));
		}
	}
}

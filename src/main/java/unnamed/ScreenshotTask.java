/*
 * Captures the fragment's web view into a bitmap of the given width and height, saves it as
 * screen.png in the cache directory, and starts sharing that file. If there is no web view or no
 * cache directory, nothing is written or shared.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.webkit.WebView;

public final class ScreenshotTask extends Lambda implements Function0 {

	public final TranslateWebFragment fragment;

	public final int width;
	public final int height;

	@Override
	public Object invoke() {
		Bitmap bitmap;
		// Without a web view nothing is written or shared.
		if (this.fragment.webView == null) {
			bitmap = null;
		} else {
			// RGB_565 takes 2 bytes per pixel and has no alpha; a 1080×1920 capture needs
			// 1080*1920*2 = 4,147,200 bytes.
			bitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.RGB_565);
			Canvas canvas = new Canvas(bitmap);
			WebView webView = this.fragment.webView;
			Intrinsics.checkNotNull(webView);
			// The web view draws at the canvas origin, and anything beyond the bitmap's width and
			// height is clipped.
			webView.draw(canvas);
		}

		BaseFragmentPage page = this.fragment;
		int index = TranslateWebFragment.NO_INDEX;

		String dir = this.fragment.getAppStore().osUtils.getCacheDir();
		if (dir != null && bitmap != null) {
			// The name is fixed, so each capture overwrites the previous file before it is shared.
			String concat = dir + "/screen.png";
			if (bitmap != null) {
				BitmapUtils.compressToFile(bitmap, concat, null, false, 6);
			}
			ShareContent shareContent = new ShareContent();
			shareContent.path = concat;
			Context requireContext = this.fragment.requireContext();
			Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
			CommonUtilsKt.shareContent(requireContext, shareContent);
		}

		return Unit.INSTANCE;

	}

	public ScreenshotTask(TranslateWebFragment translateWebFragment, int i, int i2) {
		super(0);
		this.fragment = translateWebFragment;
		this.width = i;
		this.height = i2;
	}
}

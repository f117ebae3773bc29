/*
 * Sets a loaded Drawable as the view's background only while the view's tag under key 2131361878
 * still equals expectedTag, so results that arrive after the tag has changed are dropped; i
 * ignores the placeholder.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

public class TagBackgroundTarget extends jp1 {
	public final View view;
	public final String expectedTag;

	public TagBackgroundTarget(View view, String expectedTag) {
		this.view = view;
		this.expectedTag = expectedTag;
	}

	@Override
	public void i(Drawable placeholder) {
	}

	@Override
	public void b(Object result, rp1 transition) {
		Drawable resource = (Drawable)result;
		String currentTag = (String)this.view.getTag(2131361878);
		if (currentTag.equals(this.expectedTag)) {
			this.view.setBackground(resource);
		}

	}
}

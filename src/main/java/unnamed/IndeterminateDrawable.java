/*
 * Draws an animated indeterminate progress indicator by splitting the work between two delegates.
 * The drawing delegate gives the preferred size and paints the track and each indicator segment,
 * while the animator delegate runs the animation and holds each segment's values and color. The
 * constructor points both delegates back at this drawable, and each keeps only one back-reference,
 * so reusing a delegate in another drawable repoints it. Visibility changes cancel or restart the
 * animator, and every draw reads its current values.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public final class IndeterminateDrawable<S extends IndicatorSpec> extends BaseDrawable {
	public DrawingDelegate<S> drawingDelegate;
	public AnimatorDelegate<ObjectAnimator> animatorDelegate;

	@Override
	public int getIntrinsicHeight() {
		return this.drawingDelegate.getPreferredHeight();
	}

	@Override
	public int getIntrinsicWidth() {
		return this.drawingDelegate.getPreferredWidth();
	}

	@Override
	public boolean setVisibleInternal(boolean z, boolean z2, boolean z3) {
		boolean visibleInternal = super.setVisibleInternal(z, z2, z3);
		// Cancels the animation whenever the drawable is not running after the base visibility
		// change.
		if (!isRunning()) {
			this.animatorDelegate.cancel();
		}
		// Re-reads the animator scale through the content resolver before the animator may be
		// started again.
		animatorScale.updateScale(context.getContentResolver());
		// The animator restarts only when both the first and third flags are true.
		if (z && z3) {
			this.animatorDelegate.start();
		}
		return visibleInternal;
	}

	@Override // android.graphics.drawable.Drawable
	public void draw(Canvas canvas) {
		Rect rect = new Rect();
		// Nothing is drawn when the bounds are empty, the drawable is hidden, or the canvas
		// reports no clip rectangle.
		if (!getBounds().isEmpty() && isVisible() && canvas.getClipBounds(rect)) {
			canvas.save();
			this.drawingDelegate.adjustCanvas(canvas, getIndicatorProgress());
			this.drawingDelegate.fillTrack(canvas, this.paint);
			// animatorValues holds two floats per color, at indexes 2i and 2i+1 for segment i;
			// with 2 colors, segment 1 reads indexes 2 and 3.
			for (int i = 0; i < this.animatorDelegate.colors.length; i++) {
				DrawingDelegate<S> drawingDelegate2 = this.drawingDelegate;
				Paint paint = this.paint;
				AnimatorDelegate<ObjectAnimator> animator = this.animatorDelegate;
				float[] fArr = animator.animatorValues;
				int i2 = i * 2;
				drawingDelegate2.fillIndicator(canvas, paint, fArr[i2], fArr[i2 + 1], animator.colors[i]);
			}
			// Restoring undoes adjustCanvas's canvas changes so they do not affect later drawing
			// on the same canvas.
			canvas.restore();
		}
	}

	public IndeterminateDrawable(Context context, IndicatorSpec indicatorSpec, DrawingDelegate<S> drawingDelegate2, AnimatorDelegate<ObjectAnimator> animatorDelegate2) {
		super(context, indicatorSpec);
		this.drawingDelegate = drawingDelegate2;
		drawingDelegate2.drawable = this;
		this.animatorDelegate = animatorDelegate2;
		animatorDelegate2.drawable = this;
	}
}

/*
 * A horizontal drawer built from two children, a handle and a content view, where the content is
 * laid out just right of the handle and fills the rest of the width. Tapping the handle runs
 * ToggleClickListener, which snaps the handle to the left edge (open) or the right edge (closed),
 * shows or hides the content, flips opened and notifies the listeners. Dragging goes through
 * onInterceptTouchEvent, which snapshots the content and calls beginDrag, then onTouchEvent, which
 * moves the handle with the finger and hands off to settle on release. The opened, tracking and
 * animating flags are shared by layout, drawing and touch code and decide whether content is drawn
 * from a cached bitmap, drawn directly or not drawn.
 */
package cn.dortaza.android.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * CustomSlidingDrawer hides content outside the screen and allows user to drag a
 * handle to bring the content on screen.
 *
 * A special widget composed of two children views: the handle, and the content.
 * The handle must be a child of CustomSlidingDrawer and is required.
 *
 * The size given to the content is the size available in the CustomSlidingDrawer
 * minus the size used by the handle.
 *
 * 自定义滑动抽屉
 */

public class CustomSlidingDrawer extends ViewGroup {

	/**
	 * Set in onFinishInflate from child 0 (handle) and child 1 (content).
	 */
	public View handle;
	public View content;
	/**
	 * Copied from the handle's real size at the end of every onLayout that runs; moveHandleTo and
	 * settle read handleWidth, so it is zero until the first layout.
	 */
	public int handleWidth;
	public int handleHeight;

	public OnDrawerOpenListener openListener;
	public OnDrawerCloseListener closeListener;
	public OnDrawerScrollListener scrollListener;

	/**
	 * Within this class only ToggleClickListener changes it; onLayout and dispatchDraw read it to
	 * place the handle and decide whether content is drawn.
	 */
	public boolean opened = false;
	/**
	 * tracking is true from beginDrag until settle; while true, onLayout returns early and
	 * dispatchDraw paints the content next to the handle.
	 */
	public boolean tracking;
	public boolean animating;

	public float position;
	/**
	 * Gap between the finger's x and the handle's left edge at ACTION_DOWN, subtracted on every
	 * move so the handle keeps the same grip point: handle left 300, touch at 320 gives 20, and a
	 * move to x 250 puts the handle at 230.
	 */
	public int touchOffset;

	/**
	 * Obtained fresh in beginDrag and recycled and cleared in settle, so it exists only during a
	 * drag.
	 */
	public VelocityTracker velocityTracker;

	public interface OnDrawerOpenListener {
		void onDrawerOpened();
	}

	public interface OnDrawerCloseListener {
		void onDrawerClosed();
	}

	public interface OnDrawerScrollListener {
		void onScrollStarted();

		void onScrollEnded();
	}

	/**
	 * 切换点击监听
	 */
	public class ToggleClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			// Opening moves the handle left edge to 0 and makes content VISIBLE (0); closing moves
			// it to the right edge and sets content GONE (8).
			if (!opened) {
				moveHandleTo(-10001);
				content.setVisibility(0);
				if (!opened) {
					opened = true;
					if (openListener != null) {
						openListener.onDrawerOpened();
					}
				}
			} else {
				moveHandleTo(-10002);
				content.setVisibility(8);
				// Frees the bitmap built by prepareContent so the next drag snapshots current
				// content.
				content.destroyDrawingCache();
				if (opened) {
					opened = false;
					if (closeListener != null) {
						closeListener.onDrawerClosed();
					}
				}
			}
			// onLayout places the handle from opened, so the relayout keeps the handle at the edge
			// matching the new state.
			invalidate();
			requestLayout();
		}
	}

	protected CustomSlidingDrawer() {
		super(null);
	}

	public CustomSlidingDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

    @Override
	public CharSequence getAccessibilityClassName() {
		return CustomSlidingDrawer.class.getName();
	}

	public View getContent() {
		return content;
	}

	public View getHandle() {
		return handle;
	}

    /**
     * 设置抽屉打开监听
     * @param onDrawerOpenListener 监听
     */
	public void setOnDrawerOpenListener(OnDrawerOpenListener onDrawerOpenListener) {
		openListener = onDrawerOpenListener;
	}

    /**
     * 设置抽屉关闭监听
     * @param onDrawerCloseListener 监听
     */
	public void setOnDrawerCloseListener(OnDrawerCloseListener
                                                 onDrawerCloseListener) {
		closeListener = onDrawerCloseListener;
	}

    /**
     * 设置抽屉拖动监听
     * @param onDrawerScrollListener 监听
     */
	public void setOnDrawerScrollListener(OnDrawerScrollListener
                                                  onDrawerScrollListener) {
		scrollListener = onDrawerScrollListener;
	}

	/**
	 * 准备抽屉内容
	 */
	public final void prepareContent() {
		//正在动画
		if (animating) {
			return;
		}

		// When content needs layout it is sized like onMeasure and onLayout do: drawer width 1080
		// with handle 80 gives content 1000 wide, laid out from x 80 to 1080.
		View content = this.content;
		if (content.isLayoutRequested()) {
			int childWidthSpec;
			int childHeightSpec;
			int childWidth = handle.getWidth();

			int widthSpecSize = getRight() - getLeft() - childWidth - 0;
			childWidthSpec = MeasureSpec.makeMeasureSpec(widthSpecSize, MeasureSpec.EXACTLY);

			int heightSpecSize = getBottom() - getTop();
			childHeightSpec = MeasureSpec.makeMeasureSpec(heightSpecSize, MeasureSpec.EXACTLY);

			content.measure(childWidthSpec, childHeightSpec);
			int width = childWidth + 0;
			content.layout(width, 0, width + content.getMeasuredWidth(),
                    content.getMeasuredHeight());
		}

		// Runs pre-draw listeners before the snapshot so the cached bitmap reflects their changes.
		ViewTreeObserver vto = content.getViewTreeObserver();
		vto.dispatchOnPreDraw();

		// The bitmap is built only without hardware acceleration; dispatchDraw draws the content
		// view directly whenever no cache bitmap comes back.
		if (!content.isHardwareAccelerated()) {
			content.buildDrawingCache();
		}

		// Content stays GONE during the drag; dispatchDraw paints it explicitly while tracking or
		// animating.
		content.setVisibility(GONE);
	}

	/**
	 * 移动把手
	 * @param offset 把手左侧的目标位置，-10001 表示打开位置，-10002 表示关闭位置
	 */
	public final void moveHandleTo(int offset) {
		View handle = this.handle;
		int deltaOffetX;
		switch (offset) {
			case -10001:
				// Delta that brings the handle's left edge to 0.
				deltaOffetX = 0 - handle.getLeft();
				break;
			case -10002:
			    // Closed resting left edge is drawer width minus handleWidth: 1080 - 80 = 1000, so
			    // a handle at 400 shifts by 600.
			    int targetOffset = getRight() + 0 - getLeft() - handleWidth;
				deltaOffetX = targetOffset - handle.getLeft();
				break;
			default:
			    int left = handle.getLeft();
			    int deltaOffset = offset - left;
			    // Non-negative targets are clamped so the handle cannot pass the right edge: left
			    // 900, width 1080, handleWidth 80 and target 1050 give delta 150, cut to the
			    // maximum 100, ending at 1000. Negative targets pin the handle at left 0.
			    if(offset >= 0) {
			        int maxOffset = getRight() + 0 - getLeft() - handleWidth - left;
			        if( deltaOffset > maxOffset) {
			            deltaOffset = maxOffset;
                    }
                }else {
			        deltaOffset = 0- left;
                }
				// Shifts the handle without a layout pass; onLayout skips while tracking, so the
				// dragged position is not reset.
				handle.offsetLeftAndRight(deltaOffset);
				handle.getHitRect(new Rect());
				invalidate();
				return;
		}

		handle.offsetLeftAndRight(deltaOffetX);
		invalidate();
	}

	/**
	 * 开始拖动
	 * @param initialAndor 开始拖动时把手相距左侧的距离
	 */
	public final void beginDrag(int initialAndor) {
		tracking = true;

		// A new tracker per drag; settle recycles it.
		velocityTracker = VelocityTracker.obtain();

		if (!opened) {
			int location = 0;
			// Closed resting left edge of the handle, e.g. 1080 - 80 = 1000.
			position = location + getWidth() - 0 - handleWidth;
			moveHandleTo((int) position);
			animating = true;
			removeCallbacks(null);
			long now = SystemClock.uptimeMillis();
			animating = true;
		} else {
			if (animating) {
				animating = false;
				removeCallbacks(null);
			}

			// initialAndor is the handle's current left, so an open drawer's handle starts the
			// drag where it already is.
			moveHandleTo(initialAndor);
		}
	}

	/**
	 * 结束拖动并开始动画
	 */
	public final void settle(int startOffset, float initialVelocity, boolean remainOpen,
                        boolean isClick) {
		// Records the release point as the handle's last position.
		position = startOffset;
		int direction;
		// Both branches end with the sign of initialVelocity: -500 gives -1, 0 gives 0, 300 gives
		// 1.
		if (opened ? remainOpen || initialVelocity > 0
                || startOffset > handleWidth + 0 && initialVelocity > 0
                : !remainOpen && (initialVelocity > 0
                || startOffset > getWidth() / 2 && initialVelocity > 0)) {
			direction = initialVelocity < 0 ? -1 : initialVelocity == 0 ? 0 : 1;
		} else {
			direction = initialVelocity > 0 ? 1 : initialVelocity == 0 ? 0 : -1;
		}

		long now = SystemClock.uptimeMillis();
		animating = true;
		removeCallbacks(null);
		postDelayed(null, 16L);

		// Ends the drag, so onLayout resumes positioning the handle.
		handle.setPressed(false);
		tracking = false;

		// onTouchEvent always passes isClick true, so the scroll listener hears the end of every
		// released drag.
		if (isClick && scrollListener != null) {
			scrollListener.onScrollEnded();
		}

		// Nulled after recycling so the released tracker is never reused.
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}

	/**
	 * Both children are required: the first is the handle and the second the content. A missing
	 * one throws IllegalArgumentException. Content starts GONE to match the closed state.
	 */
	@Override
	public void onFinishInflate() {
		super.onFinishInflate();

		View handle = getChildAt(0);
		if (handle == null) {
			throw new IllegalArgumentException("The handle attribute is must refer"
                    + " to an existing child.");
		}
		this.handle = handle;
		// A tap on the handle toggles the drawer without any drag.
		handle.setOnClickListener(new ToggleClickListener());

		View content = getChildAt(1);
		if (content == null) {
			throw new IllegalArgumentException("The content attribute is must refer"
                    + " to an existing child.");
		}

		this.content = content;
		content.setVisibility(View.GONE);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		final float x = ev.getX();
		final float y = ev.getY();

		// While tracking is false every event goes to the children; once tracking, every event is
		// intercepted and routed to onTouchEvent.
		if (!tracking) {
			return false;
		}

		switch (action) {
			// prepareContent runs before beginDrag so the snapshot exists when drawing starts, and
			// addMovement must follow beginDrag because that is where the tracker is obtained.
			case MotionEvent.ACTION_DOWN: {

				tracking = true;

				handle.setPressed(true);
				prepareContent();

				if (scrollListener != null) {
					scrollListener.onScrollStarted();
				}

				int initialAndor = handle.getLeft();
				touchOffset = (int) x - initialAndor;

				beginDrag(initialAndor);
				velocityTracker.addMovement(ev);
				break;
			}
		}

		return true;
	}

	@Override
	public void dispatchDraw(Canvas canvas) {
		final long drawingTime = getDrawingTime();
		final View handle = this.handle;
		// The handle is drawn first in every state, so content drawn afterwards overlaps it if
		// they meet.
		drawChild(canvas, handle, drawingTime);

		// During a drag the content follows the handle: the bitmap starts at handle.getRight();
		// the fallback translates by handle.getLeft(), and since content is laid out at x =
		// handleWidth it also lands at the handle's right, e.g. left 400 plus width 80 gives 480.
		if (tracking || animating) {
			final Bitmap cache = content.getDrawingCache();

			if (cache != null) {
				canvas.drawBitmap(cache, handle.getRight(), 0.0f, null);
			} else {
				canvas.save();
				canvas.translate(0 + handle.getLeft(), 0);
				drawChild(canvas, content, drawingTime);
				canvas.restore();
			}
		} else if (opened) {
			drawChild(canvas, content, drawingTime);
		}
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		// Skipped during a drag so a layout pass does not snap the handle back from where
		// moveHandleTo shifted it.
		if (tracking) {
			return;
		}

		final int width = r - l;

		View handle = this.handle;

		int handleWidth = handle.getMeasuredWidth();
		int handleHeight = handle.getMeasuredHeight();

		View content = this.content;

		int childLeft;
		int childTop;
		// Open puts the handle at left 0; closed puts it at width minus handle width, e.g. 1080 -
		// 80 = 1000.
		if (opened) {
			childLeft = 0;
		} else {
			childLeft = width - handleWidth + 0;
		}
		childTop = 10;
		// Content is always laid out at x = handleWidth whatever the state; visibility and
		// dispatchDraw decide whether it shows.
		int width2 = 0 + handleWidth;
		content.layout(width2, 0, width2 + content.getMeasuredWidth(),
                content.getMeasuredHeight());

		handle.layout(childLeft, childTop, childLeft + handleWidth, childTop + handleHeight);

		this.handleHeight = handle.getHeight();
		this.handleWidth = handle.getWidth();
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

		// Both dimensions need a bounded spec; an UNSPECIFIED one throws.
		if (widthSpecMode == MeasureSpec.UNSPECIFIED || heightSpecMode == MeasureSpec.UNSPECIFIED) {
			throw new RuntimeException("SlidingDrawer cannot have UNSPECIFIED dimensions");
		}

		final View handle = this.handle;

		// The handle is measured first because the content width is derived from its measured
		// width, e.g. 1080 - 80 = 1000.
		measureChild(handle, widthMeasureSpec, heightMeasureSpec);

		int height = heightSpecSize ;

        int childWidth = widthSpecSize - handle.getMeasuredWidth() + 0;

		//    内容的宽度为总宽度减去 handle 的宽度，高度为总高度
		content.measure(
                MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		// The drawer takes the full spec sizes even under AT_MOST.
		setMeasuredDimension(widthSpecSize, heightSpecSize);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean requestInvalidate = false;
		// Events are handled only while tracking; otherwise only the return check below applies.
		if (tracking ) {
			velocityTracker.addMovement(event);
			final int action = event.getAction();

			switch (action) {
				case MotionEvent.ACTION_MOVE: {
					// The handle follows the finger minus touchOffset, clamped by moveHandleTo.
					moveHandleTo(((int) event.getX()) - touchOffset);
					requestInvalidate = true;
					break;
				}

				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL: {
					// Velocities come out in pixels per second.
					velocityTracker.computeCurrentVelocity(1000);

					float yVelocity = velocityTracker.getYVelocity();
					float xVelocity = velocityTracker.getXVelocity();
					boolean negative;

					boolean fast = false;

                    // The sign comes from the x velocity; after the next two steps y is always 0,
                    // so velocity is |x| with that sign: x -600 and y 300 give y 0, hypot 600,
                    // then -600.
                    negative = xVelocity < 0;
                    if (yVelocity < 0) {
                        yVelocity = -yVelocity;
                    }

                    if (yVelocity > 0) {
                        yVelocity = 0;
                    }

                    float velocity = (float) Math.hypot(xVelocity, yVelocity);
                    if (negative) {
                        velocity = -velocity;
                    }

                    int top = handle.getTop();
                    int left = handle.getLeft();

                    if (Math.abs(velocity) < 0) {
                        if (!opened) {
                            getRight();
                            getLeft();
                        }
                    }

                    // Passes the handle's left edge, the signed velocity, remainOpen false and
                    // isClick true.
                    settle(left, velocity, fast, true);

					requestInvalidate = true;
					break;
				}
			}
		}

		// The event counts as consumed while tracking, animating or after a handled move or
		// release; otherwise View's default handling decides.
		return requestInvalidate || tracking || animating || super.onTouchEvent(event);
	}
}

/*
 * A scroll container holding a web view (found by R.id.web_view) among other content. It splits
 * vertical nested scrolling between itself, the web view and its own parent. On the first layout
 * after each attach, the web view's height is set to the container's, so it fills one viewport. On
 * pre-scroll the container scrolls until the web view fills the viewport, stopping at its edges,
 * and passes the rest up. inNestedPreScroll then stops onNestedScroll from scrolling the container
 * a second time.
 */
package cn.dortaza.android.ui.widget.qinyu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import cn.dortaza.android.R;

public class NestedWebViewContainer extends NestedScrollView implements ViewTreeObserver.OnGlobalLayoutListener {

    public boolean heightFixed;
    public boolean inNestedPreScroll;

    public WebView webView;

    public NestedWebViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        webView = findViewById(R.id.web_view);
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed) {
        inNestedPreScroll = false;

        int top = getDescendantTop(webView);
        int bottom = getDescendantBottom(webView);
        int scrollY = getScrollY();
        int containerHeight = getHeight();
        // the container scrolls first unless the web view fills it and can scroll itself
        if (!(scrollY >= top && bottom >= scrollY + containerHeight && webView.canScrollVertically(dy))
                && canScrollVertically(dy)) {
            int beforeY = getScrollY();
            if (dy != 0) {
                int currentY = getScrollY();
                int webViewTop = getDescendantTop(webView);
                int webViewBottom = getDescendantBottom(webView);
                int height = getHeight();
                int targetY = currentY + dy;
                // stop at the web view's top or bottom edge when crossing it
                if (dy > 0 && targetY >= webViewTop && currentY < webViewTop) {
                    targetY = webViewTop;
                } else if (dy < 0 && webViewBottom >= targetY + height && webViewBottom < currentY + height) {
                    targetY = webViewBottom - height;
                }
                super.scrollBy(0, targetY - currentY);
            }
            int y = getScrollY() - beforeY;
            if (consumed != null && consumed.length > 1) {
                consumed[1] = y;
            }

            inNestedPreScroll = true;
            int[] consumedN = new int[2];
            // Whatever the container did not take goes to its own nested-scrolling parent, and
            // that parent's share is added to consumed.
            if (dispatchNestedPreScroll(dx, dy-y, consumedN, null) && consumed != null && consumed.length > 1) {
                consumed[0] += consumedN[0];
                consumed[1] += consumedN[1];
            }
        } else {
            super.onNestedPreScroll(target, dx, dy, consumed);
        }
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        int dyNew = 0;
        int dyNewN = dyUnconsumed;
        // Skipped after a pre-scroll the container already handled. Otherwise the web view's
        // leftover scrolls the container, and what remains is passed to the parent.
        if (!inNestedPreScroll && canScrollVertically(dyUnconsumed)) {
            int oldScrollY = getScrollY();
            scrollBy(0, dyUnconsumed);
            dyNew = getScrollY() - oldScrollY; //dy 被容器消费的值
            dyNewN = dyUnconsumed - dyNew;
        }

        dispatchNestedScroll(0, dyNew, 0, dyNewN, null);
    }

    /**
     * Adds getTop up the parent chain to give the view's top in this container's content
     * coordinates; target must be a descendant of this container.
     */
    public final int getDescendantTop(@NonNull View target) {
        if (target.getParent() == NestedWebViewContainer.this) {
            return target.getTop();
        } else {
            return target.getTop() + getDescendantTop((View) target.getParent());
        }
    }

    public final int getDescendantBottom(@NonNull View target) {
        if (target.getParent() == NestedWebViewContainer.this) {
            return target.getBottom();
        } else {
            return target.getBottom() + getDescendantTop((View) target.getParent());
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(this);
        // Reset so the height is applied again on the first layout after each attach.
        heightFixed = false;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        if (!heightFixed) {
            ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
            layoutParams.height = getHeight();
            webView.setLayoutParams(layoutParams);

            // Setting layout params triggers another layout pass; the flag keeps that pass and
            // later ones from resetting the height.
            heightFixed = true;
        }
    }
}

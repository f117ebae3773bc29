/*
 * Couples an app bar to a NestedWebView. On each nested pre-scroll the behavior finds the app
 * bar's first Toolbar once and caches it. It compares the web view's on-screen top with the
 * toolbar's bottom and passes the result to updateScrollState, then runs the standard AppBarLayout
 * handling. The annotation makes CoordinatorLayout use this behavior by default.
 */
package cn.dortaza.android.ui.widget.nestedwebview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

@CoordinatorLayout.DefaultBehavior(NestedWebViewAppBarLayout.Behavior.class)
public class NestedWebViewAppBarLayout extends AppBarLayout {

    public NestedWebViewAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static class Behavior extends AppBarLayout.Behavior {
        public Toolbar toolbar;

        @Override
        public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
            if (toolbar == null) {
                toolbar = findToolbar(child);
                // Without a Toolbar the method returns before super, so the app bar does not react
                // to pre-scroll.
                if (toolbar == null)
                    return;
            }
            int[] p = new int[2];
            toolbar.getLocationOnScreen(p);
            int[] p1 = new int[2];
            target.getLocationOnScreen(p1);
            int y = p[1];
            y += toolbar.getHeight();
            int[] p2 = new int[2];
            int y1 = p1[1];
            child.getLocationOnScreen(p2);
            // The scrolling target must be a NestedWebView from this package; any other scrolling
            // child fails this cast.
            NestedWebView nestedWebView = (NestedWebView) target;
            // True once the web view's top reaches the toolbar's bottom. For example, a toolbar
            // top of 80 plus a height of 56 gives 136, so a web view top at 130 lets the web view
            // scroll itself.
            if (y1 <= y) {
                nestedWebView.updateScrollState(true, dy);
            } else {
                nestedWebView.updateScrollState(false, dy);
            }
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        }

        /**
         * Depth-first search in child order; returns the first Toolbar found, or null.
         */
        public Toolbar findToolbar(ViewGroup viewGroup) {
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View v = viewGroup.getChildAt(i);
                if (v instanceof Toolbar) {
                    return (Toolbar) v;
                } else if (v instanceof ViewGroup) {
                    Toolbar found = this.findToolbar((ViewGroup) v);
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }
    }
}

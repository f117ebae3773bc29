/*
 * Window insets listener for an AppBarLayout that stores the insets on the layout and requests a
 * new layout pass only when the stored value changes. The incoming insets are returned unchanged
 * in every case.
 */
package unnamed;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarInsetsListener implements OnApplyWindowInsetsListener {
    public final AppBarLayout appBarLayout;

    public AppBarInsetsListener(AppBarLayout appBarLayout) {
        this.appBarLayout = appBarLayout;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        AppBarLayout appBarLayout = this.appBarLayout;
        // Insets are only kept when the layout fits system windows
        WindowInsetsCompat systemInsets = ViewCompat.d.b(appBarLayout) ? windowInsets : null;
        // Equal insets, including both null, return early, so repeated dispatches cause no extra
        // layout passes.
        if (ObjectsCompat.equals(appBarLayout.l, systemInsets)) {
            return windowInsets;
        }
        appBarLayout.l = systemInsets;
        appBarLayout.j();
        appBarLayout.requestLayout();
        return windowInsets;
    }
}

/*
 * Window insets listener for a CollapsingToolbarLayout. It keeps the incoming insets, or null, in
 * the toolbar's D field and requests a relayout only when that stored value changes, then returns
 * insets.a().
 */
package unnamed;

import android.view.View;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public class CollapsingToolbarInsetsListener implements OnApplyWindowInsetsListener {

  public final CollapsingToolbarLayout collapsingToolbar;

  public CollapsingToolbarInsetsListener(CollapsingToolbarLayout collapsingToolbar) {
    this.collapsingToolbar = collapsingToolbar;
  }

  @Override
  public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
    CollapsingToolbarLayout toolbar = this.collapsingToolbar;
    Objects.requireNonNull(toolbar);
    AtomicInteger nextViewId = ViewCompat.a;
    WindowInsetsCompat newInsets;
    // Insets are only kept while the toolbar fits system windows
    if (ViewCompat.d.b(toolbar)) {
      newInsets = insets;
    } else {
      newInsets = null;
    }
    // ObjectsCompat.equals treats two nulls as equal, so repeated calls with unchanged insets
    // cause no layout pass.
    if (!ObjectsCompat.equals(toolbar.D, newInsets)) {
      toolbar.D = newInsets;
      toolbar.requestLayout();
    }
    return insets.a();
  }
}

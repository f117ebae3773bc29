/*
 * Listener run when a FAB finishes hiding. It moves the button to the bottom app bar's X offset
 * for the stored index and shows it again. Once the button is visible, the bar's animation end is
 * dispatched.
 */
package unnamed;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * FAB 隐藏后移动到新位置并重新显示
 */
public class FabTranslationListener extends FloatingActionButton.OnVisibilityChangedListener {
  public final BottomAppBar bottomAppBar;
  public final int translationIndex;

  @Override
  public void onHidden(FloatingActionButton fab) {
    fab.setTranslationX(bottomAppBar.getFabTranslationX(translationIndex));
    fab.show(new FloatingActionButton.OnVisibilityChangedListener() {
      @Override
      public void onShown(FloatingActionButton fab) {
        // This runs only after show completes, so the bar sees the animation end after the move
        // and reappearance.
        BottomAppBar.dispatchAnimationEnd(bottomAppBar);
      }
    }, true);
  }

  public FabTranslationListener(BottomAppBar bar, int index) {
    this.bottomAppBar = bar;
    this.translationIndex = index;
  }
}

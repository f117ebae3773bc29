/*
 * Main-thread action that shows or hides the swipe-to-refresh spinner of a WordClickFragment,
 * posted whenever its isUpdating flag changes.
 */
package unnamed;

import cn.dortaza.android.R;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RefreshStateAction
    extends Lambda
    implements Function0 {
  public final boolean refreshing;
  public final WordClickFragment fragment;

  public RefreshStateAction(
      final WordClickFragment fragment_,
      final boolean refreshing
  ) {
    super(0);

    this.fragment = fragment_;
    this.refreshing = refreshing;
  }

  @Override
  public Object invoke() {
    WordClickFragment fragment = this.fragment;

    // While the fragment shows its loading view the request is dropped, not deferred, so the
    // spinner keeps its state.
    if (!fragment.isLoading) {
      // The swipe layout must be found here; a missing view would fail when setRefreshing is
      // called.
      View swipe_refresh_layout = fragment.findViewCached(R.id.swipeRefreshLayout);

      ((SwipeRefreshLayout) swipe_refresh_layout).setRefreshing(refreshing);

      return Unit.INSTANCE;
    }

    return Unit.INSTANCE;
  }
}

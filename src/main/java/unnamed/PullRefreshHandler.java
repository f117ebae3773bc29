/*
 * Handles a swipe-to-refresh gesture: it tags the owner fragment's request as coming from a pull
 * and asks the fragment's presenter to refresh with that request, giving "onUserScroll" as the
 * reason.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.jvm.internal.Intrinsics;

public final class PullRefreshHandler implements SwipeRefreshLayout.OnRefreshListener {
   public final SubjectListFragment owner;

   public PullRefreshHandler(SubjectListFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onRefresh() {
      SubjectListFragment fragment = this.owner;
      SubjectListFragment.Companion companion = SubjectListFragment.Companion;
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      // The source is written before refresh reads the request, so the request passed on already
      // carries the "pull" tag.
      fragment.getRequest().setSource("pull");
      fragment.getPresenter().refresh(fragment.getRequest(), "onUserScroll");
   }
}

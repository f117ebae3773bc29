/*
 * Click handler that starts a search with the text of the fragment's hot-search view, skipping
 * null or blank text.
 */
package unnamed;

import android.view.View;

import cn.dortaza.android.R;
import cn.dortaza.android.ui.widget.FitTextView;

import kotlin.text.StringsKt;

/**
 * 搜索
 */
public final class SearchClickListener implements View.OnClickListener {
   public final SearchContainerFragment fragment;

   public SearchClickListener(SearchContainerFragment fragment) {this.fragment = fragment;}

   @Override
   public final void onClick(View view) {
      CharSequence key = ((FitTextView) fragment.findCachedView(R.id.tv_hot_search)).getText();
      // Whitespace-only text counts as blank, so three spaces start no search.
      if (key != null && !StringsKt.isBlank(key)) {
         fragment.onSearch(key.toString());
      }
   }
}

package unnamed;

import android.view.View;

import cn.dortaza.android.ui.widget.FitTextView;

/**
 * 搜索
 */
public final class SearchClickListener implements View.OnClickListener {
   public final SearchContainerFragment fragment;

   public SearchClickListener(SearchContainerFragment fragment) {this.fragment = fragment;}

   @Override
   public final void onClick(View view) {
      CharSequence key = ((FitTextView) fragment.findViewCached(2131363108)).getText();
      // Missing or blank text starts no search, so this click never passes an empty key.
      if (key != null && !StringUtils.isBlank(key)) {
         fragment.onSearch(key.toString());
      }
   }
}

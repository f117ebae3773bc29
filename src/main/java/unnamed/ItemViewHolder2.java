/*
 * RecyclerView holder that looks up its icon and three text views once, when it is built, and
 * keeps them with an OsUtils reference. Binding code can then reuse them without searching the
 * item view again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.dortaza.android.R;
import cn.dortaza.android.ui.widget.FitTextView;

public final class ItemViewHolder2 extends RecyclerView.ViewHolder {
   public final OsUtils osUtils;
   public final ImageView iconView;
   public final FitTextView titleView;
   public final FitTextView subtitleView;
   public final FitTextView detailView;

   /**
    * findViewById returns null when the inflated layout lacks an id, so any of these fields can be
    * null for a layout without that view.
    */
   public ItemViewHolder2(View itemView, OsUtils osUtils) {
      super(itemView);
      this.osUtils = osUtils;
      this.iconView = (ImageView)itemView.findViewById(2131362660);
      this.titleView = (FitTextView)itemView.findViewById(R.id.h6_title_text);
      this.subtitleView = (FitTextView)itemView.findViewById(R.id.txt_translation);
      this.detailView = (FitTextView)itemView.findViewById(2131363012);
      FitTextView unusedLabel = (FitTextView)itemView.findViewById(2131363149);
      FitTextView unusedExtra = (FitTextView)itemView.findViewById(2131362461);
   }
}

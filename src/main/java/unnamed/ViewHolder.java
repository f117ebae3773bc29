/*
 * A BaseViewHolder subclass for an item view that adds no behavior of its own.
 */
package unnamed;

import android.view.View;

public class ViewHolder extends BaseViewHolder {

    public ViewHolder(View itemView) {
        super(itemView);
    }
}

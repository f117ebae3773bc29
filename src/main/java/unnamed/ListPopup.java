package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;

/**
 * A ListPopupWindow whose anchor and item listener the page sets as fields; show() applies them.
 */
public class ListPopup extends ListPopupWindow {
    public View anchorView;
    public AdapterView.OnItemClickListener itemClickListener;

    public ListPopup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void show() {
        if (anchorView != null) {
            setAnchorView(anchorView);
        }
        setOnItemClickListener(itemClickListener);
        super.show();
    }
}

package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup menu: its content is the layout getMenuLayoutId(), filled by populateMenu() the first
 * time the popup is shown (or ensurePopulated() is called), after the subclass is constructed.
 */
public abstract class BasePopup extends PopupWindow implements PopupWindow.OnDismissListener {

    public final Context context;

    public boolean populated;

    public BasePopup(Context context) {
        super(context);
        this.context = context;
        View content = LayoutInflater.from(context).inflate(getMenuLayoutId(), null);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOnDismissListener(this);
    }

    /** The layout of the popup's content (subclasses may also set the animation style here). */
    public abstract int getMenuLayoutId();

    /** Fills the content with the menu items. */
    public abstract void populateMenu();

    public final void ensurePopulated() {
        if (!populated) {
            populated = true;
            populateMenu();
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        ensurePopulated();
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        ensurePopulated();
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        ensurePopulated();
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void onDismiss() {
    }
}

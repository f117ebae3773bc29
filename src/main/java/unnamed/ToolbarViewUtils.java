/*
 * Helpers for toolbar child views: a comparator that orders views top edge first, and a search
 * that collects a toolbar's direct TextView children whose text equals a given sequence.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ToolbarViewUtils {
    public static final Comparator<View> TOP_COMPARATOR = new Comparator<View>() {
        @Override // java.util.Comparator
        public int compare(View view, View view2) {
            // A negative result puts the first view higher; for example, tops of 10 and 40 give
            // -30.
            return view.getTop() - view2.getTop();
        }
    };

    /**
     * Only direct children are scanned, in child index order, and TextUtils.equals compares
     * content; with no match the list is empty.
     */
    public static List<TextView> findTextViewsWithText(Toolbar toolbar, CharSequence charSequence) {
        ArrayList<TextView> arrayList = new ArrayList<>();
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View childAt = toolbar.getChildAt(i);
            if (childAt instanceof TextView) {
                TextView textView = (TextView) childAt;
                if (TextUtils.equals(textView.getText(), charSequence)) {
                    arrayList.add(textView);
                }
            }
        }
        return arrayList;
    }
}

// Stands in for XPopup's VerticalRecyclerView (com.lxj.xpopup, not served): a vertical list with
// an optional thin divider.
package com.lxj.xpopup.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class VerticalRecyclerView extends RecyclerView {
    public DividerItemDecoration divider;

    public VerticalRecyclerView(Context context) {
        this(context, null);
    }

    public VerticalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
    }

    public void setupDivider(boolean show) {
        if (divider != null) {
            removeItemDecoration(divider);
            divider = null;
        }
        if (show) {
            divider = new DividerItemDecoration(getContext(), RecyclerView.VERTICAL);
            addItemDecoration(divider);
        }
    }
}

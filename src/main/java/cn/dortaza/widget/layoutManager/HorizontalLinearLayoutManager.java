/*
 * A RecyclerView LinearLayoutManager created from XML attributes that always lays items out
 * horizontally.
 */
package cn.dortaza.widget.layoutManager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class HorizontalLinearLayoutManager extends LinearLayoutManager {
    public HorizontalLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Runs after super, so it overrides any orientation read from the attributes.
        this.setOrientation(HORIZONTAL);
    }
}

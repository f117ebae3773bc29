package cn.dortaza.android.ui.search.suggestion;

import android.content.Context;

import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.List;

import unnamed.xg4;
import unnamed.zn2;

/**
 * if the {@link FlexboxLayoutManager#E} size >  {@link #maxLines},  it should be clear
 */
public final class SearchSuggestionFragment$registerListeners$suggestionLayoutManager$1 extends FlexboxLayoutManager {
    public final int maxLines;

    @Override
    public List<zn2> getFlexLinesInternal() {
        // Trims E in place, not a copy, so the manager itself drops every line past maxLines.
        // Example: 6 lines keep indices 0 to 3.
        List<zn2> originList = E;
        int originSize = originList.size();

        if (originSize > maxLines) originList.subList(maxLines, originSize).clear();
        xg4.e(originList, "originList");

        return originList;
    }

    public SearchSuggestionFragment$registerListeners$suggestionLayoutManager$1(Context context) {
        super(context);
        // Fixed cap of four flex lines.
        maxLines = 4;
    }
}

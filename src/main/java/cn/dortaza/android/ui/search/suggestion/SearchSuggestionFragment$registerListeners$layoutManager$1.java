/*
 * Flexbox layout manager that caps its flex lines at four: each call to getFlexLinesInternal trims
 * the list the base class returns to its first maxLines entries before handing it on.
 */
package cn.dortaza.android.ui.search.suggestion;

import android.content.Context;

import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.List;

import com.google.android.flexbox.FlexLine;

import kotlin.jvm.internal.Intrinsics;

/**
 * if the {@link FlexboxLayoutManager#E} size >  {@link #maxLines},  it should be clear
 */
public final class SearchSuggestionFragment$registerListeners$layoutManager$1 extends FlexboxLayoutManager {
    /**
     * Line cap, fixed at 4 by the constructor.
     */
    public final int maxLines;

    @Override
    public List<FlexLine> getFlexLinesInternal() {
        List<FlexLine> originList = super.getFlexLinesInternal();
        int originSize = originList.size();

        // Example: with 6 lines, subList(4, 6) is cleared, and clearing a subList view removes
        // those entries from originList itself, leaving indices 0 to 3; with 4 or fewer lines
        // nothing is removed.
        if (originSize > maxLines) originList.subList(maxLines, originSize).clear();
        Intrinsics.checkNotNullExpressionValue(originList, "originList");

        return originList;
    }

    public SearchSuggestionFragment$registerListeners$layoutManager$1(Context context) {
        super(context);
        maxLines = 4;
    }
}

package cn.dortaza.android.ui.search.suggestion;

import unnamed.pf4;
import unnamed.qd4;
import unnamed.zg4;

/**
 * Shared action used by notifyStateChanged; e() does nothing and returns qd4.a.
 */
public final class SearchSuggestionFragment$EmptyAction extends zg4 implements pf4 {
    public static final SearchSuggestionFragment$EmptyAction INSTANCE = new SearchSuggestionFragment$EmptyAction();

    public SearchSuggestionFragment$EmptyAction() {
        super(0);
    }

    @Override
    public Object e() {
        return qd4.a;
    }
}

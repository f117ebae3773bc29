package cn.dortaza.android.ui.search.suggestion;

import unnamed.BaseFragment;
import unnamed.qi4;
import unnamed.vh4;
import unnamed.xg4;

/**
 * Refreshes the fragment ({@code SearchSuggestionFragment}) whenever {@code isUpdating} is assigned.
 */
public final class SearchSuggestionFragment$IsUpdatingDelegate extends vh4 {
    public final SearchSuggestionFragment fragment;

    public SearchSuggestionFragment$IsUpdatingDelegate(Object initialValue, SearchSuggestionFragment searchSuggestionFragment) {
        super(initialValue);
        this.fragment = searchSuggestionFragment;
    }

    @Override
    public void c(qi4 property, Object oldValue, Object newValue) {
        xg4.f(property, "property");
        BaseFragment.notifyStateChanged(this.fragment, null, SearchSuggestionFragment$EmptyAction.INSTANCE, 1, null);
    }
}

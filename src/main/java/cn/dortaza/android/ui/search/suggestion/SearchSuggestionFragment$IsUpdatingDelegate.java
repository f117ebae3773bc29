/*
 * Observable property holding the fragment's isUpdating value; ObservableProperty stores each
 * assigned value and then calls afterChange, which asks the fragment's base class to notify a
 * state change with the shared no-op action.
 */
package cn.dortaza.android.ui.search.suggestion;

import unnamed.BaseFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

/**
 * Refreshes the fragment ({@code SearchSuggestionFragment}) whenever {@code isUpdating} is assigned.
 */
public final class SearchSuggestionFragment$IsUpdatingDelegate extends ObservableProperty {
    public final SearchSuggestionFragment fragment;

    public SearchSuggestionFragment$IsUpdatingDelegate(Object initialValue, SearchSuggestionFragment searchSuggestionFragment) {
        super(initialValue);
        this.fragment = searchSuggestionFragment;
    }

    @Override
    protected void afterChange(KProperty property, Object oldValue, Object newValue) {
        Intrinsics.checkNotNullParameter(property, "property");
        // Old and new values are ignored, so assigning an unchanged value still notifies.
        BaseFragment.notifyStateChanged(this.fragment, null, SearchSuggestionFragment$EmptyAction.INSTANCE, 1, null);
    }
}

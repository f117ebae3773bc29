/*
 * Stateless Function0 singleton, so callers can pass the one shared instance instead of making a
 * new lambda each time.
 */
package cn.dortaza.android.ui.search.suggestion;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Shared action used by notifyStateChanged; invoke() does nothing and returns Unit.INSTANCE.
 */
public final class SearchSuggestionFragment$EmptyAction extends Lambda implements Function0 {
    public static final SearchSuggestionFragment$EmptyAction INSTANCE = new SearchSuggestionFragment$EmptyAction();

    public SearchSuggestionFragment$EmptyAction() {
        // Arity 0, matching Function0.
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}

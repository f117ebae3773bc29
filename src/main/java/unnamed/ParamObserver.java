/*
 * Fragment-bound ObservableProperty: every assignment, whatever the old or new value, hands the
 * no-op UnitProvider to the owning fragment's runOnMain.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

public final class ParamObserver extends ObservableProperty {
    /**
     * Fragment whose runOnMain is called after each change.
     */
    public final SearchResultFragment2 fragment;

    public ParamObserver(Object initialValue, SearchResultFragment2 fragment) {
        super(initialValue);
        this.fragment = fragment;
    }

    @Override
    public void afterChange(KProperty property, Object other, Object newValue) {
        Intrinsics.checkNotNullParameter(property, "property");
        // Kotlin's ObservableProperty calls afterChange on every set, even when the value is
        // unchanged, so assigning the same value twice still runs runOnMain twice.
        BaseFragmentPage.runOnMain$default(this.fragment, null, UnitProvider.INSTANCE, 1, (Object) null);
    }
}

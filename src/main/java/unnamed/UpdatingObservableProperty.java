/*
 * Delegate behind WordClickFragment.isUpdating: each assignment calls afterChange, which posts a
 * RefreshStateAction carrying the new flag to the main thread.
 */
package unnamed;

import kotlin.reflect.KProperty;
import kotlin.properties.ObservableProperty;

/**
 * Updates the refresh indicator of the fragment whenever the stored flag changes.
 */
public final class UpdatingObservableProperty
    extends ObservableProperty {
  public final WordClickFragment fragment;

  public UpdatingObservableProperty(
      final Object initialValue,
      final WordClickFragment fragment
  ) {
    super(initialValue);

    this.fragment = fragment;
  }

  @Override
  public void afterChange(
      final KProperty property,
      final Object oldValue,
      final Object newValue) {
    // The stored value must be a Boolean; afterChange runs on every set, including one that
    // repeats the current value.
    boolean refreshing = ((Boolean)newValue).booleanValue();

    WordClickFragment fragment = this.fragment;

    BaseFragmentPage.runOnMain(fragment, null, new RefreshStateAction(fragment, refreshing), 1, null);
  }
}

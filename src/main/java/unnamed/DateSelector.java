package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collection;

/**
 * Holds a date selection and creates the view that edits it.
 */
public interface DateSelector<S> extends Parcelable {
  /**
   * Returns a String to be displayed as the label for the selected dates.
   *
   * @param context Context used to retrieve resources.
   */
  String getSelectionDescription(Context context);

  /** Returns the current selection. */
  S getSelection();

  /** Returns true if the current selection is complete. */
  boolean isSelectionComplete();

  int getDefaultThemeResId(Context context);

  /** The timestamps of the selected days. */
  Collection<Long> getSelectedDays();

  /** The timestamps of the selected date ranges. */
  Collection<LongPair<Long, Long>> getSelectedRanges();

  /**
   * MonthAdapter reads getSelectedDays values as epoch milliseconds, so timestamps here should use
   * the same unit.
   */
  void select(long selection);

  /** Creates a selection view within the given container using the given inflater. */
  View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, CalendarBounds calendarBounds, SelectorListener<S> onSelectionChangedListener);
}

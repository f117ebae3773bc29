/*
 * Shows one row per year in the calendar bounds, row 0 being the start year, and styles each row
 * from the shared CalendarContainer. A bind chooses the current-year style for this year, the
 * selected-year style when any selected day falls in that year, and attaches a MonthClickListener
 * carrying the year.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.Locale;

/**
 * Adapter for a RecyclerView of years, each shown in a TextView.
 */
public class MonthAdapter extends RecyclerView.Adapter {
    public final CalendarContainer<?> calendar;

    public MonthAdapter(CalendarContainer<?> calendar) {
        this.calendar = calendar;
    }

    @Override
    public int getItemCount() {
        return calendar.calendarBounds.yearSpan;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MonthViewHolder monthViewHolder = (MonthViewHolder) viewHolder;
        // With start year Y, position 3 shows Y + 3.
        int relocatedYear = calendar.calendarBounds.start.year + position;
        String yearDescription = monthViewHolder.textView.getContext().getString(2131886557);
        monthViewHolder.textView.setText(String.format(Locale.getDefault(), "%d", relocatedYear));
        monthViewHolder.textView.setContentDescription(String.format(yearDescription, relocatedYear));

        // Styles the years.
        DayStyles styles = calendar.dayStyles;
        // This local hides the calendar field from here on, so the loop below reads the field as
        // this.calendar.
        Calendar calendar = CalendarUtils.getTodayCalendar();
        DayDecorator highlightYear = calendar.get(Calendar.YEAR) == relocatedYear ? styles.currentYear : styles.year;

        // One selected day in this year is enough; the selected style then overrides the
        // current-year style.
        for (Long daySelection : this.calendar.dateSelector.getSelectedDays()) {
            calendar.setTimeInMillis(daySelection);
            if (calendar.get(Calendar.YEAR) == relocatedYear) {
                highlightYear = styles.selectedYear;
            }
        }
        highlightYear.applyTo(monthViewHolder.textView);

        monthViewHolder.textView.setOnClickListener(new MonthClickListener(this, relocatedYear));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        TextView textView =
                (TextView) LayoutInflater.from(viewGroup.getContext()).inflate(2131558749, viewGroup, false);
        return new MonthViewHolder(textView);
    }

    /**
     * Inverse of the position-to-year mapping in onBindViewHolder; a year before the start gives a
     * negative value.
     */
    public int getDayOffset(int year) {
        return year - this.calendar.calendarBounds.start.year;
    }

    public static class MonthViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public MonthViewHolder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }
}

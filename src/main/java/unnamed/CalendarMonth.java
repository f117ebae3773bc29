/*
 * Represents one calendar month as a Calendar pinned to day 1, with year, month, month length and
 * start instant computed once at construction. ofYearMonth, ofMillis and plusMonths each build a
 * Calendar and pass it to the constructor. Equality and hashing use only year and month, while
 * ordering compares the whole calendar instant. Only year and month travel through a Parcel, and
 * the receiving side rebuilds the rest via ofYearMonth.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.DateUtils;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;

public final class CalendarMonth implements Comparable<CalendarMonth>, Parcelable {
    public static final Creator<CalendarMonth> CREATOR = new Creator<CalendarMonth>() {
        @Override
        public CalendarMonth createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the first int read is the year, matching
            // the order writeToParcel writes them.
            return CalendarMonth.ofYearMonth(in.readInt(), in.readInt());
        }

        @Override
        public CalendarMonth[] newArray(int size) {
            return new CalendarMonth[size];
        }
    };
    public final Calendar calendar;
    public final int daysInMonth;
    public final int daysInWeek;
    public final int month;
    public final long timeInMillis;
    public String formattedTitle;
    public final int year;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.year);
        dest.writeInt(this.month);
    }

    /**
     * Formats on the first call and caches the string in formattedTitle; later calls return the
     * cached value.
     */
    public String getFormattedTitle() {
        if (this.formattedTitle == null) {
            this.formattedTitle = DateUtils.formatDateTime(null, this.calendar.getTimeInMillis(), 8228);
        }
        return this.formattedTitle;
    }

    /**
     * Sets the caller's calendar to day 1 (field 5 is DAY_OF_MONTH) before copying, so the
     * argument itself is changed too; fields 2, 1 and 7 read below are MONTH, YEAR and
     * DAY_OF_WEEK.
     */
    public CalendarMonth(Calendar calendar) {
        calendar.set(5, 1);
        this.calendar = CalendarUtils.copyOf(calendar);
        this.month = this.calendar.get(2);
        this.year = this.calendar.get(1);
        this.daysInWeek = this.calendar.getMaximum(7);
        this.daysInMonth = this.calendar.getActualMaximum(5);
        this.timeInMillis = this.calendar.getTimeInMillis();
    }

    public static CalendarMonth ofYearMonth(int year, int month) {
        Calendar newCalendar = CalendarUtils.newCalendar();
        newCalendar.set(1, year);
        newCalendar.set(2, month);
        return new CalendarMonth(newCalendar);
    }

    public static CalendarMonth ofMillis(long epochMillis) {
        Calendar newCalendar = CalendarUtils.newCalendar();
        newCalendar.setTimeInMillis(epochMillis);
        return new CalendarMonth(newCalendar);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CalendarMonth)) {
            return false;
        }
        CalendarMonth calendarMonth = (CalendarMonth) o;
        if (this.month == calendarMonth.month && this.year == calendarMonth.year) {
            return true;
        }
        return false;
    }

    /**
     * Works on a copy, so this month is unchanged; Calendar.add carries into the year, e.g. month
     * 11 plus 1 gives month 0 of the next year.
     */
    public CalendarMonth plusMonths(int monthsToAdd) {
        Calendar field = CalendarUtils.copyOf(this.calendar);
        field.add(2, monthsToAdd);
        return new CalendarMonth(field);
    }

    /**
     * Counts blank cells before day 1 in its week row, e.g. day 1 on Wednesday (4) with weeks
     * starting Sunday (1) gives 3, and day 1 on Sunday (1) with weeks starting Monday (2) gives
     * -1, wrapped to 6.
     */
    public int getStartOffset() {
        int i = this.calendar.get(7) - this.calendar.getFirstDayOfWeek();
        return i < 0 ? i + this.daysInWeek : i;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.month), Integer.valueOf(this.year)});
    }

    /**
     * Compares the full instant, including any time of day kept from the source calendar, so it is
     * not limited to year and month the way equals is.
     */
    @Override
    public int compareTo(CalendarMonth other) {
        return this.calendar.compareTo(other.calendar);
    }

    /**
     * E.g. this at month 10 and other at month 0 of the following year give 12 + (0 - 10) = 2; the
     * result is negative when other is earlier.
     */
    public int monthsUntil(CalendarMonth other) {
        if (this.calendar instanceof GregorianCalendar) {
            return ((other.year - this.year) * 12) + (other.month - this.month);
        }
        throw new IllegalArgumentException("Only Gregorian calendars are supported.");
    }
}

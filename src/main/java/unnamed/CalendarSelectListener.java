/*
 * Handles two callbacks, each receiving a CalendarDate and a boolean flag. Both store the date as
 * indexDay on the CalendarView's shared f object. Either selectMode 0 or a true flag also makes
 * the date the selectedDay. Method a passes the date to h.A. Method b clears stale highlights on
 * week pages and passes a computed month index to g.x. Both then call g.B() and, when k is
 * non-null, k.a().
 */
package unnamed;

import com.haibin.calendarview.BaseWeekView;
import com.haibin.calendarview.CalendarView;
import com.haibin.calendarview.WeekViewPager;

public class CalendarSelectListener implements CalendarView.f {

    public CalendarSelectListener(CalendarView paramCalendarView) {
        calendarView = paramCalendarView;
    }

    public final CalendarView calendarView;

    public void a(CalendarDate paramCalendar, boolean paramBoolean) {
        // A date in currentDay's year and month is ignored while g's current item differs from
        // currentMonthItem. In that case indexDay and selectedDay stay as they were.
        if ((paramCalendar.year == this.calendarView.f.currentDay.year) && (paramCalendar.month == this.calendarView.f.currentDay.month) && (this.calendarView.g.getCurrentItem() != this.calendarView.f.currentMonthItem))
            return;
        this.calendarView.f.indexDay = paramCalendar;
        // With selectMode 0 every call moves selectedDay. In other modes only a true flag does, so
        // indexDay can differ from selectedDay.
        if ((this.calendarView.f.selectMode == 0) || (paramBoolean))
            this.calendarView.f.selectedDay = paramCalendar;
        this.calendarView.h.A(paramCalendar, false);
        this.calendarView.g.B();
        // k is optional, and its a() fires only under the same condition that moved selectedDay.
        if ((this.calendarView.k != null) && ((this.calendarView.f.selectMode == 0) || (paramBoolean)))
            this.calendarView.k.a();
    }

    public void b(CalendarDate paramCalendar, boolean paramBoolean) {
        this.calendarView.f.indexDay = paramCalendar;
        // Unlike a, b also refreshes selectedDay when the date already equals it.
        if ((this.calendarView.f.selectMode == 0) || (paramBoolean) || (paramCalendar.equals(this.calendarView.f.selectedDay)))
            this.calendarView.f.selectedDay = paramCalendar;
        int i1 = paramCalendar.year - this.calendarView.f.minYear;
        // Months are counted from minYear and minYearMonth. For example, a date two years after
        // minYear in month 3, with minYearMonth 1, gives 2 * 12 + 3 - 1 = 26.
        int i2 = i1 * 12 + this.calendarView.f.indexDay.month - this.calendarView.f.minYearMonth;
        WeekViewPager localWeekViewPager = this.calendarView.h;

        // Outside selectMode 0, each week page whose t collection lacks f.selectedDay gets A set
        // to -1 and is redrawn through invalidate().
        if (localWeekViewPager.l0.selectMode != 0) {
            for (int i5 = 0; i5 < localWeekViewPager.getChildCount(); i5++) {
                BaseWeekView localWeekView = (BaseWeekView) localWeekViewPager.getChildAt(i5);
                if (!localWeekView.t.contains(localWeekView.f.selectedDay)) {
                    localWeekView.A = -1;
                    localWeekView.invalidate();
                }
            }
        }
        this.calendarView.g.x(i2, false);
        this.calendarView.g.B();

        // indexDay was set to this date above, so the last test is true when the date equals
        // selectedDay.
        if ((this.calendarView.k != null) && ((this.calendarView.f.selectMode == 0) || (paramBoolean) || (this.calendarView.f.indexDay.equals(this.calendarView.f.selectedDay))))
            this.calendarView.k.a();
    }
}

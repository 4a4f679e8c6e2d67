/*
 * Marks one calendar day with a dot. shouldDecorate matches only the given date and matches
 * nothing when that date is null. decorate adds a DotSpan with count as its radius and skips the
 * dot when count is zero.
 */
package com.norvavo.salesking.widegts;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

public class EventDecorator implements DayViewDecorator {
    private int count;
    private CalendarDay date;

    public EventDecorator(CalendarDay date, int count) {
        this.date = date;
        this.count = count;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return date != null && day.equals(date);
    }

    @Override
    public void decorate(DayViewFacade view) {
        if (count != 0) view.addSpan(new DotSpan(count));
    }
}

/*
 * Highlights the current day in a calendar by making its label bold and 1.4 times larger. When it
 * is built with a TodayTaskActivity, it also formats the current date and asks that activity to
 * load the matching tasks, with an empty second argument.
 */
package com.norvavo.salesking.widegts;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.norvavo.salesking.R;
import com.norvavo.salesking.activity.TodayTaskActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TodayDecorator implements DayViewDecorator {

    private final CalendarDay today;
    private final Context context;
    private final Drawable backgroundDrawable;

    public TodayDecorator(Context context) {
        this.context = context;
        // Captured once, so shouldDecorate keeps comparing against the day the decorator was
        // created, not the day it is drawn.
        today = CalendarDay.today();
        backgroundDrawable = context.getResources().getDrawable(R.drawable.today_circle_background);

        if (context instanceof TodayTaskActivity) {
            // Adds 1 to getMonth, which this code treats as zero-based; a getMonth of 2 becomes
            // month part 3. No part is zero-padded.
            String dateString = today.getYear() + "-" + (today.getMonth() + 1) + "-" + today.getDay();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-mm-dd");
            try {
                // The string goes through parse and then format with the same pattern, and
                // loadTodayTask receives the re-formatted text.
                Date date = sdf.parse(dateString);
                String checkFormat2 = sdf.format(date);
                ((TodayTaskActivity) context).loadTodayTask(checkFormat2, "");
            } catch (ParseException e) {
                // On a parse failure only the stack trace is printed and no tasks are loaded.
                e.printStackTrace();
            }
        }
    }

    private void getDefauleTask() {
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // Exactly one calendar cell, the captured day, gets the spans below.
        return today.equals(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new StyleSpan(Typeface.BOLD));
        view.addSpan(new RelativeSizeSpan(1.4f));
    }
}

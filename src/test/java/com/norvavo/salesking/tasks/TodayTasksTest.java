/*
 * Checks the Today screen in four steps. It reads the calendar's decorators by reflection to see
 * that tomorrow is marked, taps tomorrow to list stores 601 and 602, searches "Outlet" to narrow
 * the list to 602, then taps that store and counts the tasks in the customerTask fragment.
 */
package com.norvavo.salesking.tasks;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.norvavo.salesking.R;
import com.norvavo.salesking.activity.MainActivity;
import com.norvavo.salesking.activity.TodayTaskActivity;
import com.norvavo.salesking.fragment.Fragment_CustomerTask;
import com.norvavo.salesking.Screens;
import com.norvavo.salesking.widegts.EventDecorator;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Today's tasks (tile 101): the calendar marks the days with tasks, a day lists its tasks. */
@RunWith(RobolectricTestRunner.class)
public class TodayTasksTest {

    @Test
    public void calendarMarksDaysAndADayListsItsTasksByStore() throws Exception {
        MainActivity main = Flow.login();
        TodayTaskActivity today = (TodayTaskActivity) Flow.tile(main, R.id.homeTask);
        MaterialCalendarView calendar = today.findViewById(R.id.calendarView);

        // The calendar keeps its decorators in the field dayViewDecorators, which is read by
        // reflection. marked ORs over all of them, so one EventDecorator that accepts tomorrow is
        // enough.
        List<?> decorators = ReflectionHelpers.getField(calendar, "dayViewDecorators");
        String tomorrow = Flow.day(1);
        boolean marked = false;
        for (Object d : decorators) {
            // java.sql.Date.valueOf parses the yyyy-mm-dd string into the Date that
            // CalendarDay.from takes.
            marked |= d instanceof EventDecorator && ((EventDecorator) d).shouldDecorate(CalendarDay.from(
                    java.sql.Date.valueOf(tomorrow)));
        }
        assertTrue("tomorrow is marked", marked);

        Flow.tapDay(calendar, tomorrow);
        ExpandableListView list = today.findViewById(R.id.expGroupTask);
        assertEquals(Arrays.asList(601, 602), Flow.stores(list, tomorrow));

        // ivSyncData opens the search dialog; its text is applied to the list when its positive
        // button is pressed.
        today.findViewById(R.id.ivSyncData).performClick();
        Screens.idle(0);
        AlertDialog search = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) search.findViewById(R.id.etInput)).setText("Outlet");
        search.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle(0);
        assertEquals(Arrays.asList(602), Flow.stores(list, tomorrow));

        Flow.tapStore(list, tomorrow, 602);
        // The task list for a store is found by the fragment tag "customerTask"; store 602 has
        // exactly one task tomorrow.
        Fragment_CustomerTask tasks = (Fragment_CustomerTask) today.getSupportFragmentManager().findFragmentByTag("customerTask");
        assertEquals(1, ((android.widget.ListView) tasks.getView().findViewById(R.id.lvCustomerTask)).getCount());
    }
}

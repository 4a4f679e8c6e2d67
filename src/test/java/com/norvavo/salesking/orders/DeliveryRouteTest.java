/*
 * Opens Product Routes and checks that the default weekday lists its two stops in order, numbered.
 * It then checks that choosing the spinner's second entry replaces them with that day's single
 * stop. The text helper renders one row and reads a TextView found inside it.
 */
package com.norvavo.salesking.orders;

import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvavo.salesking.R;
import com.norvavo.salesking.Screens;
import com.norvavo.salesking.Session;
import com.norvavo.salesking.activity.ProductDeliverActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The delivery routes of a weekday. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryRouteTest {

    @Test
    public void weekdayListsItsRoutesInOrder() throws Exception {
        ProductDeliverActivity routes = (ProductDeliverActivity) Screens.drawer(Session.login(), "Product Routes");
        ListView list = routes.findViewById(R.id.lVDeliverList);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("1. Harbor Wholesale North", text(list, 0));
        assertEquals("2. FreshMart Riverside", text(list, 1));
        ((Spinner) routes.findViewById(R.id.spWeek)).setSelection(1);
        // Idling lets the spinner selection take effect before the adapter is read again.
        Screens.idle(0);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("1. QuickStop Station Street", text(list, 0));
    }

    private static String text(ListView list, int i) {
        // A null convertView gives a fresh row view, and Screens.find returns a TextView within
        // it.
        return ((TextView) Screens.find(list.getAdapter().getView(i, null, list), TextView.class)).getText().toString();
    }
}

/*
 * Walks the Nearby Customers screen, which lists the user's stores near the current fix and then a
 * chosen store's customers. In the first test, a store with no customers shows the not-found view
 * and dialog, whose confirm returns to the stores. The City Hall store then lists one customer,
 * and confirming it starts UpdateTaskActivity with action ACTION_B2C and the store, customer and
 * positioning extras. The second test checks that a fix arriving after the screen opens is the one
 * used. The third adds a customer through the add button and relays that form's result back, after
 * which the task form starts for the new store and customer. laidOut forces a layout so list rows
 * exist as views under Robolectric.
 */
package com.norvavo.salesking.customers;

import android.content.Context;
import android.content.Intent;
import android.content.DialogInterface;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvavo.salesking.R;
import com.norvavo.salesking.Screens;
import com.norvavo.salesking.Session;
import com.norvavo.salesking.activity.AddCustomerActivity;
import com.norvavo.salesking.activity.MainActivity;
import com.norvavo.salesking.activity.NearbyCustomerActivity;
import com.norvavo.salesking.activity.UpdateTaskActivity;
import com.norvavo.salesking.pojo.PunchItem;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.stream.IntStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NearbyCustomerTest {

    @Test
    public void nearbyStoreAndItsCustomerGoOnToTheTaskForm() throws Exception {
        MainActivity main = Ui.login();
        Session.locate(25.0375, 121.5637);
        NearbyCustomerActivity nearby = (NearbyCustomerActivity) Ui.tapTile(main, "Nearby Customers");
        // The check button runs the store search against the current fix.
        nearby.findViewById(R.id.f_posi_btnCheck).performClick();
        Screens.idle(0);

        // only the user's stores within com_search_km (5) of the fix: not the Kaohsiung one
        RecyclerView stores = laidOut(nearby, R.id.f_stor_list_rvStoreList);
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) stores.getAdapter();
        // -1 marks a store not yet found; the test expects both stores in the list.
        int cityHall = -1;
        int south = -1;
        for (int i = 0; i < list.getItemCount(); i++) {
            String name = ((PunchItem) list.getItem(i)).getPunchName();
            assertNotEquals("Harbor Deli Kaohsiung", name);
            if (name.equals("Harbor Deli City Hall")) {
                cityHall = i;
            } else if (name.equals("Harbor Wholesale South")) {
                south = i;
            }
        }

        // a store with no customers: its list shows the empty view under the not-found dialog, whose confirm goes back
        stores.findViewHolderForAdapterPosition(south).itemView.performClick();
        Screens.idle(0);
        // Picking check_customer in the store's dialog opens its customer list.
        Ui.pickInDialog(nearby.getString(R.string.check_customer));
        RecyclerView none = laidOut(nearby, R.id.f_customer_list_rvCustomers);
        assertEquals(nearby.getString(R.string.f_stor_list_msg_customer_not_found),
                Screens.find(none, TextView.class).getText().toString());
        // android.R.id.button1 is the dialog's positive button, the confirm that returns to the
        // store list.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        Screens.idle(0);
        // The store list is laid out again because it is shown anew after returning.
        stores = laidOut(nearby, R.id.f_stor_list_rvStoreList);
        View row = stores.findViewHolderForAdapterPosition(cityHall).itemView;
        // The row text is the channel name followed directly by the store name.
        assertEquals("SupermarketsHarbor Deli City Hall",
                ((TextView) row.findViewById(R.id.item_tvTextBoard)).getText().toString());

        row.performClick();
        Screens.idle(0);
        Ui.pickInDialog(nearby.getString(R.string.check_customer));

        RecyclerView customers = laidOut(nearby, R.id.f_customer_list_rvCustomers);
        assertEquals(1, customers.getAdapter().getItemCount());
        // getChildAt(0) is the only customer row, which exists as a view because of laidOut.
        customers.getChildAt(0).performClick();
        Screens.idle(0);
        nearby.findViewById(R.id.f_cust_list_sbCheck).performClick();

        Intent task = shadowOf(nearby).getNextStartedActivity();
        assertEquals(UpdateTaskActivity.class.getName(), task.getComponent().getClassName());
        // The task form is opened for the B2C action, with the store and customer passed as
        // strings holding their names.
        assertEquals("ACTION_B2C", task.getAction());
        assertTrue(task.getStringExtra("EXTRA_PUNCH_ITEM").contains("Harbor Deli City Hall"));
        assertTrue(task.getStringExtra("EXTRA_CUSTOMER").contains("Mia Huang"));
        assertNotNull(task.getParcelableExtra("EXTRA_POSITIONING_DATA"));
    }

    @Test
    public void aFixThatComesOnlyAfterTheScreenOpensIsTheOneChecked() throws Exception {
        MainActivity main = Ui.login();
        LocationManager manager = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        // Location is on and the GPS provider enabled, but no fix has been set yet when the screen
        // opens.
        shadowOf(manager).setLocationEnabled(true);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true); // on, but no fix yet
        NearbyCustomerActivity nearby = (NearbyCustomerActivity) Ui.tapTile(main, "Nearby Customers");
        // The fix arrives only after the screen is open; the idle below delivers it.
        Session.locate(25.0375, 121.5637);
        Screens.idle(0);
        nearby.findViewById(R.id.f_posi_btnCheck).performClick();
        Screens.idle(0);

        // the stores near that fix (with none, only the empty view and a bad-coordinates dialog)
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) laidOut(nearby, R.id.f_stor_list_rvStoreList).getAdapter();
        // Items are null-checked before the cast, since empty rows could otherwise fail it.
        assertTrue(IntStream.range(0, list.getItemCount()).anyMatch(i -> list.getItem(i) != null
                && "Harbor Deli City Hall".equals(((PunchItem) list.getItem(i)).getPunchName())));
    }

    @Test
    public void theAddButtonAddsACustomerAndGoesOnToTheTaskFormWithIt() throws Exception {
        MainActivity main = Ui.login();
        Session.locate(25.0375, 121.5637);
        NearbyCustomerActivity nearby = (NearbyCustomerActivity) Ui.tapTile(main, "Nearby Customers");
        nearby.findViewById(R.id.v_subh_sbAddCustomer).performClick();
        // The intent is only peeked so it stays queued for Screens.next; it is also kept so the
        // result can be delivered against it.
        Intent addIntent = shadowOf(nearby).peekNextStartedActivity();
        AddCustomerActivity add = (AddCustomerActivity) Screens.next(nearby);
        // an existing store is picked, so no address is needed (the locating is covered by AddCustomerTest)
        AddCustomerTest.fillStoreAndArea(add);
        ((EditText) add.findViewById(R.id.etContact)).setText("Leo Chang");
        Ui.pick(add.findViewById(R.id.etCustlvl), "Regular");
        add.findViewById(R.id.btnConfirm).performClick();
        Screens.waitFor(() -> add.getString(R.string.notify_msg_add_order_ok).equals(Ui.lastMessage()), 20000);
        // The negative button closes the form without opening a new task from it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.idle(0);
        assertTrue(add.isFinishing());

        // Robolectric does not return results on its own, so the form's result code and intent are
        // handed to the nearby screen here.
        shadowOf(nearby).receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        Intent task = shadowOf(nearby).getNextStartedActivity();
        assertEquals(UpdateTaskActivity.class.getName(), task.getComponent().getClassName());
        // The extras name the store picked in the form, showing that the result carries the new
        // customer through.
        assertTrue(task.getStringExtra("EXTRA_PUNCH_ITEM").contains("FreshMart Riverside"));
        assertTrue(task.getStringExtra("EXTRA_CUSTOMER").contains("Leo Chang"));
    }

    /** The list, measured and laid out on a tall screen so that every row has its view. */
    private static RecyclerView laidOut(NearbyCustomerActivity nearby, int id) {
        RecyclerView list = nearby.findViewById(id);
        // A width of 1080 and a height of 10000, both exact, leave room for every row, so all of
        // them get bound views.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);
        return list;
    }
}

/*
 * Tests the new-appointment screen in two runs, both reached through openWithStore. One picks a
 * listed store and fills in types, a service item and a machine. The other picks the
 * unlisted-customer row and types a name and an address. Each run first presses add with a field
 * missing and checks that no createAppointment was recorded, then completes the form and checks
 * what was posted.
 */
package com.norvavo.salesking.dispatch;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.norvavo.salesking.R;
import com.norvavo.salesking.Screens;
import com.norvavo.salesking.activity.AddDispatchActivity;
import com.norvavo.salesking.activity.DispatchActivity;
import com.norvavo.salesking.database.table.dispatch_store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import backend.Req;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A new appointment at a picked store opens the new dispatch's punch-in; one without a machine is refused. */
@RunWith(RobolectricTestRunner.class)
public class NewAppointmentTest {

    @Test
    public void newAppointmentOpensItsPunch() throws Exception {
        Backend backend = Backend.start();
        AddDispatchActivity screen = openWithStore(backend, 1);   // 0 is "a customer not listed"
        Field.tick(screen.findViewById(R.id.openAppointmentTypeNewDialog), 0);
        Field.tick(screen.findViewById(R.id.openServiceItemDialog), 0);

        screen.findViewById(R.id.btnAdd).performClick();   // no machine yet: refused
        Screens.idle(500);
        assertNull(backend.last("createAppointment"));

        ((EditText) screen.findViewById(R.id.openMachineNameDialog)).setText("Espresso 2000");
        ((EditText) screen.findViewById(R.id.openMachineStkIdDialog)).setText("E2000");
        ((EditText) screen.findViewById(R.id.etMachineNumber)).setText("SN-9001");
        screen.findViewById(R.id.btnAdd).performClick();
        // The wait is on a started activity, because the punch-in opens only after the create
        // reply is handled; peek leaves the Intent queued for getNextStartedActivity further down.
        Screens.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null, 20000);

        Req create = backend.last("createAppointment");
        // The store is looked up by the id that was actually posted, so its name and address are
        // checked against whichever store row 1 turned out to be, not against fixed text.
        dispatch_store store = DataSupport.where("dispatch_store_id = ?", create.param("dispatch_store_id")).find(dispatch_store.class).get(0);
        assertEquals(store.getDispatch_store_name(), create.param("dispatch_store_name"));
        assertEquals(store.getDispatch_store_address(), create.param("dispatch_store_address"));
        assertEquals("SN-9001", create.param("machine_stkSN"));
        // A service_item_id of 1 is expected because position 0 was ticked in the service item
        // dialog.
        assertEquals("1", create.param("service_item_id"));
        Intent punch = shadowOf(screen).getNextStartedActivity();
        assertEquals(DispatchActivity.class.getName(), punch.getComponent().getClassName());
        // The newest dispatch row in the backend's data is taken as the one createAppointment just
        // added. Its id arrives as text and must equal the int extra on the punch-in Intent; 0 is
        // the default when that extra is absent.
        String id = backend.data().rows("dispatch").get(backend.data().rows("dispatch").size() - 1).get("dispatch_id").getAsString();
        assertEquals(Integer.parseInt(id), punch.getIntExtra("dispatch_id", 0));
    }

    /** A typed customer name edited after a refused press is sent as last typed. */
    @Test
    public void typedCustomerNameIsSentAsEdited() throws Exception {
        Backend backend = Backend.start();
        AddDispatchActivity screen = openWithStore(backend, 0);
        EditText name = screen.findViewById(R.id.etStoreName);
        name.setText("Corner Bakery");
        screen.findViewById(R.id.btnAdd).performClick();   // no address yet: refused
        Screens.idle(500);
        assertNull(backend.last("createAppointment"));

        // Changing the name after the refused press checks that the request reads the field when
        // it is sent, not a value kept from the first attempt.
        name.setText("Corner Bakery Annex");
        ((Spinner) screen.findViewById(R.id.address_city_list)).setSelection(2);   // Taipei City
        // Idling after the city choice lets the district spinner follow that city before its
        // position 1 is selected.
        Screens.idle(0);
        ((Spinner) screen.findViewById(R.id.address_district_list)).setSelection(1);
        ((EditText) screen.findViewById(R.id.etAddress)).setText("12 Harbor Road");
        ((EditText) screen.findViewById(R.id.openMachineNameDialog)).setText("Espresso 2000");
        ((EditText) screen.findViewById(R.id.openMachineStkIdDialog)).setText("E2000");
        ((EditText) screen.findViewById(R.id.etMachineNumber)).setText("SN-9002");
        Field.tick(screen.findViewById(R.id.openAppointmentTypeNewDialog), 0);
        Field.tick(screen.findViewById(R.id.openServiceItemDialog), 0);
        screen.findViewById(R.id.btnAdd).performClick();
        Screens.waitFor(() -> backend.last("createAppointment") != null, 20000);
        assertEquals("Corner Bakery Annex", backend.last("createAppointment").param("dispatch_store_name"));
    }

    /** Opens the new-appointment screen, refreshes its lists and picks the store list's row at this position. */
    private static AddDispatchActivity openWithStore(Backend backend, int row) throws Exception {
        AddDispatchActivity screen = (AddDispatchActivity) Field.tile(R.id.homeAddDispatch);
        // Waiting for the getAppointmentType request the screen makes on opening keeps the refresh
        // press from racing that first load.
        Screens.waitFor(() -> backend.last("getAppointmentType") != null, 20000);
        Screens.idle(1500);
        screen.findViewById(R.id.btnAddDispatchUpdateData).performClick();
        // A stored dispatch_store row shows that the refresh reply has been saved locally.
        Screens.waitFor(() -> !DataSupport.findAll(dispatch_store.class).isEmpty(), 20000);
        Screens.idle(1500);   // the lists are rebuilt a second later, behind the progress dialog

        screen.findViewById(R.id.openDispatchStoreDialog).performClick();
        Screens.idle(0);
        ListView stores = Screens.find(((AlertDialog) ShadowDialog.getLatestDialog()).getWindow().getDecorView(), ListView.class);
        // Position and id are both set to row, so a listener that reads either one gets the same
        // index.
        stores.performItemClick(null, row, row);
        Screens.idle(0);
        return screen;
    }
}

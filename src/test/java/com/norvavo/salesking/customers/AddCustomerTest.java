/*
 * Covers the add-customer form opened from the main screen at a set position. open waits for the
 * address field to fill from the reverse lookup. fillStoreAndArea picks channel, store, region,
 * city and ID fields, leaving contact and level to each test. The first test fills everything and
 * expects the trimmed contact, store id 11 and level id 801 to be posted. It then expects a local
 * row and a done dialog whose positive button opens NewTaskActivity and finishes the form. The
 * second test shows the order of validation (level, then contact, then city) and that no request
 * goes out while any check fails.
 */
package com.norvavo.salesking.customers;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.norvavo.salesking.R;
import com.norvavo.salesking.Screens;
import com.norvavo.salesking.Session;
import com.norvavo.salesking.activity.AddCustomerActivity;
import com.norvavo.salesking.activity.MainActivity;
import com.norvavo.salesking.activity.NewTaskActivity;
import com.norvavo.salesking.database.table.customer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.Backend;
import backend.Req;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddCustomerTest {

    /** Opens the add-customer tile at Taipei City Hall and waits for the address the locating fills in. */
    static AddCustomerActivity open() throws Exception {
        MainActivity main = Ui.login();
        // The fix is set after login but before the tile is tapped, so it is in place when the
        // form starts locating.
        Session.locate(25.0375, 121.5637);
        AddCustomerActivity add = (AddCustomerActivity) Ui.tapTile(main, "New Customer");
        EditText address = add.findViewById(R.id.etAddress);
        // A non-empty address field is the sign that the lookup reply has been applied.
        Screens.waitFor(() -> address.getText().length() > 0, 20000);
        return add;
    }

    /** Channel and store picked, custom area filled; contact and level are left to the test. */
    static void fillStoreAndArea(AddCustomerActivity add) {
        Ui.pick(add.findViewById(R.id.etAddChannel), "Supermarkets");
        Ui.pick(add.findViewById(R.id.etAddStore), "FreshMart Riverside");
        ((EditText) add.findViewById(R.id.etPhone)).setText("02-2345-0000");
        Ui.pick(add.findViewById(R.id.etProvince), "Northern Region");
        Ui.pick(add.findViewById(R.id.etCity), "Taipei");
        Ui.pick(add.findViewById(R.id.etIdProvince), "台灣");
        Ui.pick(add.findViewById(R.id.etIdStore), "個人");
        ((EditText) add.findViewById(R.id.etIdCard)).setText("A123456789");
    }

    @Test
    public void addCustomerStoresItAndOffersANewTask() throws Exception {
        AddCustomerActivity add = open();
        Backend backend = Backend.start();
        // The lookup request to "/" carries the position as "lat,lng" in latlng, here
        // "25.0375,121.5637".
        assertEquals("25.0375,121.5637", backend.last("/").param("latlng"));
        // The city spinner is set from the lookup result, not picked by hand.
        assertEquals("Taipei City", ((Spinner) add.findViewById(R.id.address_city_list)).getSelectedItem().toString());
        assertTrue(((EditText) add.findViewById(R.id.etAddress)).getText().toString().contains("CityHallRoad"));

        fillStoreAndArea(add);
        ((EditText) add.findViewById(R.id.etContact)).setText("  Nina Kao ");
        Ui.pick(add.findViewById(R.id.etCustlvl), "Key account");
        add.findViewById(R.id.btnConfirm).performClick();

        Req sent = backend.await("customer/addCustomerV2", 20000);
        assertNotNull(sent);
        // The contact was typed with surrounding spaces, so the posted name shows that the form
        // trims it.
        assertEquals("Nina Kao", sent.param("cust_name"));
        // 11 and 801 are the ids behind the picked "FreshMart Riverside" store and "Key account"
        // level.
        assertEquals("11", sent.param("ch_store_id"));
        assertEquals("801", sent.param("cust_lvl_id"));
        // The row is written asynchronously, so the query is repeated until it finds one before
        // findFirst is used.
        Screens.waitFor(() -> !DataSupport.where("cust_name = ?", "Nina Kao").find(customer.class).isEmpty(), 20000);
        customer added = DataSupport.where("cust_name = ?", "Nina Kao").findFirst(customer.class);
        assertEquals(11, added.getCh_store_id());

        // The latest dialog is taken before any click, because the click below would start the
        // next screen.
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(add.getString(R.string.notify_msg_add_order_ok), Ui.lastMessage());
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle(0);
        Intent next = shadowOf(add).getNextStartedActivity();
        assertEquals(NewTaskActivity.class.getName(), next.getComponent().getClassName());
        // Choosing the new task also closes the form.
        assertTrue(add.isFinishing());
    }

    @Test
    public void anEmptyContactOrLevelIsRefusedBeforeAnyRequest() throws Exception {
        AddCustomerActivity add = open();
        Backend backend = Backend.start();
        fillStoreAndArea(add);
        ((EditText) add.findViewById(R.id.etContact)).setText("Nina Kao");
        add.findViewById(R.id.btnConfirm).performClick();
        Screens.idle(0);
        // The contact is filled but no level is picked, so the level message shows that level is
        // checked first.
        assertEquals(add.getString(R.string.notify_msg_select_custlvl), Ui.lastMessage());

        Ui.pick(add.findViewById(R.id.etCustlvl), "Key account");
        ((EditText) add.findViewById(R.id.etContact)).setText("   ");
        add.findViewById(R.id.btnConfirm).performClick();
        Screens.idle(0);
        // Spaces alone count as empty, so the contact is checked after trimming.
        assertEquals(add.getString(R.string.notify_msg_input_contact), Ui.lastMessage());

        // picking the province again clears the city, which must then be picked anew
        ((EditText) add.findViewById(R.id.etContact)).setText("Nina Kao");
        Ui.pick(add.findViewById(R.id.etProvince), "Northern Region");
        add.findViewById(R.id.btnConfirm).performClick();
        Screens.idle(0);
        assertEquals(add.getString(R.string.notify_msg_city_id), Ui.lastMessage());
        // Three refused confirms sent no upload at all.
        assertNull(backend.last("customer/addCustomerV2"));
    }
}

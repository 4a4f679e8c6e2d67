/*
 * Logs in and checks that the main screen downloads the order archive. It waits for a non-zero
 * order_timestamp in preferences, then checks that the archive request was made and that the order
 * tables hold the expected rows.
 */
package com.norvavo.salesking.orders;

import com.norvavo.salesking.Screens;
import com.norvavo.salesking.Session;
import com.norvavo.salesking.sharedpreferences.Customer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The main screen downloads the order archive and keeps its timestamp. */
@RunWith(RobolectricTestRunner.class)
public class OrderDownloadTest {

    @Test
    public void mainScreenFillsOrderTablesAndStoresTimestamp() throws Exception {
        Session.login();
        Customer customer = new Customer(RuntimeEnvironment.getApplication());
        // A zero timestamp means the download has not finished, so polling it for up to 20 seconds
        // makes the table checks run after the import.
        Screens.waitFor(() -> customer.getTimestamp("order_timestamp") != 0, 20000);
        assertNotNull(Backend.start().last("order/getOrderZIPV6"));
        assertEquals(6, Ui.count("SELECT * FROM product_order"));
        assertEquals(12, Ui.count("SELECT * FROM product_order_detail"));
        // Order 905 must arrive with status 4, not merely be present.
        assertEquals(1, Ui.count("SELECT * FROM product_order WHERE product_order_id = 905 AND product_order_status = 4"));
    }
}

/*
 * Searches repair history by part of a store address and expects two machines back. It then taps
 * the first machine and checks three things: the detail request names that machine's id, and the
 * screen shows its serial, its model and a single repair.
 */
package com.norvavo.salesking.dispatch;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norvavo.salesking.R;
import com.norvavo.salesking.Screens;
import com.norvavo.salesking.activity.DispatchHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

import static org.junit.Assert.assertEquals;

/** Repair history: a store address lists its machines; one machine lists its repairs. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    @Test
    public void addressListsMachinesAndAMachineItsRepairs() throws Exception {
        DispatchHistoryActivity screen = (DispatchHistoryActivity) Field.tile(R.id.homeDispatchHistory);
        ((EditText) screen.findViewById(R.id.etDispatchStoreAddress)).setText("Harbor Street");
        screen.findViewById(R.id.btnSearch).performClick();
        // The results fragment tagged dispatchGetHistoryResult only exists once the search reply
        // has been handled, so its presence is what the test waits on before reading the list.
        Screens.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("dispatchGetHistoryResult") != null, 20000);
        Screens.idle(0);
        ListView machines = screen.findViewById(R.id.lvGetHistoryResult);
        assertEquals(2, machines.getAdapter().getCount());

        // Clearing the recorded requests before the tap means any getDispatchHistory found
        // afterwards comes from the machine tap and not from the address search.
        Backend.start().clearRequests();
        machines.performItemClick(null, 0, 0);
        Screens.waitFor(() -> Backend.start().last("getDispatchHistory") != null, 20000);
        // Seeing the request is not enough, because the detail list is filled only after the reply
        // is handled; the test also waits for a non-empty adapter before counting.
        Screens.waitFor(() -> ((ListView) screen.findViewById(R.id.lvGetHistoryResultDetail)).getAdapter() != null
                && ((ListView) screen.findViewById(R.id.lvGetHistoryResultDetail)).getAdapter().getCount() > 0, 20000);
        assertEquals("41", Backend.start().last("getDispatchHistory").param("machine_id"));
        assertEquals("SN-1001", ((TextView) screen.findViewById(R.id.tvMachineStkSN)).getText().toString());
        assertEquals("EMX-2", ((TextView) screen.findViewById(R.id.tvMachineStkID)).getText().toString());
        assertEquals(1, ((ListView) screen.findViewById(R.id.lvGetHistoryResultDetail)).getAdapter().getCount());
    }
}

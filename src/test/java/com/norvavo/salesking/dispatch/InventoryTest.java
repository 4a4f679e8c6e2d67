/*
 * Searches part stock by a name fragment from the main-screen tile and checks that the list shows
 * one row per warehouse, reading the first row's name, warehouse, count and code from its
 * ComponentSearchItem.
 */
package com.norvavo.salesking.dispatch;

import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import com.norvavo.salesking.R;
import com.norvavo.salesking.Screens;
import com.norvavo.salesking.activity.GetInventoryActivity;
import com.norvavo.salesking.pojo.ComponentSearchItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Stock of a part, per warehouse, from getInventory. */
@RunWith(RobolectricTestRunner.class)
public class InventoryTest {

    @Test
    public void listsEachWarehousesStockOfThePart() throws Exception {
        GetInventoryActivity screen = (GetInventoryActivity) Field.tile(R.id.homeGetInventory);
        ((AutoCompleteTextView) screen.findViewById(R.id.actvComponentName)).setText("Heating");
        screen.findViewById(R.id.btnInventorySearch).performClick();
        ListView list = screen.findViewById(R.id.lvInventory);
        // The search reply is handled after the click returns, so the test polls the adapter count
        // for up to twenty seconds instead of asserting right after the tap.
        Screens.waitFor(() -> list.getAdapter().getCount() > 0, 20000);
        assertEquals(2, list.getAdapter().getCount());
        // Row 0 is expected to be the main warehouse, so these checks depend on the order in which
        // the reply lists the warehouses.
        ComponentSearchItem first = (ComponentSearchItem) list.getAdapter().getItem(0);
        assertEquals("Heating element", first.getComponentName());
        assertEquals("Main warehouse", first.getWareName());
        assertEquals("6", first.getComponentNum());
        assertEquals("HE-71", first.getComponentCode());
    }
}

/*
 * Checks the work-clock screen: its type buttons enable and disable in step as they are pressed,
 * each press stores a work row in LitePal, and the sync button uploads those rows through
 * task/syncTask. button(index) reaches each type's Button as the first child of the index-th entry
 * in the tags layout, so the tests depend on that layout order.
 */
package com.norvavo.salesking.account;

import android.widget.Button;
import android.widget.LinearLayout;

import com.norvavo.salesking.R;
import com.norvavo.salesking.Screens;
import com.norvavo.salesking.activity.MainActivity;
import com.norvavo.salesking.activity.WorkActivity;
import com.norvavo.salesking.database.table.work;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.Backend;
import backend.Req;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The work clock. */
@RunWith(RobolectricTestRunner.class)
public class WorkClockTest {

    /** Type 1 starts the day and enables one other type at a time; each press writes a work row that the sync uploads. */
    @Test
    public void workClockWritesRowsThatSyncUploads() throws Exception {
        MainActivity main = Drawer.login();
        Backend backend = Backend.start();
        WorkActivity clock = (WorkActivity) Screens.drawer(main, "Work Clock");
        // Cleared after the screen opens so the rows counted below come only from the three
        // presses.
        DataSupport.deleteAll(work.class);
        assertFalse(button(clock, 1).isEnabled());

        button(clock, 0).performClick();          // start the day
        assertEquals("Finish Work Day", button(clock, 0).getText().toString());
        assertTrue(button(clock, 1).isEnabled());
        button(clock, 1).performClick();          // lunch break starts: the other types wait
        assertFalse(button(clock, 0).isEnabled());
        assertFalse(button(clock, 2).isEnabled());
        button(clock, 1).performClick();          // lunch break ends
        assertTrue(button(clock, 2).isEnabled());

        // Three presses give three rows in id order; the first, starting the day, is type 1 with
        // status 1, and the third, ending the break, is type 2 with status 0.
        List<work> rows = DataSupport.where("work_type_id > 0").order("id").find(work.class);
        assertEquals(3, rows.size());
        assertEquals(1, rows.get(0).getWork_type_id());
        assertEquals(1, rows.get(0).getWork_status());
        assertEquals(2, rows.get(2).getWork_type_id());
        assertEquals(0, rows.get(2).getWork_status());

        // Earlier requests are cleared so workUpload can only find a sync started by this click.
        backend.clearRequests();
        clock.findViewById(R.id.ivSyncData).performClick();
        Screens.waitFor(() -> workUpload(backend) != null, 20000);
        String sent = workUpload(backend).param("data");
        assertTrue(sent, sent.contains("\"work_type_id\":\"2\"") || sent.contains("\"work_type_id\":2"));
    }

    private static Req workUpload(Backend backend) {
        // syncTask requests are told apart by their act parameter; the first one with act work is
        // returned, or null while none has arrived, which keeps waitFor polling.
        for (Req r : backend.requests("task/syncTask")) {
            if ("work".equals(r.param("act"))) {
                return r;
            }
        }
        return null;
    }

    private static Button button(WorkActivity clock, int index) {
        LinearLayout tags = clock.findViewById(R.id.linear_layout_tags);
        return (Button) ((LinearLayout) tags.getChildAt(index)).getChildAt(0);
    }
}

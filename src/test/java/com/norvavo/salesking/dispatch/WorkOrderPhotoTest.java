/*
 * Checks that a photo taken on the dispatch work-order screen is stored in the dispatch
 * preferences as a JSON entry, and that the preview button passes that same URI to the album
 * preview screen. The test then deletes the photo's tag row from the local database. It launches
 * the preview intent to show the pager still holds one page.
 */
package com.norvavo.salesking.dispatch;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.norvavo.salesking.R;
import com.norvavo.salesking.Screens;
import com.norvavo.salesking.activity.DispatchActivity;
import com.norvavo.salesking.activity.DispatchAlbumsPreviewActivity;
import com.norvavo.salesking.database.table.task_tag;
import com.norvavo.salesking.sharedpreferences.Dispatch;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** An environment photo taken from the work order is kept for the dispatch and previewed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WorkOrderPhotoTest {

    @Test
    public void environmentPhotoIsKeptAndPreviewed() throws Exception {
        DispatchActivity work = Field.openWorkOrder();
        // The shot goes to the environment-photo view, so the entry read back below must be an
        // environment image for dispatch 501.
        Field.photo(work, work.findViewById(R.id.ivEnvPic));

        JSONArray kept = new JSONArray(new Dispatch(work).getDispatchEnvironmentImg());
        assertEquals(1, kept.length());
        assertEquals("501", kept.getJSONObject(0).getString("dispatch_id"));
        // The URI is kept so it can be compared with what the preview intent carries.
        String uri = kept.getJSONObject(0).getString("environment_img_uri");

        work.findViewById(R.id.ivPreviewEnvPic).performClick();
        // getNextStartedActivity returns the recorded intent and removes it, so it is read only
        // once here.
        Intent preview = shadowOf(work).getNextStartedActivity();
        assertEquals(DispatchAlbumsPreviewActivity.class.getName(), preview.getComponent().getClassName());
        @SuppressWarnings("unchecked") ArrayList<String> uris = (ArrayList<String>) preview.getSerializableExtra("uri");
        assertEquals(1, uris.size());
        assertEquals(uri, uris.get(0));
        // the photo's tag is since gone from the tag list: the preview still opens
        String tag = kept.getJSONObject(0).getString("environment_img_tag_id").replace(",", "");
        // A count of 1 shows that exactly one tag row existed and is now gone.
        assertEquals(1, DataSupport.deleteAll(task_tag.class, "task_tag_id = ?", tag));
        Activity shown = Screens.launch(preview);
        // Idling lets the launched screen set up its pager adapter before the pages are counted.
        Screens.idle(200);
        assertEquals(1, ((ViewPager) shown.findViewById(R.id.viewPager)).getAdapter().getCount());
    }
}

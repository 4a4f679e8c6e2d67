/*
 * Follows a part marked to be confirmed, with a photo of the old part, from the parts screen back
 * into the work order and out through the close. Old-part photos live in the Dispatch preferences
 * as a JSON list whose entries carry the file URI and the row's component_view_index. Deleting a
 * row removes its entry and its file. A part to be confirmed stays out of the this-time total and
 * counts toward the to-be-confirmed amount. After the close, syncDispatch posts its photo under
 * the component_use_id the backend gave the part.
 */
package com.norvavo.salesking.dispatch;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.TextView;

import com.norvavo.salesking.R;
import com.norvavo.salesking.Screens;
import com.norvavo.salesking.activity.DispatchActivity;
import com.norvavo.salesking.activity.DispatchComponentActivity;
import com.norvavo.salesking.sharedpreferences.Dispatch;
import com.norvavo.salesking.widegts.ComponentView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import backend.Backend;
import backend.Req;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A part to confirm with a photo of the old part: it goes back to the work order apart from
 * the used total, updateDispatch posts it, syncDispatch sends its photo under the part's use id.
 * A row deleted from the record takes its own photo with it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ComponentToConfirmTest {

    @Test
    public void partToConfirmWithPhotoIsPostedApart() throws Exception {
        DispatchActivity work = Field.openWorkOrder();
        DispatchComponentActivity parts = Field.openParts(work, "Contract customer", "Standard visit");   // discount 80, wage 500
        parts.findViewById(R.id.ivComponentQRcode).performClick();
        Intent scan = shadowOf(parts).getNextStartedActivityForResult().intent;
        shadowOf(parts).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "4710001000071").putExtras(scan.getExtras()));
        Screens.idle(0);   // Butter Knife takes one tap per frame
        ComponentView row = parts.componentViewList.get(0);
        ((CheckBox) row.findViewById(R.id.cbToBeDetermined)).setChecked(true);
        // Photographing the old part adds an entry for this row to the preference list.
        Field.photo(parts, row.findViewById(R.id.ivComponentUseOldImg));
        // a second row with its own photo, then deleted: only its photo goes
        parts.findViewById(R.id.btnAddComponent).performClick();
        Screens.idle(0);
        Field.photo(parts, parts.componentViewList.get(1).findViewById(R.id.ivComponentUseOldImg));
        Dispatch prefs = new Dispatch(parts);
        JSONArray photos = new JSONArray(prefs.getDispatchComponentUseOldImg());
        assertEquals(2, photos.length());
        // Entries follow the order the photos were taken, so entry 0 belongs to row 0 and entry 1
        // to row 1.
        File kept = new File(Uri.parse(photos.getJSONObject(0).getString("component_use_old_img_uri")).getPath());
        File dropped = new File(Uri.parse(photos.getJSONObject(1).getString("component_use_old_img_uri")).getPath());
        // Deleting row 1 removes only its entry and its file; the remaining entry still names row
        // 0.
        parts.componentViewList.get(1).findViewById(R.id.btnDelComponent).performClick();
        photos = new JSONArray(prefs.getDispatchComponentUseOldImg());
        assertEquals(1, photos.length());
        assertEquals("0", photos.getJSONObject(0).getString("component_view_index"));
        assertTrue(kept.exists());
        assertFalse(dropped.exists());

        ((CheckBox) parts.findViewById(R.id.cbCash)).setChecked(true);
        Screens.idle(0);
        // The part is to be confirmed, so this-time is only the wage after discount: 500 x 0.8 =
        // 400.
        assertEquals("400", ((TextView) parts.findViewById(R.id.tvThisTimeAmount)).getText().toString());       // wage only
        assertEquals("1360", ((TextView) parts.findViewById(R.id.tvToBeConfirmAmount)).getText().toString());   // (1200 + 500) x 0.8
        parts.findViewById(R.id.btnConfirmDone).performClick();
        Screens.idle(0);
        Intent back = shadowOf(parts).getResultIntent();
        JSONObject part = new JSONArray(back.getStringExtra("data")).getJSONObject(0);
        // component_is_use 0 marks the part as not used this time, and the part carries only its
        // own photo.
        assertEquals(0, part.getInt("component_is_use"));
        assertEquals(1, new JSONArray(part.getString("component_use_old_img")).length());
        // The parts result is handed to the work order as the reply to the intent that opened the
        // parts screen.
        shadowOf(work).receiveResult(parts.getIntent(), shadowOf(parts).getResultCode(), back);

        Backend backend = Field.closeWorkOrder(work);

        Req update = backend.last("updateDispatch");
        assertEquals("400", update.param("this_time_amount"));
        assertEquals("1360", update.param("to_be_confirm_amount"));
        assertEquals(0, new JSONArray(update.param("data")).getJSONObject(0).getInt("component_is_use"));
        // The use id is assigned by the backend when it stores the update, so it is read from the
        // backend's component_use rows for dispatch 501.
        String useId = backend.data().rows("component_use").stream()
                .filter(u -> u.get("dispatch_id").getAsInt() == 501).findFirst().get().get("component_use_id").getAsString();
        Req photo = backend.last("syncDispatch");
        assertEquals("component_use_old_img", photo.param("act"));
        assertEquals(useId, new JSONObject(photo.param("data")).getString("component_use_id"));
        // The post's file part is the kept photo, identified by its local base name.
        assertEquals(kept.getName(), photo.files.values().iterator().next().baseName());
        assertFalse(kept.exists());
        // The sent photo is deleted locally and the list is reset.
        assertEquals("[]", prefs.getDispatchComponentUseOldImg());
    }

    /** Two parts with a photo each: each goes back with its own photo only. */
    @Test
    public void eachPartReturnsOnlyItsOwnPhoto() throws Exception {
        DispatchActivity work = Field.openWorkOrder();
        DispatchComponentActivity parts = Field.openParts(work, "Contract customer", "Standard visit");
        // A second row is added before any scanning, so the loop below fills both rows in turn.
        parts.findViewById(R.id.btnAddComponent).performClick();
        Screens.idle(0);
        for (ComponentView row : parts.componentViewList) {
            row.findViewById(R.id.ivComponentQRcode).performClick();
            Intent scan = shadowOf(parts).getNextStartedActivityForResult().intent;
            shadowOf(parts).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "4710001000071").putExtras(scan.getExtras()));
            Screens.idle(0);
            ((CheckBox) row.findViewById(R.id.cbToBeDetermined)).setChecked(true);
            Field.photo(parts, row.findViewById(R.id.ivComponentUseOldImg));
        }
        ((CheckBox) parts.findViewById(R.id.cbCash)).setChecked(true);
        parts.findViewById(R.id.btnConfirmDone).performClick();
        Screens.idle(0);
        // Each row in the result carries its own photo list with exactly one entry, and the two
        // photo names differ.
        JSONArray back = new JSONArray(shadowOf(parts).getResultIntent().getStringExtra("data"));
        JSONArray first = new JSONArray(back.getJSONObject(0).getString("component_use_old_img"));
        JSONArray second = new JSONArray(back.getJSONObject(1).getString("component_use_old_img"));
        assertEquals(1, first.length());
        assertEquals(1, second.length());
        assertNotEquals(first.getJSONObject(0).getString("component_use_old_img_name"), second.getJSONObject(0).getString("component_use_old_img_name"));
    }
}

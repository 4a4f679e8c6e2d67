/*
 * Drives the apply-form screen under Robolectric against the test backend. The test logs in, opens
 * the screen from the drawer and picks a channel and a store, then taps OK three times in order.
 * The first tap, with no type chosen, only shows a dialog and posts nothing. The second is refused
 * because the server-side user's id is briefly set to 0. The third comes after two photo rows are
 * saved locally, and it must post the form and then one image request per photo. The photo helper
 * seeds the local table that the check at the end expects to be emptied.
 */
package com.norvavo.salesking.account;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.norvavo.salesking.R;
import com.norvavo.salesking.Screens;
import com.norvavo.salesking.activity.ApplyActivity;
import com.norvavo.salesking.activity.MainActivity;
import com.norvavo.salesking.database.table.survey_answer_image_CP;
import com.norvavo.salesking.sharedpreferences.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import backend.Backend;
import backend.Req;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The apply form. */
@RunWith(RobolectricTestRunner.class)
public class ApplyFormTest {

    /** A missing type is refused, and so is a form the server refuses; OK posts the form, then each photo with its note for the answered apply_form_id. */
    @Test
    public void applyFormPostsFormThenPhotos() throws Exception {
        MainActivity main = Drawer.login();
        Backend backend = Backend.start();
        ApplyActivity apply = (ApplyActivity) Screens.drawer(main, "Apply Form");
        Screens.pick(apply.findViewById(R.id.etChannel), "Wholesale Partners");
        Screens.pick(apply.findViewById(R.id.etStore), "Harbor Wholesale North");
        // Clearing the recorded requests here means the null check below sees only what the first
        // OK tap sent, not what login or screen setup sent.
        backend.clearRequests();
        AccountTest.tap(apply, R.id.btnOk);
        assertEquals("Please select a type.",
                String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        assertNull(backend.last("apply/uploadApplyForm"));

        Screens.pick(apply.findViewById(R.id.etApplyType), "Promotion Material");
        ((EditText) apply.findViewById(R.id.etApplyNote)).setText("Two end caps for the summer promotion");
        // refused by the server (the account is gone there): its message shows and the screen stays
        UserInfo me = new UserInfo(apply);
        // The returned object is the backend's live row, so editing it changes what the server
        // answers on the next request.
        JsonObject user = backend.data().userById(me.getUserInfo("com_ename"), me.getUserInfo("user_id"));
        // With the id at 0 the server no longer finds this account, so the next OK is refused with
        // its message.
        user.addProperty("user_id", 0);
        AccountTest.tap(apply, R.id.btnOk);
        Screens.waitFor(() -> "The user does not exist.".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())), 10000);
        // The real id is restored from the stored user info so that the third tap is accepted.
        user.addProperty("user_id", Integer.parseInt(me.getUserInfo("user_id")));
        photo(apply, "front.jpg", "End cap A");
        photo(apply, "side.jpg", "End cap B");
        AccountTest.tap(apply, R.id.btnOk);
        // The wait ends when both image posts are seen and the screen is finishing, or when the
        // upload-done dialog shows, within 20 seconds; the asserts below check both posts either
        // way.
        Screens.waitFor(() -> backend.requests("apply/uploadApplyFormImage").size() == 2 && apply.isFinishing()
                || String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())
                .equals(apply.getString(R.string.notify_msg_img_upload_done)), 20000);

        Req form = backend.last("apply/uploadApplyForm");
        assertEquals("2", form.param("apply_form_type"));
        assertEquals("Two end caps for the summer promotion", form.param("apply_form_content"));
        List<Req> photos = backend.requests("apply/uploadApplyFormImage");
        assertEquals(2, photos.size());
        // Each image request carries the form id that the form post answered with, here "1".
        assertEquals("1", photos.get(0).param("apply_form_id"));
        assertEquals("End cap A", photos.get(0).param("note"));
        assertEquals("End cap B", photos.get(1).param("note"));
        assertEquals(2, backend.data().rows("apply_form_image").size());
        // The local photo rows are gone once the uploads have run.
        assertEquals(0, DataSupport.findAll(survey_answer_image_CP.class).size());
    }

    /** A photo as the photo screen leaves it: the file and its survey_answer_image_CP row with the note. */
    private static void photo(ApplyActivity apply, String name, String note) throws Exception {
        File file = new File(apply.getFilesDir(), name);
        Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        survey_answer_image_CP row = new survey_answer_image_CP();
        row.setSurvey_answer_image_uri("file://" + file.getAbsolutePath());
        row.setSurvey_answer_image_explan(note);
        row.setSurvey_answer_image_name(name);
        row.save();
    }
}

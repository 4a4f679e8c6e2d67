/*
 * Brings a work order to the point where it has an environment photo and three saved survey
 * answers, then cancels it. It checks that every trace is removed: the content fragment, the
 * answer and answer-file rows for dispatch 501, the punch, the stored photo lists and the photo
 * file on disk.
 */
package com.norvavo.salesking.dispatch;

import android.content.DialogInterface;
import android.net.Uri;

import com.norvavo.salesking.R;
import com.norvavo.salesking.Screens;
import com.norvavo.salesking.activity.DispatchActivity;
import com.norvavo.salesking.database.table.appointment_survey_answer;
import com.norvavo.salesking.database.table.appointment_survey_answer_file;
import com.norvavo.salesking.sharedpreferences.Dispatch;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Cancelling the work order drops its answers, its photos and the punch. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CancelDispatchTest {

    @Test
    public void cancelDropsAnswersPhotosAndPunch() throws Exception {
        DispatchActivity work = Field.openWorkOrder();
        Field.photo(work, work.findViewById(R.id.ivEnvPic));
        Field.answerServiceForm(work);
        Dispatch prefs = new Dispatch(work);
        // The file path comes from the first entry of the environment photo list kept in
        // preferences, so its deletion can be checked after the cancel.
        File photo = new File(Uri.parse(new JSONArray(prefs.getDispatchEnvironmentImg()).getJSONObject(0)
                .getString("environment_img_uri")).getPath());
        assertTrue(photo.exists());
        assertEquals(3, DataSupport.where("dispatch_id = 501").count(appointment_survey_answer.class));

        work.findViewById(R.id.btnCancelDone).performClick();
        Screens.idle(0);
        // Cancelling asks for confirmation, and the positive button goes ahead.
        Field.answer(DialogInterface.BUTTON_POSITIVE);
        Screens.idle(500);

        assertNull(work.getSupportFragmentManager().findFragmentByTag("dispatchContent"));
        assertEquals(0, DataSupport.where("dispatch_id = 501").count(appointment_survey_answer.class));
        assertEquals(0, DataSupport.where("dispatch_id = 501").count(appointment_survey_answer_file.class));
        assertNull(prefs.getDispatchPunch());
        // The environment list is reset to an empty JSON array, while the punch and the
        // new-component photo list are cleared to null. Code reading these preferences has to
        // handle both forms.
        assertEquals("[]", prefs.getDispatchEnvironmentImg());
        assertNull(prefs.getDispatchComponentUseNewImg());
        assertFalse(photo.exists());
    }
}

/*
 * Builds a dispatch with environment and old-machine photos and two signed service forms, the
 * second answered on two questions with a photo each. It then closes the dispatch through
 * Field.closeWorkOrder and checks the syncDispatch uploads the Backend received. Signatures and
 * option photos are found through the survey tables, and environment and machine photos through
 * the Dispatch preferences. Each must reach the server and then be gone from disk. The tagged
 * helper finds the survey's radio buttons and shoot icons by their option tags.
 */
package com.norvavo.salesking.dispatch;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.norvavo.salesking.R;
import com.norvavo.salesking.Screens;
import com.norvavo.salesking.activity.DispatchActivity;
import com.norvavo.salesking.activity.DispatchSurveyActivity;
import com.norvavo.salesking.database.table.appointment_survey_answer_file;
import com.norvavo.salesking.database.table.appointment_survey_answer_image;
import com.norvavo.salesking.sharedpreferences.Dispatch;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.Req;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Closing a dispatch with photos and two signed service forms, the second with option
 * photos for two of its answers: syncDispatch uploads each photo and signature as multipart, then
 * the local copies go.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClosePhotosTest {

    @Test
    public void closingUploadsThePhotosAndRemovesTheLocalCopies() throws Exception {
        DispatchActivity work = Field.openWorkOrder();
        Field.photo(work, work.findViewById(R.id.ivEnvPic));
        Field.photo(work, work.findViewById(R.id.ivMachineOldPic));
        Dispatch prefs = new Dispatch(work);
        JSONObject env = new JSONArray(prefs.getDispatchEnvironmentImg()).getJSONObject(0);
        JSONObject machine = new JSONArray(prefs.getDispatchMachineOldImg()).getJSONObject(0);
        File envFile = new File(Uri.parse(env.getString("environment_img_uri")).getPath());
        File machineFile = new File(Uri.parse(machine.getString("machine_old_img_uri")).getPath());
        // Read before closing because the environment photo is sent unscaled and compared byte for
        // byte, and its local file no longer exists afterwards.
        byte[] envBytes = Files.readAllBytes(envFile.toPath());
        // both service forms signed: the first through its three pages, the second here: two
        // questions answered "Photographed" with a photo of that option each, then the signature
        Field.answerServiceForm(work);
        // Ticking both forms and then opening list item 1 starts the survey screen for the second
        // form.
        Field.tick(work.findViewById(R.id.openServiceFormDialog), 0, 1);
        ((ListView) work.findViewById(R.id.lvTaskContent)).performItemClick(null, 1, 0);
        Screens.idle(0);
        DispatchSurveyActivity second = (DispatchSurveyActivity) Screens.next(work);
        Screens.idle(500);
        for (int option : new int[]{221, 231}) {
            // Each pass answers one question: it picks the option's radio button, photographs
            // through the shoot icon tagged with the same option id, then moves to the next page.
            tagged(second.findViewById(R.id.vpQuest), RadioButton.class, option).performClick();
            Field.photo(second, tagged(second.findViewById(R.id.vpQuest), ImageView.class, option));   // its shoot icon
            second.findViewById(R.id.btnNextQuest).performClick();
            Screens.idle(500);
        }
        Thread.sleep(1000);   // a signature's file is named by the second: this one a second after the first
        // Opens the signature pad, saves the signature, then finishes the form.
        for (int button : new int[]{R.id.ivSignpad, R.id.rlSave, R.id.btnQuestDone}) {
            second.findViewById(button).performClick();
            Screens.idle(500);
        }
        List<appointment_survey_answer_file> signs = DataSupport.where("dispatch_id = 501").find(appointment_survey_answer_file.class);
        assertEquals(2, signs.size());
        List<appointment_survey_answer_image> photos = DataSupport.where("dispatch_id = 501").find(appointment_survey_answer_image.class);
        assertEquals(2, photos.size());
        assertNotEquals(photos.get(0).getSurv_ans_id(), photos.get(1).getSurv_ans_id());   // of two answers
        List<File> answerFiles = new ArrayList<>();
        for (appointment_survey_answer_file sign : signs) {
            answerFiles.add(new File(Uri.parse(sign.getSurv_ans_file_uri()).getPath()));
        }
        for (appointment_survey_answer_image photo : photos) {
            answerFiles.add(new File(Uri.parse(photo.getSurvey_answer_image_uri()).getPath()));
        }
        for (File file : answerFiles) {
            assertTrue(file.exists());
        }

        Backend backend = Field.closeWorkOrder(work);

        for (File file : answerFiles) {   // each signature and option photo arrives as a picture (scaled on sending) and its local copy goes
            // Uploads are stored under the dispatch's folder by the local file's own name. Their
            // bytes change on sending, so the check is only that they decode as a bitmap.
            byte[] got = backend.data().file("/public/uploads/dispatch/501/" + file.getName());
            assertNotNull(file.getName(), got);
            assertNotNull(BitmapFactory.decodeByteArray(got, 0, got.length));
            assertFalse(file.exists());
        }
        List<Req> sent = backend.requests("syncDispatch");
        // Six multipart posts: the four answer uploads, then the environment photo at index 4 and
        // the machine photo at index 5. Index 0 is a signature and index 3 an option photo.
        assertEquals(6, sent.size());
        assertEquals("appointment_survey_answer_file", sent.get(0).param("act"));
        assertEquals("appointment_survey_answer_image", sent.get(3).param("act"));
        Req envSent = sent.get(4), machineSent = sent.get(5);
        assertEquals("environment_img", envSent.param("act"));
        assertEquals("501", envSent.param("dispatch_id"));
        String envName = env.getString("environment_img_name");
        assertEquals(envName, new JSONObject(envSent.param("data")).getString("environment_img_name"));
        // The file part is keyed by the photo's stored name and carries exactly the bytes read
        // before closing, as does the copy saved on the server.
        assertArrayEquals(envBytes, envSent.file(envName).bytes);
        assertArrayEquals(envBytes, backend.data().file("/public/uploads/dispatch/501/" + envFile.getName()));
        assertEquals("machine_old_img", machineSent.param("act"));
        assertEquals(1, machineSent.files.size());
        // The machine post has one file part, keyed by its stored name, whose base name is the
        // local file's name.
        assertEquals(machineFile.getName(), machineSent.file(machine.getString("machine_old_img_name")).baseName());

        assertFalse(envFile.exists());
        assertFalse(machineFile.exists());
        assertEquals("[]", prefs.getDispatchEnvironmentImg());
        assertEquals("[]", prefs.getDispatchMachineOldImg());
        // After the close, both photo lists are reset to empty arrays and the dispatch entry
        // itself is cleared.
        assertNull(prefs.getDispatch());
    }

    /** The view of this type tagged with this option id on the survey's pages: its radio button or its shoot icon. */
    private static <T extends View> T tagged(View root, Class<T> type, int option) {
        // Searches depth first: the root is tested before its children, children in order, and the
        // first match wins. The tag must be an Integer equal to the option, so a tag of any other
        // type never matches.
        if (type.isInstance(root) && Integer.valueOf(option).equals(root.getTag())) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = tagged(((ViewGroup) root).getChildAt(i), type, option);
                if (found != null) {
                    return found;
                }
            }
        }
        // No view of this type carries the tag anywhere under root.
        return null;
    }
}

package com.norvavo.salesking.photos;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lzy.imagepicker.bean.ImageItem;
import com.norvavo.salesking.Camera;
import com.norvavo.salesking.R;
import com.norvavo.salesking.Screens;
import com.norvavo.salesking.Session;
import com.norvavo.salesking.activity.MainActivity;
import com.norvavo.salesking.activity.PhotoManagerActivity;
import com.norvavo.salesking.activity.PhotoSelectActivity;
import com.norvavo.salesking.activity.TodayTaskActivity;
import com.norvavo.salesking.database.table.survey_answer_image_CP;
import com.norvavo.salesking.database.table.task_img;
import com.norvavo.salesking.database.table.task_tag;
import com.norvavo.salesking.sharedpreferences.Dispatch;
import com.norvavo.salesking.utils.FormUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.FakeMediaProvider;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Executors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The gallery lists the step's folder; photos ticked up to the step's limit are saved, one row each. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickPhotosTest {

    /** Photos already in the folder the photo-limit config allows for task 500's step. */
    static void folder(int procDetId, int count) throws Exception {
        // The names append i + 1 to a fixed prefix. Counts up to 9 keep them date-shaped: count 3
        // gives IMG_20240101_090000.jpg through IMG_20240103_090000.jpg.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                "Salesking/PHOTO_TYPE_TASK/500/" + procDetId);
        for (int i = 0; i < count; i++) {
            Camera.jpeg(new File(dir, "IMG_2024010" + (i + 1) + "_090000.jpg"), Color.GREEN);
        }
    }

    @Test
    public void multiShotPicksTwoOfThreeAndSavesARowEach() throws Exception {
        TodayTaskActivity today = PhotoFlow.today();
        // The folder is filled after today(), because freshFileProvider moved the public DCIM
        // folder.
        folder(PhotoFlow.MULTI_SHOT, 3);
        PhotoManagerActivity manager = (PhotoManagerActivity) PhotoFlow.step(today, 5);
        PhotoSelectActivity select = (PhotoSelectActivity) Screens.next(manager);
        Screens.idle(100);
        // The grid lists exactly the three photos in the step's folder.
        assertEquals(3, ((GridView) select.findViewById(R.id.gvPhotoView)).getCount());
        Camera.tick(select, 0);
        Camera.tick(select, 2);
        assertEquals("2", ((TextView) select.findViewById(R.id.tvPhotoCount)).getText().toString());
        select.findViewById(R.id.llSelectCount).performClick();

        AlertDialog tags = PhotoFlow.tagDialog();
        ListView list = tags.getListView();
        // The save showed the dialog from its worker thread, so the check and confirm run on the
        // list's own thread.
        list.post(() -> {
            list.setItemChecked(1, true);
            tags.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        });
        // The rows are written off the main thread, so this waits for the screen to finish.
        Screens.waitFor(select::isFinishing, 10000);
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        List<task_img> rows = DataSupport.where("task_id = 500 AND task_proc_det_id = 5005").find(task_img.class);
        assertEquals(2, rows.size());
        // Each picked photo gets a row with its own id.
        assertTrue(rows.get(0).getTask_img_id() != rows.get(1).getTask_img_id());
        for (task_img row : rows) {
            // Tag dialog row 1 is stored as ",521"; PreviewTest shows row 0 stored as ",520,".
            assertEquals(",521", row.getTask_tag_id());
            // The album copy is named after the row's image name.
            assertTrue(new File(select.getFilesDir(), "album/" + row.getTask_img_name() + ".jpg").exists());
        }
    }

    /** A single-shot step takes one photo: ticking a second one is refused with the limit message. */
    @Test
    public void singleShotStepAllowsOnePhoto() throws Exception {
        TodayTaskActivity today = PhotoFlow.today();
        folder(PhotoFlow.SINGLE_SHOT, 2);
        PhotoManagerActivity manager = (PhotoManagerActivity) PhotoFlow.step(today, 2);
        PhotoSelectActivity select = (PhotoSelectActivity) Screens.next(manager);
        Screens.idle(100);
        Camera.tick(select, 0);
        // The second tick is refused: the count stays at 1 and the toast gives the limit of 1.
        Camera.tick(select, 1);
        assertEquals("1", ((TextView) select.findViewById(R.id.tvPhotoCount)).getText().toString());
        assertEquals(select.getString(R.string.imagepicker_select_limit, 1), ShadowToast.getTextOfLatestToast());
    }

    /** Ticks the only photo of the screen's grid and confirms, taking the first tag if a tag dialog asks. */
    static void pickOnly(PhotoSelectActivity select) {
        Screens.idle(100);
        assertEquals(1, ((GridView) select.findViewById(R.id.gvPhotoView)).getCount());
        Camera.tick(select, 0);
        // The dialog already showing is kept, so the wait below only accepts a dialog this save
        // opened.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // each save on a queue of its own, as the screen gives each save a new thread pool: a save that asked for a
        // tag keeps its thread in Looper.loop(), which on the test's one AsyncTask queue would hold up later tasks
        ShadowPausedAsyncTask.overrideExecutor(Executors.newSingleThreadExecutor());
        select.findViewById(R.id.llSelectCount).performClick();
        // Some kinds finish without a tag; others first ask for one.
        Screens.waitFor(() -> select.isFinishing() || ShadowAlertDialog.getLatestAlertDialog() != before
                && ShadowAlertDialog.getLatestAlertDialog().getListView() != null, 10000);
        // Apply photos finish here without a dialog. Dispatch photos stop at the tag dialog.
        if (!select.isFinishing()) {
            AlertDialog tags = PhotoFlow.tagDialog();
            tags.getListView().post(() -> {
                tags.getListView().setItemChecked(0, true);
                tags.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            });
            Screens.waitFor(select::isFinishing, 10000);
        }
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
    }

    /**
     * The kinds whose save has a branch of its own, opened as their callers open the photo screens (apply form:
     * ApplyActivity; new machine: the work order; new part: a part row): the picked photo lands in that kind's
     * table or list, copied to the album. (Kinds sharing a branch are picked in their parts' tests: the work order's
     * environment and old-machine photos, an old-part photo, product survey, order return, survey option.)
     */
    @Test
    public void eachKindKeepsThePickedPhotoInItsOwnPlace() throws Exception {
        MainActivity main = Session.login();
        // The tag table must be downloaded first, or a dispatch save has no tags to offer.
        Screens.waitFor(() -> !DataSupport.findAll(task_tag.class).isEmpty(), 20000);   // dispatch saves ask for a tag
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // Apply has no dispatch_id, so its folder segment reads "null".
        String[][] kinds = {   // take_photo, PHOTO_TYPE, DISTAPCH_IMG_TYPE, limit, folder the screen lists
                {"apply", "PHOTO_TYPE_APPLY", null, "10", "PHOTO_TYPE_APPLY/null"},
                {"dispatch", "PHOTO_TYPE_DISPATCH", "machine_new_img", "5", "PHOTO_TYPE_DISPATCH/501/machine_new_img"},
                {"dispatch", "PHOTO_TYPE_DISPATCH", "component_use_new_img", "5", "PHOTO_TYPE_DISPATCH/501/0/component_use_new_img"}};
        for (String[] kind : kinds) {
            // The photo goes into the folder this kind's screen lists before the screen opens.
            Camera.jpeg(new File(dcim, "Salesking/" + kind[4] + "/IMG_20240301_090000.jpg"), Color.GREEN);
            new FormUtil(main);
            FormUtil.setTaskForm("multshoot", "true");
            // take_photo selects the save branch that the kind's caller would set.
            FormUtil.setTaskForm("take_photo", kind[0]);
            Intent open = new Intent(main, PhotoManagerActivity.class).putExtra("limit", Integer.parseInt(kind[3]))
                    .putExtra("PHOTO_TYPE", kind[1]);
            if (kind[2] != null) {
                open.putExtra("dispatch_id", "501").putExtra("DISTAPCH_IMG_TYPE", kind[2]);
                if (kind[2].startsWith("component")) {
                    // Part row index 0 matches the "/501/0/" segment of the folder.
                    open.putExtra("component_view_index", "0");
                }
            }
            PhotoManagerActivity manager = (PhotoManagerActivity) Screens.launch(open);
            pickOnly((PhotoSelectActivity) Screens.next(manager));
        }

        List<survey_answer_image_CP> apply = DataSupport.findAll(survey_answer_image_CP.class);
        assertEquals(1, apply.size());
        // The stored uri must point to an existing copied file, not merely be set.
        assertTrue(new File(Uri.parse(apply.get(0).getSurvey_answer_image_uri()).getPath()).isFile());
        Dispatch prefs = new Dispatch(main);
        JSONArray machine = new JSONArray(prefs.getDispatchMachineNewImg());
        assertEquals(1, machine.length());
        assertEquals("501", machine.getJSONObject(0).getString("dispatch_id"));
        assertTrue(new File(Uri.parse(machine.getJSONObject(0).getString("machine_new_img_uri")).getPath()).isFile());
        JSONArray part = new JSONArray(prefs.getDispatchComponentUseNewImg());
        assertEquals(1, part.length());
        JSONObject row = part.getJSONObject(0);
        assertEquals("501", row.getString("dispatch_id"));
        assertEquals("0", row.getString("component_view_index"));
        assertTrue(new File(Uri.parse(row.getString("component_use_new_img_uri")).getPath()).isFile());
    }

    /**
     * With the photo-limit switch off the grid lists the phone's gallery (MediaStore) rather than the step's folder:
     * a camera app's picture there is listed and can be picked for the step.
     */
    @Test
    public void withoutPhotoLimitTheGridListsTheGallery() throws Exception {
        TodayTaskActivity today = PhotoFlow.today("com_photo_limited_switch", 0);
        // The fake provider under MediaStore's authority is what lets insert and openOutputStream
        // below work.
        Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_20240301_090000.jpg");
        // This relative path is where the grid is expected to find the picture, checked below.
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/Camera");
        Uri image = today.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        File shot = Camera.jpeg(new File(today.getCacheDir(), "shot.jpg"), Color.GREEN);
        try (OutputStream out = today.getContentResolver().openOutputStream(image)) {
            out.write(Files.readAllBytes(shot.toPath()));
        }
        folder(PhotoFlow.MULTI_SHOT, 2);   // the step's folder, not listed with the switch off

        PhotoManagerActivity manager = (PhotoManagerActivity) PhotoFlow.step(today, 5);
        PhotoSelectActivity select = (PhotoSelectActivity) Screens.next(manager);
        Screens.idle(100);
        // With the switch off, item 0 is the gallery picture.
        ImageItem listed = (ImageItem) ((GridView) select.findViewById(R.id.gvPhotoView)).getAdapter().getItem(0);
        assertTrue(listed.path, listed.path.contains("/DCIM/Camera/IMG_20240301_090000"));   // as MediaStore named it
        pickOnly(select);
        List<task_img> rows = DataSupport.where("task_id = 500 AND task_proc_det_id = 5005").find(task_img.class);
        assertEquals(1, rows.size());
        assertTrue(new File(select.getFilesDir(), "album/" + rows.get(0).getTask_img_name() + ".jpg").exists());
    }
}

/*
 * Drives the single-shot step (5002) through one camera shot and then a save. The capture intent
 * is answered as a camera app would: the test writes a JPEG to the file the screen named and
 * returns OK with no data. The screen then stamps GPS and comment data into the file's EXIF and
 * finishes with RESULT_PHOTO_RESTART. The manager reopens the photo screen, and picking the photo
 * with tag row 0 saves one task_img row. That save also marks the step done and raises the task's
 * completion count.
 */
package com.norvavo.salesking.photos;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.media.ExifInterface;
import android.provider.MediaStore;
import android.widget.ListView;

import com.norvavo.salesking.Camera;
import com.norvavo.salesking.R;
import com.norvavo.salesking.Screens;
import com.norvavo.salesking.activity.PhotoManagerActivity;
import com.norvavo.salesking.activity.PhotoSelectActivity;
import com.norvavo.salesking.activity.TodayTaskActivity;
import com.norvavo.salesking.database.table.task;
import com.norvavo.salesking.database.table.task_img;
import com.norvavo.salesking.database.table.task_process_detail;
import com.norvavo.salesking.utils.CameraUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A shoot step opens the photo screen; the camera's picture is stamped, then saved for the step with its tag. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TakePhotoTest {

    @Test
    public void shootStepTakesStampsAndSavesThePhoto() throws Exception {
        TodayTaskActivity today = PhotoFlow.today();
        // Read before the shot, so the last check can show that the save raised it by exactly one.
        int countBefore = DataSupport.where("task_id = 500").find(task.class).get(0).getTask_complete_count();
        PhotoManagerActivity manager = (PhotoManagerActivity) PhotoFlow.step(today, 2);
        PhotoSelectActivity select = (PhotoSelectActivity) Screens.next(manager);

        Camera.install(select);
        select.findViewById(R.id.ivCamera).performClick();
        // The camera button starts the capture for a result; the test then plays the camera app.
        Intent capture = shadowOf(select).getNextStartedActivityForResult().intent;
        // The result below carries no data, so the picture has to be read from the file
        // EXTRA_OUTPUT names.
        assertNotNull(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        File shot = CameraUtils.getTakeImageFile();
        // The shot is placed in the step's own folder (task 500, detail 5002), the same folder the
        // grid lists after the restart.
        assertTrue(shot.getPath(), shot.getParent().endsWith("DCIM/Salesking/PHOTO_TYPE_TASK/500/5002"));
        Camera.jpeg(shot, Color.RED);
        // RESULT_OK with null data, as a camera app returns after writing to EXTRA_OUTPUT.
        shadowOf(select).receiveResult(capture, Activity.RESULT_OK, null);
        Screens.idle(400);
        assertTrue(select.isFinishing());
        // After the stamp the screen ends with RESULT_PHOTO_RESTART rather than RESULT_OK; the
        // manager reacts to that code below.
        assertEquals(PhotoManagerActivity.RESULT_PHOTO_RESTART, shadowOf(select).getResultCode());
        ExifInterface exif = new ExifInterface(shot.getPath());
        // Session.locate(25.0330, 121.5654) in PhotoFlow.today() gives a positive latitude and
        // longitude, so the refs are "N" and "E".
        assertEquals("N", exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF));
        assertEquals("E", exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF));
        assertTrue(exif.getAttribute(ExifInterface.TAG_USER_COMMENT).length() > 50);

        // the photo screen opens again and lists the new photo in the step's folder
        shadowOf(manager).receiveResult(select.getIntent(), PhotoManagerActivity.RESULT_PHOTO_RESTART, new Intent());
        // On RESULT_PHOTO_RESTART the manager starts the photo screen again.
        PhotoSelectActivity again = (PhotoSelectActivity) Screens.next(manager);
        Screens.idle(100);
        assertEquals(1, ((android.widget.GridView) again.findViewById(R.id.gvPhotoView)).getCount());
        Camera.tick(again, 0);
        again.findViewById(R.id.llSelectCount).performClick();

        // tag dialog: pick "Shelf front" and confirm
        AlertDialog tags = PhotoFlow.tagDialog();
        ListView list = tags.getListView();
        // The step offers two tags; row 0 is saved below as ",520,".
        assertEquals(2, list.getCount());
        list.post(() -> {
            list.setItemChecked(0, true);
            tags.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        });
        Screens.waitFor(again::isFinishing, 10000);
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());

        List<task_img> rows = DataSupport.where("task_id = 500 AND task_proc_det_id = 5002").find(task_img.class);
        assertEquals(1, rows.size());
        task_img row = rows.get(0);
        // The saved name is "IMG-task_img-" followed by digits only.
        assertTrue(row.getTask_img_name(), row.getTask_img_name().matches("IMG-task_img_-\\d+"));
        assertEquals(",520,", row.getTask_tag_id());
        File album = new File(again.getFilesDir(), "album/" + row.getTask_img_name() + ".jpg");
        assertTrue(album.exists());
        assertEquals("file://" + album.getPath(), row.getTask_img_uri());
        // The row's EXIF record is JSON holding the located latitude (25.03…) and the running
        // Android release.
        assertTrue(row.getTask_img_exif(), row.getTask_img_exif().contains("\"lat\":\"25.03"));
        assertTrue(row.getTask_img_exif(), row.getTask_img_exif().contains("\"version\":\"" + android.os.Build.VERSION.RELEASE + "\""));
        // One saved photo is enough to mark the single-shot step done.
        assertEquals(1, DataSupport.where("task_proc_det_id = 5002").find(task_process_detail.class).get(0).getTask_isdone());
        assertEquals(countBefore + 1, DataSupport.where("task_id = 500").find(task.class).get(0).getTask_complete_count());
    }
}

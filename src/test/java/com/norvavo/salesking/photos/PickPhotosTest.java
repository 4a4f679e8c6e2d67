package com.norvavo.salesking.photos;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvavo.salesking.R;
import com.norvavo.salesking.Screens;
import com.norvavo.salesking.activity.PhotoManagerActivity;
import com.norvavo.salesking.activity.PhotoSelectActivity;
import com.norvavo.salesking.activity.TodayTaskActivity;
import com.norvavo.salesking.database.table.task_img;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: the gallery lists the step's folder; photos ticked up to the step's limit are saved, one row each. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickPhotosTest {

    /** Photos already in the folder the photo-limit config allows for task 500's step. */
    static void folder(int procDetId, int count) throws Exception {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                "Salesking/PHOTO_TYPE_TASK/500/" + procDetId);
        for (int i = 0; i < count; i++) {
            PhotoFlow.jpeg(new File(dir, "IMG_2024010" + (i + 1) + "_090000.jpg"), Color.GREEN);
        }
    }

    @Test
    public void multiShotPicksTwoOfThreeAndSavesARowEach() throws Exception {
        TodayTaskActivity today = PhotoFlow.today();
        folder(PhotoFlow.MULTI_SHOT, 3);
        PhotoManagerActivity manager = (PhotoManagerActivity) PhotoFlow.step(today, 5);
        PhotoSelectActivity select = (PhotoSelectActivity) Screens.next(manager);
        Screens.idle(100);
        assertEquals(3, ((GridView) select.findViewById(R.id.gvPhotoView)).getCount());
        PhotoFlow.tick(select, 0);
        PhotoFlow.tick(select, 2);
        assertEquals("2", ((TextView) select.findViewById(R.id.tvPhotoCount)).getText().toString());
        select.findViewById(R.id.llSelectCount).performClick();

        AlertDialog tags = PhotoFlow.tagDialog();
        ListView list = tags.getListView();
        list.post(() -> {
            list.setItemChecked(1, true);
            tags.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        });
        Screens.waitFor(select::isFinishing, 10000);
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        List<task_img> rows = DataSupport.where("task_id = 500 AND task_proc_det_id = 5005").find(task_img.class);
        assertEquals(2, rows.size());
        assertTrue(rows.get(0).getTask_img_id() != rows.get(1).getTask_img_id());
        for (task_img row : rows) {
            assertEquals(",521", row.getTask_tag_id());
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
        PhotoFlow.tick(select, 0);
        PhotoFlow.tick(select, 1);
        assertEquals("1", ((TextView) select.findViewById(R.id.tvPhotoCount)).getText().toString());
        assertEquals(select.getString(R.string.imagepicker_select_limit, 1), ShadowToast.getTextOfLatestToast());
    }
}

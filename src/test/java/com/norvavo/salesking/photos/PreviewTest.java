/*
 * Picks three photos for the multi-shot step (5005), all with the tag at dialog row 1, then opens
 * that step's preview from the task's step list. In the preview it types a caption and picks a new
 * tag on the second photo, confirms the first photo's tag unchanged and deletes the third. After
 * Back it checks the task_img rows and album files. The helpers run in call order: pick fills the
 * step, preview opens the fragment, page brings one photo's page up and tag drives that page's
 * dialog. Each helper idles the looper after its taps so the next one sees the finished screen.
 */
package com.norvavo.salesking.photos;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.norvavo.salesking.Camera;
import com.norvavo.salesking.R;
import com.norvavo.salesking.Screens;
import com.norvavo.salesking.activity.PhotoManagerActivity;
import com.norvavo.salesking.activity.PhotoSelectActivity;
import com.norvavo.salesking.activity.TodayTaskActivity;
import com.norvavo.salesking.database.table.task_img;
import com.norvavo.salesking.fragment.Fragment_AlbumsPreview;
import com.norvavo.salesking.fragment.Fragment_CustomerTaskContent;
import com.norvavo.salesking.pojo.TaskContentItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The step's preview edits captions and tags and deletes a photo; the rows follow when it closes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreviewTest {

    /** Picks every photo of the multi-shot step's folder with the tag at this dialog row. */
    static void pick(TodayTaskActivity today, int count, int tagRow) throws Exception {
        // Writes count JPEGs into the step's DCIM folder, so the grid lists exactly these count
        // photos, in cells 0 to count-1.
        PickPhotosTest.folder(PhotoFlow.MULTI_SHOT, count);
        PhotoManagerActivity manager = (PhotoManagerActivity) PhotoFlow.step(today, 5);
        PhotoSelectActivity select = (PhotoSelectActivity) Screens.next(manager);
        Screens.idle(100);
        // Every cell is ticked, so count must stay within what the step allows, or a tick is
        // refused and fewer rows are saved.
        for (int i = 0; i < count; i++) {
            Camera.tick(select, i);
        }
        select.findViewById(R.id.llSelectCount).performClick();
        AlertDialog tags = PhotoFlow.tagDialog();
        ListView list = tags.getListView();
        // The save shows the dialog from its worker thread, so the check and the confirm are
        // posted to the list's own queue rather than run on the test thread.
        list.post(() -> {
            list.setItemChecked(tagRow, true);
            tags.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        });
        // The screen finishes only once the save is done, so the rows can be read right after this
        // wait.
        Screens.waitFor(select::isFinishing, 10000);
    }

    /** Taps the multi-shot step's preview icon in the task's step list. */
    static Fragment_AlbumsPreview preview(TodayTaskActivity today) {
        // step() leaves the task's step list in the fragment tagged "taskContent"; the preview
        // icon is on one of its rows.
        Fragment_CustomerTaskContent content = (Fragment_CustomerTaskContent) today.getSupportFragmentManager().findFragmentByTag("taskContent");
        ListView steps = content.getView().findViewById(R.id.lvTaskContent);
        for (int i = 0; i < steps.getCount(); i++) {
            if (((TaskContentItem) steps.getItemAtPosition(i)).getTaskMatterTypeId().equals("5")) {
                // The icon is clicked on a row the adapter builds, not on a child of the list. No
                // break follows, so every step of matter type 5 gets the tap.
                steps.getAdapter().getView(i, null, steps).findViewById(R.id.ivMultPhotoPreview).performClick();
            }
        }
        Screens.idle(300);
        // The preview takes the place of the step list in taskFrameLayout; a failed cast here
        // means the tap did not open it.
        return (Fragment_AlbumsPreview) today.getSupportFragmentManager().findFragmentById(R.id.taskFrameLayout);
    }

    /** Shows the page of this photo and returns its view. */
    static View page(Fragment_AlbumsPreview preview, int index, String uri) {
        ViewPager pager = preview.getView().findViewById(R.id.viewPager);
        // A ViewPager keeps pages only near its current item, so it is moved to index first, with
        // no animation, before its children are searched.
        pager.setCurrentItem(index, false);
        Screens.idle(100);
        // Children are matched by their tag, which holds the photo's uri. A ViewPager's child
        // order need not follow page order, so the child index cannot be used.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (uri.equals(pager.getChildAt(i).getTag())) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page " + uri);
    }

    /** Opens the page's tag dialog, checks this row only (or keeps what it shows, row -1) and confirms. */
    static void tag(View page, int row) {
        page.findViewById(R.id.openTaskTagDialog).performClick();
        Screens.idle(100);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = dialog.getListView();
        // With row -1 the dialog's checks stay as shown. Otherwise every row is set, so only row
        // ends checked and any tag it showed is cleared.
        if (row >= 0) {
            for (int i = 0; i < list.getCount(); i++) {
                list.setItemChecked(i, i == row);
            }
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle(100);
    }

    static List<task_img> rows() {
        // Ordered by id, rows come back in save order, so row i matches pager page i. After the
        // delete, the two rows left keep their first two places.
        return DataSupport.where("task_id = 500 AND task_proc_det_id = 5005").order("id").find(task_img.class);
    }

    @Test
    public void previewEditsCaptionAndTagAndDeletesAPhoto() throws Exception {
        TodayTaskActivity today = PhotoFlow.today();
        // Dialog row 1 saves the tag as ",521" on every photo, which the first row still shows
        // after the edits.
        pick(today, 3, 1);
        List<task_img> before = rows();
        assertEquals(3, before.size());
        Fragment_AlbumsPreview preview = preview(today);

        View second = page(preview, 1, before.get(1).getTask_img_uri());
        ((EditText) second.findViewById(R.id.etPhotoMsg)).setText("Front row restocked");
        // Row 0 replaces the second photo's tag. Its label reads "Shelf front" and it is saved as
        // ",520,", with a trailing comma that the untouched ",521" lacks.
        tag(second, 0);
        assertEquals("Shelf front", ((TextView) second.findViewById(R.id.openTaskTagText)).getText().toString());

        // the first photo's dialog shows its own tag, so confirming it keeps that tag
        tag(page(preview, 0, before.get(0).getTask_img_uri()), -1);

        // Delete asks for confirmation; the positive button removes the page, leaving 2 of 3.
        page(preview, 2, before.get(2).getTask_img_uri()).findViewById(R.id.btnPhotoDel).performClick();
        Screens.idle(100);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle(100);
        assertEquals(2, ((ViewPager) preview.getView().findViewById(R.id.viewPager)).getAdapter().getCount());

        // The row checks come only after Back, the point at which the preview's edits reach the
        // table.
        today.onBackPressed();
        Screens.idle(300);
        List<task_img> after = rows();
        assertEquals(2, after.size());
        assertEquals(",521", after.get(0).getTask_tag_id());
        // The first photo's caption was never typed, so it stays empty.
        assertEquals("", after.get(0).getTask_img_explan());
        assertEquals(",520,", after.get(1).getTask_tag_id());
        assertEquals("Front row restocked", after.get(1).getTask_img_explan());
        assertFalse(new File(before.get(2).getTask_img_uri().substring("file://".length())).exists());
        assertTrue(new File(before.get(1).getTask_img_uri().substring("file://".length())).exists());
    }
}

/*
 * Each test starts from the today-task screen, opens task 500 and taps one record step by its
 * type, then drives the screen that tap started. The static helpers fill forms: pick chooses a row
 * in the latest search dialog, scan answers the capture request with a code, and tag ticks an
 * entry in the tag dialog. The tests then read the LitePal rows saved under the step's detail id.
 * Each helper reads the latest dialog or the next started request, so it must run right after the
 * click that produced it, and every action is followed by Screens.idle before anything is read.
 */
package com.norvavo.salesking.worktask;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norvavo.salesking.R;
import com.norvavo.salesking.Screens;
import com.norvavo.salesking.activity.BAActivity;
import com.norvavo.salesking.activity.ExpirationActivity;
import com.norvavo.salesking.activity.PurchaseOrderActivity;
import com.norvavo.salesking.activity.RecoderActivity;
import com.norvavo.salesking.database.table.task_record;
import com.norvavo.salesking.helper.RecorderService;
import com.norvavo.salesking.activity.ShelvesActivity;
import com.norvavo.salesking.database.table.commodity_answer;
import com.norvavo.salesking.database.table.product_shelves;
import com.norvavo.salesking.database.table.task_ba_checkin;
import com.norvavo.salesking.widegts.CustomButton;
import com.norvavo.salesking.widegts.ShelvesView;
import com.norvavo.salesking.activity.TodayTaskActivity;
import com.norvavo.salesking.database.table.product_expiration;
import com.norvavo.salesking.fragment.Fragment_CustomerTaskContent;
import com.norvavo.salesking.pojo.StringItem;
import com.norvavo.salesking.widegts.ExpirationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The record steps of task 500 (expiry, BA check-in, shelves, purchase order). */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    /**
     * The result is the next activity Screens.next reports for the today screen; callers cast it,
     * so a step that opens another screen fails with a ClassCastException.
     */
    static Activity openStep(TodayTaskActivity today, Fragment_CustomerTaskContent content, int type) {
        TaskFlow.tapStep(content, type);
        Screens.idle(500);
        return Screens.next(today);
    }

    /** Picks the row with this id in the search-list dialog just opened. */
    static void pick(String id) {
        // Takes the first ListView found anywhere in the dialog's window as the search list.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = SurveyTest.views(dialog.getWindow().getDecorView(), ListView.class).get(0);
        // Items are read as StringItem by adapter position, and the click passes the child at that
        // same index, which matches while the list shows its first rows.
        for (int i = 0; i < list.getCount(); i++) {
            if (id.equals(((StringItem) list.getItemAtPosition(i)).getId())) {
                list.performItemClick(list.getChildAt(i), i, i);
                Screens.idle(0);
                return;
            }
        }
        // Reached only when no item has the id, so a missing product fails with its id in the
        // message.
        throw new AssertionError("no item " + id);
    }

    /** Answers the scan that the activity just started as the capture screen does: its extras plus the code. */
    static void scan(Activity activity, String code) {
        // Takes the activity's next start-for-result request; if none was made, request is null
        // and the next line throws.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // Copying the request's own extras back means the activity gets whatever it sent with the
        // scan, plus the code under SCAN_RESULT.
        Intent result = new Intent().putExtras(request.intent.getExtras()).putExtra("SCAN_RESULT", code);
        // Handing back the request intent lets Robolectric find the request code the activity
        // used, so onActivityResult sees it as that request's answer.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, result);
        Screens.idle(0);
    }

    @Test
    public void expiryRecordsProductsFromListAndScan() throws Exception {
        TodayTaskActivity today = TaskFlow.today();
        Fragment_CustomerTaskContent content = TaskFlow.open(today, TaskFlow.FULL_TASK);
        ExpirationActivity exp = (ExpirationActivity) openStep(today, content, 6);
        // After one add click the form holds two ExpirationView rows. The first is filled from the
        // search list, the second by scan.
        exp.findViewById(R.id.btnOrderAdd).performClick();
        Screens.idle(0);
        List<ExpirationView> rows = SurveyTest.views(exp.findViewById(R.id.llExpiration), ExpirationView.class);
        assertEquals(2, rows.size());
        rows.get(0).etProductName.performClick();
        pick("31");
        // Only the first date entry of each row is filled; its date and count are saved with the
        // product.
        rows.get(0).ExpirationDateList.get(0).etExpirationDate.setText("2024-03-01");
        rows.get(0).ExpirationDateList.get(0).etExpirationCount.setText("5");
        // The QR icon starts the capture request, so scan must follow this click with no other
        // request started in between.
        rows.get(1).findViewById(R.id.ivQRcode).performClick();
        scan(exp, "4710000000324");
        assertEquals("Green Tea 600ml", rows.get(1).etProductName.getText().toString());
        rows.get(1).ExpirationDateList.get(0).etExpirationDate.setText("2024-04-01");
        rows.get(1).ExpirationDateList.get(0).etExpirationCount.setText("3");
        // Done opens a confirm dialog, and the rows are written only once its positive button is
        // pressed.
        exp.findViewById(R.id.btnExpirationDone).performClick();
        Screens.idle(0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle(0);

        // Ordering by product_id puts the listed product 31 at index 0 and the scanned product 32
        // at index 1, so the scan must have resolved that code to id 32.
        List<product_expiration> saved = DataSupport.where("task_id = 500 AND task_proc_det_id = 5006")
                .order("product_id").find(product_expiration.class);
        assertEquals(2, saved.size());
        assertEquals(31, saved.get(0).getProduct_id());
        assertEquals(5, saved.get(0).getProduct_expiration_count());
        assertEquals(11, saved.get(0).getCh_store_id());
        assertEquals(32, saved.get(1).getProduct_id());
        assertEquals("2024-04-01", saved.get(1).getProduct_expiration_expiration_date());

        // reopening lists both products again
        ExpirationActivity again = (ExpirationActivity) openStep(today, content, 6);
        // A new ExpirationActivity shows two rows, one for each product saved above.
        assertEquals(2, SurveyTest.views(again.findViewById(R.id.llExpiration), ExpirationView.class).size());
    }

    /**
     * Re-read after each click so the checks see the buttons as they are now, not an earlier list.
     */
    static List<CustomButton> baButtons(BAActivity ba) {
        return SurveyTest.views(ba.findViewById(R.id.linear_layout_tags), CustomButton.class);
    }

    @Test
    public void baButtonsCheckInAndOutInTurn() throws Exception {
        TodayTaskActivity today = TaskFlow.today();
        Fragment_CustomerTaskContent content = TaskFlow.open(today, TaskFlow.FULL_TASK);
        BAActivity ba = (BAActivity) openStep(today, content, 8);
        List<CustomButton> buttons = baButtons(ba);
        assertEquals(3, buttons.size());
        // before the day's clock-in only item 1 can be pressed
        assertTrue(buttons.get(0).isEnabled());
        assertFalse(buttons.get(1).isEnabled());
        // Pressing item 1 relabels it "Clock out"; then item 2 starts its promotion, which
        // disables item 3 until it ends.
        buttons.get(0).performClick();
        assertEquals("Clock out", baButtons(ba).get(0).getText().toString());
        baButtons(ba).get(1).performClick();
        buttons = baButtons(ba);
        assertEquals("End promotion", buttons.get(1).getText().toString());
        assertFalse(buttons.get(2).isEnabled());
        // Ending the promotion and then clocking item 1 out leaves no button enabled for the rest
        // of the day.
        buttons.get(1).performClick();
        baButtons(ba).get(0).performClick();
        for (CustomButton b : baButtons(ba)) {
            assertFalse(b.isEnabled());
        }
        // The four rows in id order trace the presses: item 1 type 0, item 500 type 0, item 500
        // type 1, item 1 type 1. So the second button stands for item 500, and each item writes 0
        // on its first press and 1 on its second.
        List<task_ba_checkin> rows = DataSupport.where("task_id = 500 AND task_proc_det_id = 5008")
                .order("id").find(task_ba_checkin.class);
        assertEquals(4, rows.size());
        int[][] expected = {{1, 0}, {500, 0}, {500, 1}, {1, 1}};
        for (int i = 0; i < 4; i++) {
            assertEquals(expected[i][0], rows.get(i).getTask_ba_item_id());
            assertEquals(expected[i][1], rows.get(i).getTask_ba_checkin_type());
        }
    }

    @Test
    public void shelvesSavesEachProductWithCountRemarkAndTags() throws Exception {
        TodayTaskActivity today = TaskFlow.today();
        Fragment_CustomerTaskContent content = TaskFlow.open(today, TaskFlow.FULL_TASK);
        ShelvesActivity shelves = (ShelvesActivity) openStep(today, content, 9);
        // ShelvesList holds one ShelvesView per product. The first form is filled from the search
        // list, and its add button appends the second, which is filled by scan.
        ShelvesView first = shelves.ShelvesList.get(0);
        first.etShelvesName.performClick();
        pick("31");
        first.etShelvesCount.setText("12");
        first.etShelvesRemark.setText("Front row");
        tag(first, 0);
        first.btnShelvesAdd.performClick();
        Screens.idle(0);
        ShelvesView second = shelves.ShelvesList.get(1);
        second.ivShelvesQRcode.performClick();
        scan(shelves, "4710000000324");
        second.etShelvesCount.setText("4");
        // the company requires a tag on every row: the form is refused until it has one
        shelves.findViewById(R.id.btnShelvesDone).performClick();
        Screens.idle(0);
        // The count below covers all of task 500, not only detail 5009, so the refused attempt may
        // write no shelves row at all.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(0, DataSupport.where("task_id = 500").count(product_shelves.class));
        tag(second, 1);
        shelves.findViewById(R.id.btnShelvesDone).performClick();
        Screens.idle(0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle(0);
        // The second Done both saved and closed the screen.
        assertTrue(shelves.isFinishing());

        // Tag position 0 was saved as ",500," and position 1 as ",501,", so in this data the tag
        // list's first two entries are ids 500 and 501, stored wrapped in commas.
        List<product_shelves> rows = DataSupport.where("task_id = 500 AND task_proc_det_id = 5009")
                .order("product_id").find(product_shelves.class);
        assertEquals(2, rows.size());
        assertEquals(31, rows.get(0).getProduct_id());
        assertEquals(12, rows.get(0).getProduct_shelves_count());
        assertEquals("Front row", rows.get(0).getProduct_shelves_remark());
        assertEquals(",500,", rows.get(0).getProduct_shelves_tags());
        assertEquals(11, rows.get(0).getCh_store_id());
        assertEquals(32, rows.get(1).getProduct_id());
        assertEquals(",501,", rows.get(1).getProduct_shelves_tags());
    }

    /** Ticks the tag at this place in the form's tag spinner and confirms. */
    static void tag(ShelvesView form, int index) {
        // The spinner click shows a multi-choice alert, read back as the latest dialog.
        form.spShelvesTag.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = SurveyTest.views(dialog.getWindow().getDecorView(), ListView.class).get(0);
        ((android.widget.CheckBox) list.getAdapter().getView(index, null, list)).setChecked(true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle(0);
    }

    @Test
    public void purchaseOrderSavesEachTypePageAndDoesTheStep() throws Exception {
        TodayTaskActivity today = TaskFlow.today();
        Fragment_CustomerTaskContent content = TaskFlow.open(today, TaskFlow.FULL_TASK);
        PurchaseOrderActivity order = (PurchaseOrderActivity) openStep(today, content, 10);
        ViewPager pager = order.findViewById(R.id.vpQuest);
        // The pager holds one page per type, two here; each page's fields are read from the
        // fragment at the current position.
        assertEquals(2, pager.getAdapter().getCount());
        List<EditText> fields = currentFields(pager);
        assertEquals(6, fields.size()); // two snacks, each min, price, count
        // Fields come in triples per product: min, price, count. Indices 0 to 2 are the first
        // product, saved below as commodity 502.
        fields.get(0).setText("2");
        fields.get(1).setText("30");
        fields.get(2).setText("5");
        order.findViewById(R.id.btnNextQuest).performClick();
        Screens.idle(300);
        // One Next reaches the last page, where the done button is shown.
        assertEquals(View_VISIBLE, order.findViewById(R.id.btnQuestDone).getVisibility());
        currentFields(pager).get(2).setText("7");
        order.findViewById(R.id.btnQuestDone).performClick();
        Screens.idle(300);
        assertTrue(order.isFinishing());

        // Four rows, including products left untouched. Each row keeps its fields as JSON keyed by
        // position, and empty fields are saved as "0": commodity 500 got only its count, 7, giving
        // {"0":"0","1":"0","2":"7"}.
        assertEquals(4, DataSupport.where("task_id = 500 AND task_proc_det_id = 5010").count(commodity_answer.class));
        assertEquals("{\"0\":\"2\",\"1\":\"30\",\"2\":\"5\"}", DataSupport.where("task_id = 500 AND commodity_id = 502")
                .find(commodity_answer.class).get(0).getCommodity_answer_json());
        assertEquals("{\"0\":\"0\",\"1\":\"0\",\"2\":\"7\"}", DataSupport.where("task_id = 500 AND commodity_id = 500")
                .find(commodity_answer.class).get(0).getCommodity_answer_json());
        // Finishing the order also marks detail 5010 done.
        assertEquals(1, StepsTest.isDone(5010));
    }

    static final int View_VISIBLE = android.view.View.VISIBLE;

    static List<EditText> currentFields(ViewPager pager) {
        // Relies on getItem returning the fragment already shown at that position, since its view
        // is searched for the fields.
        FragmentStatePagerAdapter adapter = (FragmentStatePagerAdapter) pager.getAdapter();
        return SurveyTest.views(adapter.getItem(pager.getCurrentItem()).getView(), EditText.class);
    }

    @Test
    public void recordingIsListedPlayedAndDeleted() throws Exception {
        TodayTaskActivity today = TaskFlow.today();
        // the phone: free storage and memory above the recorder's limits
        ShadowStatFs.registerStats(android.os.Environment.getDataDirectory(), 100000, 50000, 50000);
        android.app.ActivityManager.MemoryInfo memory = new android.app.ActivityManager.MemoryInfo();
        // The long literal keeps the product in long arithmetic: 512 × 1024 × 1024 = 536,870,912
        // bytes.
        memory.availMem = 512L * 1024 * 1024;
        android.app.ActivityManager am = (android.app.ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.ACTIVITY_SERVICE);
        shadowOf(am).setMemoryInfo(memory);
        Fragment_CustomerTaskContent content = TaskFlow.open(today, TaskFlow.FULL_TASK);
        RecoderActivity recorder = (RecoderActivity) openStep(today, content, 7);

        // The first ivAction click only asks for RecorderService. Robolectric records the start
        // intent without running the service, so the test builds it from that intent and runs
        // startCommand, after which one record row exists.
        recorder.findViewById(R.id.ivAction).performClick();
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(RecorderService.class.getName(), start.getComponent().getClassName());
        ServiceController<RecorderService> service = Robolectric.buildService(RecorderService.class, start).create().startCommand(0, 1);
        List<task_record> rows = DataSupport.where("task_id = 500 AND task_proc_det_id = 5007").find(task_record.class);
        assertEquals(1, rows.size());
        // The row's path names the audio file, and the test writes it itself so the file exists
        // with content before the recording is stopped.
        File file = new File(rows.get(0).getTask_record_uri());
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{'#', '!', 'A', 'M', 'R', '\n'}); // what the microphone wrote
        }
        Screens.idle(0);
        // The second click and its confirm stop the service. Robolectric only records the stop, so
        // destroy runs its teardown.
        recorder.findViewById(R.id.ivAction).performClick();
        Screens.idle(0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle(0);
        assertEquals(RecorderService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        service.destroy();

        ListView files = recorder.findViewById(R.id.lvFile);
        assertEquals(1, files.getCount());
        // ShadowMediaPlayer plays only paths that have media info registered: here 1000 ms long
        // with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        files.performItemClick(files.getAdapter().getView(0, null, files), 0, 0);
        Screens.idle(0);
        assertFalse(recorder.findViewById(R.id.ivAction).isEnabled()); // playing

        // The delete icon is clicked on a fresh row view from the adapter. It must remove the
        // file, the record row and the list entry.
        files.getAdapter().getView(0, null, files).findViewById(R.id.del).performClick();
        Screens.idle(0);
        assertFalse(file.exists());
        assertEquals(0, DataSupport.where("task_id = 500 AND task_proc_det_id = 5007").count(task_record.class));
        assertEquals(0, files.getCount());
    }
}

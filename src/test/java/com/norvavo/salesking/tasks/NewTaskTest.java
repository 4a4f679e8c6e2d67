/*
 * Exercises the new-task form with the company config com_process_switch set to 2. The first test
 * fills one NewTaskView: channel, store, the first start date the picker allows, start and end
 * times, AVM item and subject, two steps and one tag. It confirms, waits for the activity to
 * finish, and compares the task/syncTask uploads (one each for the acts task_process, avm_item and
 * task) with the rows saved on the phone and on the server. The second test checks the refusal
 * messages and that an added form hides the shared fields. The third switches the process mode
 * back and forth, then counts the rows in the category dialog.
 */
package com.norvavo.salesking.tasks;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norvavo.salesking.R;
import com.norvavo.salesking.Screens;
import com.norvavo.salesking.Session;
import com.norvavo.salesking.activity.MainActivity;
import com.norvavo.salesking.activity.NewTaskActivity;
import com.norvavo.salesking.database.table.avm_item_detail;
import com.norvavo.salesking.database.table.channel_store_category;
import com.norvavo.salesking.database.table.task;
import com.norvavo.salesking.database.table.task_process_detail;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.widegts.NewTaskView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDatePickerDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import backend.Backend;
import backend.Req;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Create tasks (tile 102): the form, its checks, the saved rows and their upload. */
@RunWith(RobolectricTestRunner.class)
public class NewTaskTest {

    /** com_process_switch 2: the form offers both a fixed process and steps picked one by one. */
    static NewTaskActivity open() throws Exception {
        return (NewTaskActivity) Flow.tile(Flow.login("com_process_switch", 2), R.id.homeNewTask);
    }

    /**
     * The first form is child 0 of llNewTask; each form added by btnNewTaskAdd follows as a later
     * child.
     */
    static NewTaskView form(NewTaskActivity screen) {
        return (NewTaskView) ((LinearLayout) screen.findViewById(R.id.llNewTask)).getChildAt(0);
    }

    static void select(Spinner spinner, String value) {
        // The position is looked up by string equality in the spinner's own adapter, so value must
        // be one of the adapter's strings.
        spinner.setSelection(((ArrayAdapter<String>) spinner.getAdapter()).getPosition(value));
        Screens.idle(0);
    }

    /** The first operation the app uploaded with this act. */
    static JsonObject sent(Backend b, String act) {
        // Scans the task/syncTask requests in the order the backend returns them. For the first
        // one whose act matches, it parses the data parameter as a JSON array and returns its
        // first element. If no request has that act, it throws an AssertionError.
        for (Req r : b.requests("task/syncTask")) {
            if (act.equals(r.param("act"))) {
                return JsonParser.parseString(r.param("data")).getAsJsonArray().get(0).getAsJsonObject();
            }
        }
        throw new AssertionError("nothing uploaded as " + act);
    }

    @Test
    public void confirmSavesTaskStepsAndAvmWithPhoneIdsAndUploadsThem() throws Exception {
        NewTaskActivity screen = open();
        NewTaskView form = form(screen);
        Screens.pick(form.findViewById(R.id.etChannel), "Department Stores");
        Screens.pick(form.findViewById(R.id.etStore), "Riverside Outlet");
        // the company lets new tasks start from next week on: the first day the picker offers
        LocalDate start = LocalDate.parse(DateUtils.getNewTaskLimitDate(DateUtils.getMinLimitDate()));
        form.etStartCalender.performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDatePickerDialog.getLatestDialog();
        // DatePickerDialog months count from 0, hence getMonthValue() - 1.
        date.updateDate(start.getYear(), start.getMonthValue() - 1, start.getDayOfMonth());
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle(0);
        select(form.spStartCalender, "19:00");
        select(form.spEndCalender, "20:00");
        Flow.tick(form.findViewById(R.id.etAvmStatus), "Account visit");
        Flow.tick(form.spAvmValSubj, "Customer");
        Screens.choose("Account visit");
        Flow.tick(form.findViewById(R.id.openProcDatasDialog), "Check in", "Visit report");
        form.findViewById(R.id.openTaskTagDialog).performClick();
        AlertDialog tags = ShadowAlertDialog.getLatestAlertDialog();
        ListView tagList = tags.getListView();
        // Only "New listing" is checked and every other row is unchecked, which is why the saved
        // tag list below is ",600,".
        for (int i = 0; i < tagList.getCount(); i++) {
            tagList.setItemChecked(i, "New listing".equals(String.valueOf(tagList.getItemAtPosition(i))));
        }
        tags.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle(0);
        Backend b = Backend.start();
        // Requests are cleared so that sent() sees only the uploads from this confirm.
        b.clearRequests();

        screen.findViewById(R.id.btnNewTaskOk).performClick();
        // A successful confirm finishes the activity, so finishing is the signal that saving and
        // uploading are done.
        Screens.waitFor(screen::isFinishing, 20000);

        JsonObject process = sent(b, "task_process").getAsJsonObject("form");
        // Before upload, each new row carries a phone-made id below zero: the process, each of its
        // details, the AVM item and the task.
        assertTrue(process.get("task_proc_id").getAsInt() < 0);
        List<Integer> matters = new ArrayList<>();
        for (JsonElement detail : process.getAsJsonArray("task_process_detail")) {
            assertTrue(detail.getAsJsonObject().get("task_proc_det_id").getAsInt() < 0);
            matters.add(detail.getAsJsonObject().get("task_matter_id").getAsInt());
        }
        // The detail order is not asserted, so the ids are sorted. 501 and 503 correspond to the
        // two steps ticked, "Check in" and "Visit report".
        assertEquals(Arrays.asList(501, 503), matters.stream().sorted().collect(Collectors.toList()));
        JsonObject avm = sent(b, "avm_item").getAsJsonObject("form");
        assertTrue(avm.get("avm_item_id").getAsInt() < 0);
        assertEquals(600, avm.getAsJsonArray("avm_item_detail").get(0).getAsJsonObject().get("avm_id").getAsInt());
        JsonObject newTask = sent(b, "task").getAsJsonArray("form").get(0).getAsJsonObject();
        assertTrue(newTask.get("task_id").getAsInt() < 0);
        assertEquals("Account visit", newTask.get("task_title").getAsString());
        // The store picked, "Riverside Outlet", is sent as ch_store_id 602.
        assertEquals(602, newTask.get("ch_store_id").getAsInt());

        List<task> saved = DataSupport.where("task_title = ?", "Account visit").find(task.class);
        assertEquals(1, saved.size());
        task t = saved.get(0);
        assertEquals(start.toString(), t.getTask_str_date());
        assertEquals("19:00", t.getTask_str_time());
        assertEquals(",600,", t.getTask_tag_id());
        assertEquals(2, DataSupport.where("task_proc_id = ?", String.valueOf(t.getTask_proc_id())).count(task_process_detail.class));
        assertEquals(1, DataSupport.where("avm_id = 600 AND avm_item_id = ?", String.valueOf(t.getAvm_item_id())).count(avm_item_detail.class));
        // The uploaded task carries the same task_proc_id as the local row, which ties the task to
        // its process rows.
        assertEquals(t.getTask_proc_id(), newTask.get("task_proc_id").getAsInt());
        boolean stored = false;
        // The server's copy of the task must hold a positive id, assigned on its side.
        for (JsonObject row : b.data().rows("task")) {
            stored |= row.get("task_title").getAsString().equals("Account visit") && row.get("task_id").getAsInt() > 0;
        }
        assertTrue("the server keeps the new task", stored);
    }

    @Test
    public void formWithoutStoreOrDateIsRefused() throws Exception {
        NewTaskActivity screen = open();
        Backend b = Backend.start();
        b.clearRequests();
        // With nothing filled in, the channel check is the one that refuses first.
        screen.findViewById(R.id.btnNewTaskOk).performClick();
        Screens.idle(0);
        assertEquals(screen.getString(R.string.notify_msg_select_channel), Flow.message());

        NewTaskView form = form(screen);
        Screens.pick(form.findViewById(R.id.etChannel), "Department Stores");
        // The channel is set but the start date is cleared, so the date check refuses. Nothing is
        // saved locally (no negative ids) and no sync request goes out.
        form.etStartCalender.setText("");
        screen.findViewById(R.id.btnNewTaskOk).performClick();
        Screens.idle(0);
        assertEquals(screen.getString(R.string.notify_msg_select_right_data), Flow.message());
        assertEquals(0, DataSupport.where("task_id < 0").count(task.class));
        assertNull(b.last("task/syncTask"));

        // Today's date with a start time of 00:00 lies before the current time, so the past-time
        // check refuses it.
        form.etStartCalender.setText(LocalDate.now().toString());
        select(form.spStartCalender, "00:00");
        screen.findViewById(R.id.btnNewTaskOk).performClick();
        Screens.idle(0);
        assertEquals("The start time can't be in the past.", Flow.message());

        // an added form takes its store, date and times from the first: it shows none of them
        screen.findViewById(R.id.btnNewTaskAdd).performClick();
        Screens.idle(0);
        NewTaskView added = (NewTaskView) ((LinearLayout) screen.findViewById(R.id.llNewTask)).getChildAt(1);
        // Each shared field shows in the first form and stays hidden in the added one.
        for (int id : new int[] {R.id.etChannel, R.id.etStore, R.id.etContact, R.id.etStartCalender, R.id.spStartCalender}) {
            assertTrue(form.findViewById(id).isShown());
            assertFalse(added.findViewById(id).isShown());
        }
    }

    @Test
    public void switchingTheProcessModeKeepsEachCategoryOnce() throws Exception {
        // Both config pairs are applied to the seed company before login.
        MainActivity main = Flow.login("com_process_switch", 2, "com_use_channel_store_category", 1);
        String[] names = {"Supermarkets", "Convenience"};
        // Categories 700 and 701 are saved after login and before the form opens, so the form's
        // dialog sees them together with the table's other rows.
        for (int i = 0; i < names.length; i++) {
            channel_store_category category = new channel_store_category();
            category.setChannel_store_category_id(700 + i);
            category.setChannel_store_category_name(names[i]);
            category.save();
        }
        NewTaskView form = form((NewTaskActivity) Flow.tile(main, R.id.homeNewTask));
        // Switches the mode to 1 and back to 0. Each switch could fill the category list again.
        for (int mode : new int[] {R.id.ProcSwitch1, R.id.ProcSwitch0}) {
            form.findViewById(mode).performClick();
            Screens.idle(0);
        }
        form.findViewById(R.id.etCategory).performClick();
        Screens.idle(0);
        ListView categories = Screens.find(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), ListView.class);
        // The dialog must have exactly as many rows as the category table, so no category appears
        // twice after the switches.
        assertEquals(Session.count("channel_store_category"), categories.getAdapter().getCount());
    }
}

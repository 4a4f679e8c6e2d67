/*
 * Tests back-filling a past visit in UpdateTaskActivity, reached through
 * ActivityUtils.gotoActivity with 116. fillForm sets three config pairs and fills channel, store,
 * yesterday's date, title, visit time, AVM item 600 and one step of the given type, then opens
 * that step. One test completes a report step and checks the saved rows after the sync renumbers
 * them. One leaves a survey unanswered and goes through the prompt. One cancels and checks that
 * another task's photo file survives. Every check of what was saved reads the rows flagged
 * task_is_supplement through saved().
 */
package com.norvavo.salesking.worktask;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norvavo.salesking.Camera;
import com.norvavo.salesking.R;
import com.norvavo.salesking.Screens;
import com.norvavo.salesking.activity.SurveyActivity;
import com.norvavo.salesking.activity.UpdateTaskActivity;
import com.norvavo.salesking.database.table.avm_item_detail;
import com.norvavo.salesking.database.table.survey_answer_image;
import com.norvavo.salesking.database.table.task;
import com.norvavo.salesking.database.table.task_process;
import com.norvavo.salesking.fragment.Fragment_Reciprocation;
import com.norvavo.salesking.utils.ActivityUtils;
import com.quavanix.multispinnerfilter.KeyPairBoolData;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.time.LocalDate;
import java.util.List;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Back-filling a past visit from the main screen's tile 116. */
@RunWith(RobolectricTestRunner.class)
public class BackfillTest {

    /** Ticks the rows of a multi-choice field that match, then OK. */
    static void pick(UpdateTaskActivity form, int field, Predicate<KeyPairBoolData> which) {
        // Matching rows are only ever set to checked, never unchecked, so calling pick twice with
        // the same predicate leaves the same rows ticked.
        form.findViewById(field).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The rows are read from the first ListView found under the dialog's decor view.
        ListView list = SurveyTest.views(dialog.getWindow().getDecorView(), ListView.class).get(0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (which.test((KeyPairBoolData) list.getAdapter().getItem(i))) {
                ((CheckBox) list.getAdapter().getView(i, null, list)).setChecked(true);
            }
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle(0);
    }

    /** Taps a search-list field and the row with this name. */
    static void choose(android.view.View field, String name) {
        // A row matches when the first TextView in it carries exactly the given name; the click
        // passes that row view and its index. If no row matches, the method throws.
        field.performClick();
        Screens.idle(0);
        ListView list = SurveyTest.views(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), ListView.class).get(0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            android.view.View row = list.getAdapter().getView(i, null, list);
            if (SurveyTest.views(row, TextView.class).get(0).getText().toString().equals(name)) {
                list.performItemClick(row, i, i);
                Screens.idle(0);
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** Tile 116: fills the form for yesterday's visit with an AVM item and one step of this type. */
    static UpdateTaskActivity fillForm(int stepType) throws Exception {
        TaskFlow.today("com_avm_status_switch", 1, "com_show_avm_value_subject", 0,
                "com_add_task_tag_required_switch", 0);
        ActivityUtils.gotoActivity(TaskFlow.main, 116);
        UpdateTaskActivity form = (UpdateTaskActivity) Screens.next(TaskFlow.main);
        Screens.idle(500);

        choose(form.findViewById(R.id.etChannel), "Department Stores");
        choose(form.findViewById(R.id.etStore), "Riverside Outlet");
        ((EditText) form.findViewById(R.id.etStartCalender)).setText(LocalDate.now().minusDays(1).toString());
        ((EditText) form.findViewById(R.id.etTaskTitle)).setText("Yesterday's visit");
        ((EditText) form.findViewById(R.id.etVisitTime)).setText("45");
        pick(form, R.id.etAvmStatus, item -> item.getAvmId() == 600);
        // stepType is compared with each step's task_matter_type_id: 3 gives a report step whose
        // page is a Fragment_Reciprocation, and 4 gives a survey step that starts SurveyActivity.
        pick(form, R.id.openProcDatasDialog, item -> item.getTask_matter_type_id() == stepType);
        ListView steps = form.findViewById(R.id.lvTaskContent);
        // Tapping the first (only) step opens it, so callers go on from that step's page or
        // activity.
        steps.performItemClick(steps.getAdapter().getView(0, null, steps), 0, 0);
        Screens.idle(500);
        return form;
    }

    /** Taps OK on the form, or the positive button of the latest dialog. */
    static AlertDialog ok(UpdateTaskActivity form) {
        // The latest dialog is read before the click, so with a null form the button pressed is
        // the dialog already showing. What is returned is the dialog that is latest after the
        // click; it is the same one if no new dialog opened.
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        if (form != null) {
            form.findViewById(R.id.btnOk).performClick();
        } else {
            shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        Screens.idle(0);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static List<task> saved() {
        // task_is_supplement is matched as the string '1'.
        return DataSupport.where("task_is_supplement = '1'").find(task.class);
    }

    @Test
    public void backfillSavesTaskProcessAndAvmRows() throws Exception {
        UpdateTaskActivity form = fillForm(3);
        // the report step, done on its page
        android.view.View page = TaskFlow.page(form, Fragment_Reciprocation.class);
        ((EditText) page.findViewById(R.id.etRecliprocation)).setText("Met the buyer");
        page.findViewById(R.id.btnSaveDone).performClick();
        Screens.idle(500);
        // the tag dialog confirmed twice with the same tag
        pick(form, R.id.TaskTagDialog, item -> item.getTagId() == 500);
        // The second confirm of the same tag must not add it twice: the saved list below is
        // ",500,".
        pick(form, R.id.TaskTagDialog, item -> item.getTagId() == 500);

        ok(form);
        // the summary to confirm
        ok(null);

        // the sync that finishing starts renumbers the rows one table at a time: wait for its end
        Screens.waitFor(() -> saved().size() == 1 && saved().get(0).getTask_proc_id() > 0 && saved().get(0).getAvm_item_id() > 0
                && DataSupport.where("task_proc_id = ?", String.valueOf(saved().get(0).getTask_proc_id())).count(task_process.class) > 0
                && DataSupport.where("avm_item_id = ? AND avm_item_detail_id > 0", String.valueOf(saved().get(0).getAvm_item_id())).count(avm_item_detail.class) > 0, 20000);
        // After the wait, the task's process and AVM ids are positive, which means the renumbering
        // has reached every table checked.
        List<task> saved = saved();
        assertEquals(1, saved.size());
        task visit = saved.get(0);
        assertEquals(602, visit.getCh_store_id());
        assertEquals("45", visit.getTask_visit_time());
        // A report step done on its page counts the visit as a success (task_is_success 1).
        assertEquals(1, visit.getTask_is_success());
        assertEquals(",500,", visit.getTask_tag_id());
        assertEquals(1, DataSupport.where("task_proc_id = ?", String.valueOf(visit.getTask_proc_id())).count(task_process.class));
        List<avm_item_detail> avm = DataSupport.where("avm_item_id = ?", String.valueOf(visit.getAvm_item_id())).find(avm_item_detail.class);
        assertEquals(1, avm.size());
        assertEquals(600, avm.get(0).getAvm_id());
    }

    @Test
    public void surveyLeftUnansweredIsSentAfterTheCompanysPrompt() throws Exception {
        UpdateTaskActivity form = fillForm(4);
        // the survey step: paged through to Done with nothing answered
        SurveyActivity survey = (SurveyActivity) Screens.next(form);
        // Pages forward until Done shows, without answering any question.
        while (survey.findViewById(R.id.btnQuestDone).getVisibility() != android.view.View.VISIBLE) {
            SurveyTest.next(survey);
        }
        survey.findViewById(R.id.btnQuestDone).performClick();
        Screens.idle(300);

        // The first OK stops at the company's undone-task prompt; nothing is saved until that
        // prompt is accepted.
        AlertDialog prompt = ok(form);
        assertTrue(shadowOf(prompt).getMessage().toString().contains(form.getString(R.string.notify_msg_task_undone_send)));
        assertEquals(0, saved().size());
        ok(null); // send anyway, then the summary
        ok(null);
        // Two more presses (send anyway, then the summary) save exactly one back-filled task.
        assertEquals(1, saved().size());
    }

    @Test
    public void leavingTheFormUnsavedKeepsOtherTasksPhotos() throws Exception {
        UpdateTaskActivity form = fillForm(3);
        // task 500's survey photo, not yet sent
        File file = Camera.jpeg(new File(form.getFilesDir(), "task500.jpg"), Color.RED);
        survey_answer_image photo = new survey_answer_image();
        photo.setTask_id(500);
        photo.setSurv_q_opts_id(5012);
        photo.setSurvey_answer_image_uri("file://" + file.getPath());
        photo.save();

        // Cancel without saving: the screen closes (onDestroy, as Android does after finish)
        form.findViewById(R.id.btnCancel).performClick();
        Screens.idle(0);
        assertTrue(form.isFinishing());
        // Under Robolectric, finish() alone does not run onDestroy, so it is called here to
        // trigger the screen's teardown.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(form);
        assertEquals(0, saved().size());
        // Nothing was saved for the cancelled form, and task 500's file still exists after
        // teardown.
        assertTrue("task 500's photo file is kept", file.exists());
    }
}

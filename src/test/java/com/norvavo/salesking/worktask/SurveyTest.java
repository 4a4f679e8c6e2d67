/*
 * Runs the survey step of task 500 page by page: radio, check, written answer, free text, level
 * and signature. It checks the survey_answer rows and files written for detail 5004, then reopens
 * the survey to see saved answers shown again. The photo test first points external storage at a
 * public folder, clears FileProvider's cached roots and sets a location so the photo screens can
 * run. It also seeds a photo under task 602 to prove that only this answer's photos are touched.
 * The recursive view search here is shared with RecordsTest.
 */
package com.norvavo.salesking.worktask;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.norvavo.salesking.Camera;
import com.norvavo.salesking.R;
import com.norvavo.salesking.Screens;
import com.norvavo.salesking.Session;
import com.norvavo.salesking.activity.PhotoManagerActivity;
import com.norvavo.salesking.activity.PhotoSelectActivity;
import com.norvavo.salesking.activity.SurveyActivity;
import com.norvavo.salesking.activity.TodayTaskActivity;
import com.norvavo.salesking.database.table.survey_answer;
import com.norvavo.salesking.database.table.survey_answer_file;
import com.norvavo.salesking.database.table.survey_answer_image;
import com.norvavo.salesking.fragment.Fragment_CustomerTaskContent;
import com.norvavo.salesking.fragment.Fragment_DoodleView;
import com.norvavo.salesking.fragment.Fragment_QuestionViewCheck;
import com.norvavo.salesking.fragment.Fragment_QuestionViewEditText;
import com.norvavo.salesking.fragment.Fragment_QuestionViewLevel;
import com.norvavo.salesking.fragment.Fragment_QuestionViewQandA;
import com.norvavo.salesking.fragment.Fragment_QuestionViewRadio;
import com.norvavo.salesking.fragment.Fragment_Signature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The survey step pages through each question type and keeps the answers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // a saved signature is shown again from its file through ImageDecoder
public class SurveyTest {

    /**
     * Pre-order and depth-first: the root is tested first, then children in index order, so get(0)
     * is the first match in layout order, and a matching ViewGroup is included with its children.
     */
    static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return out;
    }

    static View page(FragmentActivity survey, Class<? extends Fragment> type) {
        return TaskFlow.page(survey, type);
    }

    static CompoundButton option(View page, String tag) {
        for (CompoundButton b : views(page, CompoundButton.class)) {
            // String.valueOf lets an Integer tag 5011 match "5011"; a null tag becomes "null" and
            // never matches an id.
            if (tag.equals(String.valueOf(b.getTag()))) {
                return b;
            }
        }
        throw new AssertionError("no option " + tag);
    }

    static String answer(int questionId) {
        // Reads the first answer row of this question under detail 5004; throws IndexOutOfBounds
        // if it was never saved.
        return DataSupport.where("task_id = 500 AND task_proc_det_id = 5004 AND surv_q_id = " + questionId)
                .find(survey_answer.class).get(0).getSurv_ans_answer();
    }

    static SurveyActivity openSurvey(TodayTaskActivity today, Fragment_CustomerTaskContent content) {
        TaskFlow.tapStep(content, 4);
        Screens.idle(500);
        return (SurveyActivity) Screens.next(today);
    }

    static void next(SurveyActivity survey) {
        survey.findViewById(R.id.btnNextQuest).performClick();
        Screens.idle(300);
    }

    @Test
    public void surveyPagesSaveAnswersAndShowThemAgain() throws Exception {
        TodayTaskActivity today = TaskFlow.today();
        Fragment_CustomerTaskContent content = TaskFlow.open(today, TaskFlow.FULL_TASK);
        SurveyActivity survey = openSurvey(today, content);
        // The previous button is hidden on the first page.
        assertEquals(View.GONE, survey.findViewById(R.id.btnPrevQuest).getVisibility());

        option(page(survey, Fragment_QuestionViewRadio.class), "5011").setChecked(true);
        next(survey);
        option(page(survey, Fragment_QuestionViewCheck.class), "5021").setChecked(true);
        option(page(survey, Fragment_QuestionViewCheck.class), "5022").setChecked(true);
        next(survey);
        views(page(survey, Fragment_QuestionViewQandA.class), EditText.class).get(0).setText("42");
        next(survey);
        views(page(survey, Fragment_QuestionViewEditText.class), EditText.class).get(0).setText("Manager asks for more stock");
        next(survey);
        option(page(survey, Fragment_QuestionViewLevel.class), "503").setChecked(true);
        next(survey);
        // The done button appears only on the last page, the signature.
        assertEquals(View.VISIBLE, survey.findViewById(R.id.btnQuestDone).getVisibility());
        // the signature: open the pad, draw a stroke, save it back to the question
        page(survey, Fragment_Signature.class).findViewById(R.id.ivSignpad).performClick();
        Screens.idle(300);
        View pad = page(survey, Fragment_DoodleView.class);
        View doodle = pad.findViewById(R.id.doodleView);
        long t = SystemClock.uptimeMillis();
        // Down, move and up in this order form one stroke from (10,10) to (80,60) over 40 ms.
        // Without the up event the stroke may not be closed before the pad is saved.
        doodle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        doodle.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 80, 60, 0));
        doodle.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 80, 60, 0));
        pad.findViewById(R.id.rlSave).performClick();
        Screens.idle(300);
        survey.findViewById(R.id.btnQuestDone).performClick();
        Screens.idle(300);
        assertTrue(survey.isFinishing());

        assertEquals("5011", answer(501));
        assertEquals("5021,5022,", answer(502)); // the check page ends each picked id with a comma
        assertEquals("Manager asks for more stock", answer(504));
        // The written and level answers are checked only for containing an option id (5031 in
        // question 503, 503 in question 505), not for their whole text.
        assertTrue(answer(505).contains("503"));
        assertTrue(answer(503).contains("5031"));
        assertEquals(",", answer(506)); // a signature answer points at its file
        int fileId = DataSupport.where("task_id = 500 AND surv_q_id = 506").find(survey_answer.class).get(0).getSurv_ans_file_id();
        String uri = DataSupport.where("surv_ans_file_id = ?", String.valueOf(fileId)).find(survey_answer_file.class).get(0).getSurv_ans_file_uri();
        assertTrue(new File(uri.substring("file://".length())).length() > 0);

        SurveyActivity again = openSurvey(today, content);
        assertTrue(option(page(again, Fragment_QuestionViewRadio.class), "5011").isChecked());
        // The reopened survey is walked to its last page so the signature fragment exists, and it
        // must show the saved image.
        while (again.findViewById(R.id.btnQuestDone).getVisibility() != View.VISIBLE) {
            next(again);
        }
        assertNotNull(((ImageView) page(again, Fragment_Signature.class).findViewById(R.id.ivSingView)).getDrawable());
    }

    @Test
    public void optionPhotoIsKeptForTheChosenOption() throws Exception {
        TodayTaskActivity today = TaskFlow.today();
        // as on a phone (from photos/PhotoFlow): public folders under external storage, fresh FileProvider roots, a located GPS
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // FileProvider keeps its path roots in a static cache that outlives a test, so it is
        // cleared to make the new external folder take effect.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        Session.locate(25.0330, 121.5654);
        Fragment_CustomerTaskContent content = TaskFlow.open(today, TaskFlow.FULL_TASK);
        // task 602 (same survey, step 6004) holds an unsent photo of the same option under its own answer
        survey_answer_image other = new survey_answer_image();
        other.setTask_id(602);
        other.setSurv_ans_id(-60);
        other.setSurv_q_opts_id(5012);
        other.setSurvey_answer_image_uri("file:///sdcard/DCIM/task602.jpg");
        other.save();
        SurveyActivity survey = openSurvey(today, content);

        // option "No" (5012) takes a photo: its shoot icon opens the photo screens
        for (ImageView icon : views(page(survey, Fragment_QuestionViewRadio.class), ImageView.class)) {
            // Only an icon whose tag is an Integer equal to 5012 matches; tags of other types
            // never do.
            if (Integer.valueOf(5012).equals(icon.getTag())) {
                icon.performClick();
            }
        }
        PhotoManagerActivity manager = (PhotoManagerActivity) Screens.next(survey);
        PhotoSelectActivity again = Camera.shootAndTick(manager, Color.TRANSPARENT);
        again.findViewById(R.id.llSelectCount).performClick();
        // Waits up to 10000 ms for the select screen to finish after its count button is pressed.
        Screens.waitFor(again::isFinishing, 10000);
        // Robolectric does not pass results between activities, so they are handed back by hand:
        // select to manager, then manager to survey.
        shadowOf(manager).receiveResult(again.getIntent(), shadowOf(again).getResultCode(), new Intent());
        shadowOf(survey).receiveResult(manager.getIntent(), Activity.RESULT_OK, new Intent());
        Screens.idle(300);

        option(page(survey, Fragment_QuestionViewRadio.class), "5012").setChecked(true);
        while (survey.findViewById(R.id.btnQuestDone).getVisibility() != View.VISIBLE) {
            next(survey);
        }
        survey.findViewById(R.id.btnQuestDone).performClick();
        Screens.idle(300);

        // The other task's photo is left as it was.
        assertEquals(1, DataSupport.where("task_id = 602 AND surv_ans_id = -60 AND surv_q_opts_id = 5012").count(survey_answer_image.class));
        assertEquals("5012", answer(501));
        int answerId = DataSupport.where("task_id = 500 AND surv_q_id = 501").find(survey_answer.class).get(0).getSurv_ans_id();
        List<survey_answer_image> photos = DataSupport.where("task_id = 500 AND surv_q_opts_id = 5012").find(survey_answer_image.class);
        assertEquals(1, photos.size());
        // The new photo is linked to the id of this survey's answer to question 501, and its file
        // exists on disk.
        assertEquals(answerId, photos.get(0).getSurv_ans_id());
        assertTrue(new File(photos.get(0).getSurvey_answer_image_uri().substring("file://".length())).exists());

        // answered again with "Partly" (15012, whose id holds "5012"): the photo of "No" is dropped
        SurveyActivity reopened = openSurvey(today, content);
        option(page(reopened, Fragment_QuestionViewRadio.class), "15012").setChecked(true);
        while (reopened.findViewById(R.id.btnQuestDone).getVisibility() != View.VISIBLE) {
            next(reopened);
        }
        reopened.findViewById(R.id.btnQuestDone).performClick();
        Screens.idle(300);
        assertEquals("15012", answer(501));
        // Rows marked survey_answer_image_is_del = 1 are not counted, so a photo marked deleted
        // counts as dropped just like a removed row.
        assertEquals(0, DataSupport.where("task_id = 500 AND surv_q_opts_id = 5012 AND survey_answer_image_is_del != 1")
                .count(survey_answer_image.class));
    }
}

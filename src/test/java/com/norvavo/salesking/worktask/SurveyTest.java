package com.norvavo.salesking.worktask;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.norvavo.salesking.R;
import com.norvavo.salesking.Screens;
import com.norvavo.salesking.activity.SurveyActivity;
import com.norvavo.salesking.activity.TodayTaskActivity;
import com.norvavo.salesking.database.table.survey_answer;
import com.norvavo.salesking.fragment.Fragment_CustomerTaskContent;
import com.norvavo.salesking.fragment.Fragment_QuestionViewCheck;
import com.norvavo.salesking.fragment.Fragment_QuestionViewEditText;
import com.norvavo.salesking.fragment.Fragment_QuestionViewLevel;
import com.norvavo.salesking.fragment.Fragment_QuestionViewQandA;
import com.norvavo.salesking.fragment.Fragment_QuestionViewRadio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 4: the survey step pages through each question type and keeps the answers. */
@RunWith(RobolectricTestRunner.class)
public class SurveyTest {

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
            if (tag.equals(String.valueOf(b.getTag()))) {
                return b;
            }
        }
        throw new AssertionError("no option " + tag);
    }

    static String answer(int questionId) {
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
        assertEquals(View.VISIBLE, survey.findViewById(R.id.btnQuestDone).getVisibility());
        survey.findViewById(R.id.btnQuestDone).performClick();
        Screens.idle(300);
        assertTrue(survey.isFinishing());

        assertEquals("5011", answer(501));
        assertEquals("5021,5022,", answer(502)); // the check page ends each picked id with a comma
        assertEquals("Manager asks for more stock", answer(504));
        assertTrue(answer(505).contains("503"));
        assertTrue(answer(503).contains("5031"));

        SurveyActivity again = openSurvey(today, content);
        assertTrue(option(page(again, Fragment_QuestionViewRadio.class), "5011").isChecked());
    }
}

package com.norvavo.salesking.dispatch;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.norvavo.salesking.R;
import com.norvavo.salesking.Screens;
import com.norvavo.salesking.activity.DispatchActivity;
import com.norvavo.salesking.activity.DispatchSurveyActivity;
import com.norvavo.salesking.database.table.appointment_survey_answer;
import com.norvavo.salesking.database.table.appointment_survey_answer_file;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 4: a service form opened from the work order is paged through and its answers stored. */
@RunWith(RobolectricTestRunner.class)
public class DispatchSurveyTest {

    @Test
    public void serviceFormAnswersAreStored() throws Exception {
        DispatchActivity work = Field.openWorkOrder();
        Field.tick(work.findViewById(R.id.openServiceFormDialog), 0);
        ((ListView) work.findViewById(R.id.lvTaskContent)).performItemClick(null, 0, 0);
        Screens.idle(0);
        DispatchSurveyActivity survey = (DispatchSurveyActivity) Screens.next(work);
        Screens.idle(500);

        // 1. radio (que 3): "Yes"
        RadioButton yes = Field.find(survey.findViewById(R.id.vpQuest), RadioButton.class);
        yes.performClick();
        survey.findViewById(R.id.btnNextQuest).performClick();
        Screens.idle(500);
        // 2. text (que 2)
        ((EditText) survey.findViewById(R.id.vpQuest).findViewWithTag(12)).setText("Replaced the heater");
        survey.findViewById(R.id.btnNextQuest).performClick();
        Screens.idle(500);
        // 3. signature: open the pad, save it
        survey.findViewById(R.id.ivSignpad).performClick();
        Screens.idle(500);
        survey.findViewById(R.id.rlSave).performClick();
        Screens.idle(500);
        survey.findViewById(R.id.btnQuestDone).performClick();
        Screens.idle(500);

        assertTrue(survey.isFinishing());
        List<appointment_survey_answer> answers = DataSupport.where("dispatch_id = 501").order("surv_q_id").find(appointment_survey_answer.class);
        assertEquals(3, answers.size());
        assertEquals("111", answers.get(0).getSurv_ans_answer());
        assertEquals("Replaced the heater", answers.get(1).getSurv_ans_answer());
        assertEquals(1, DataSupport.where("dispatch_id = 501").count(appointment_survey_answer_file.class));
    }
}

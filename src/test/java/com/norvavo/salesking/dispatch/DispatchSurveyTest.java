/*
 * Drives the whole path from login through punch-in at dispatch 501's store to a three-page
 * service form, then checks what the survey screen leaves in the local LitePal tables once it
 * finishes: three answer rows and one stored file row.
 */
package com.norvavo.salesking.dispatch;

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

/** A service form opened from the work order is paged through and its answers stored. */
@RunWith(RobolectricTestRunner.class)
public class DispatchSurveyTest {

    @Test
    public void serviceFormAnswersAreStored() throws Exception {
        DispatchActivity work = Field.openWorkOrder();
        DispatchSurveyActivity survey = Field.answerServiceForm(work);

        assertTrue(survey.isFinishing());
        // Ordering by surv_q_id fixes which answer sits at each index, so the checks at index 0
        // and 1 do not depend on the order the rows were inserted in.
        List<appointment_survey_answer> answers = DataSupport.where("dispatch_id = 501").order("surv_q_id").find(appointment_survey_answer.class);
        assertEquals(3, answers.size());
        assertEquals("111", answers.get(0).getSurv_ans_answer());
        assertEquals("Replaced the heater", answers.get(1).getSurv_ans_answer());
        assertEquals(1, DataSupport.where("dispatch_id = 501").count(appointment_survey_answer_file.class));
    }
}

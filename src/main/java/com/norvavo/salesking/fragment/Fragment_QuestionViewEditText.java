/*
 * Shows one free-text survey question as a numbered label over a large EditText, and stores the
 * typed text as a survey_answer row. onCreateView reads the question and task ids from the
 * arguments into fields and TaskForm, then builds the EditText. onStart loads any stored answer
 * for that question, task and process detail into the field. saveSurveyContent writes the text
 * back by inserting a row or updating the matching ones, so it must run after onCreateView has
 * created the EditText and the answer object.
 */
package com.norvavo.salesking.fragment;

import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvavo.salesking.R;
import com.norvavo.salesking.database.dao.DAOFactory;
import com.norvavo.salesking.database.table.survey_answer;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.FormUtil;
import com.norvavo.salesking.utils.LogUtils;

import java.util.List;

import org.litepal.crud.DataSupport;

public class Fragment_QuestionViewEditText extends BaseFragment {

    @BindView(R.id.tvQuestName)
    TextView tvQuestName;

    @BindView(R.id.llQuestContent)
    LinearLayout llQuestContent;

    /**
     * Loop is the question's display number, shown before the name as in "3.Name" and saved as
     * surv_ans_loop; SurvQId keys every answer query.
     */
    private int Loop, SurvQId;
    private String SurvQName;

    private FormUtil.TaskForm TaskForm;
    int Type;
    private int TaskId, ProcDetId;

    private EditText editText;

    /**
     * One survey_answer is reused across saves; it is created in onCreateView and keeps the id it
     * got on the first insert.
     */
    private survey_answer answer;
    boolean isLoad = false;
    private final String TAG = Fragment_QuestionViewEditText.class.getSimpleName();
    int count;

    @Override
    public void onStart() {
        super.onStart();

        tvQuestName.setText(Loop + "." + SurvQName);

        // Only the answer column is selected, matched on the question id and on the task and
        // process-detail ids that onCreateView copied into TaskForm.
        List<survey_answer> list = DataSupport.select("surv_ans_answer")
                .where("surv_q_id = ? AND task_id = ? AND task_proc_det_id = ?", String.valueOf(SurvQId), TaskForm.TaskId, TaskForm.task_proc_det_id)
                .find(survey_answer.class);

        count = list.size();

        if (count != 0) {
            // Each row overwrites the text, so with several matching rows the last one returned
            // stays in the field; with none, the field keeps its current text.
            for (int i = 0; i < list.size(); i++) {
                survey_answer row_temp = list.get(i);
                String answer = row_temp.getSurv_ans_answer();
                editText.setText(answer);
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_questionview_edittext, container, false);
        ButterKnife.bind(this, view);
        LogUtils.SYNCLog(DateUtils.getDateTime(), Fragment_QuestionViewEditText.class.getSimpleName());

        // TaskForm comes from FormUtil first, and its two ids are then overwritten from the
        // arguments; without arguments the int fields stay 0 and TaskForm keeps FormUtil's values.
        TaskForm = new FormUtil(getActivity()).getTaskForm();

        bundle = getArguments();
        if (bundle != null) {
            Loop = bundle.getInt("loop");
            SurvQId = bundle.getInt("surv_q_id");
            SurvQName = bundle.getString("surv_q_name");
            Type = bundle.getInt("type");
            TaskId = bundle.getInt("task_id");
            ProcDetId = bundle.getInt("task_proc_det_id");

            TaskForm.TaskId = String.valueOf(TaskId);
            TaskForm.task_proc_det_id = String.valueOf(ProcDetId);
        }

        // The local variable holds the same EditText that addQuestionContent stores in the field,
        // which onStart and saveSurveyContent use.
        EditText editText = addQuestionContent();
        llQuestContent.addView(editText);

        answer = new survey_answer();
        DebugUtil.d(TAG, "onCreateView: " + SurvQName);
        return view;
    }

    private EditText addQuestionContent() {
        editText = new EditText(activity);
        if (Type == 1) {
            editText.setEnabled(false);
            editText.setFocusable(false);
        }
        DisplayMetrics dm = new DisplayMetrics();
        // The box is as wide as the screen and half as tall; for example, 1080 px wide gives 540
        // px high.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = screenWidth / 2;

        editText.setTag(SurvQId);
        editText.setWidth(screenWidth);
        editText.setHeight(screenHeight);
        editText.setGravity(Gravity.TOP);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            editText.setBackground(res.getDrawable(R.drawable.style_board));
        }
        isLoad = true;
        return editText;
    }

    public void saveSurveyContent(int loop) {
        DebugUtil.d("save edittext");
        // The existence check filters task_id by the loop argument, while the insert below takes
        // task_id from TaskForm.TaskId and the update filters by it.
        List<survey_answer> list = DataSupport.select("surv_ans_answer")
                .where("surv_q_id = ? AND task_id = ? AND task_proc_det_id = ?", String.valueOf(SurvQId), String.valueOf(loop), TaskForm.task_proc_det_id)
                .find(survey_answer.class);

        if (list.size() == 0) {
            answer.setSurv_ans_loop(Loop);
            // An id of 0 means no id is set yet, so one is taken from getMinSurveyAnswerId; a
            // later insert through the same object keeps that id.
            if (answer.getSurv_ans_id() == 0) {
                answer.setSurv_ans_id(DAOFactory.getSurveyAnswerModel().getMinSurveyAnswerId());
            }
            answer.setSurv_q_id(SurvQId);
            answer.setSurv_ans_answer(editText.getText().toString());
            answer.setSurv_ans_text("");
            answer.setUser_id(Integer.parseInt(getUserInfo("user_id")));
            answer.setTask_proc_det_id(Integer.parseInt(TaskForm.task_proc_det_id));
            answer.setTask_id(Integer.parseInt(TaskForm.TaskId));
            answer.setSurv_ans_created_date(DateUtils.getDateTime());
            answer.setSurv_ans_created_user(Integer.parseInt(getUserInfo("user_id")));
            answer.setSurv_ans_edited_date(DateUtils.getDateTime());
            answer.setSurv_ans_edited_user(Integer.parseInt(getUserInfo("user_id")));
            answer.save();
        } else {
            answer.setSurv_ans_answer(editText.getText().toString());
            // Every row matching the question, task and process detail gets the current text.
            answer.updateAll("surv_q_id = ? AND task_id = ? AND task_proc_det_id = ?", String.valueOf(SurvQId), TaskForm.TaskId, TaskForm.task_proc_det_id);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DebugUtil.d(TAG, "onDestroyView: " + SurvQName);
    }
}

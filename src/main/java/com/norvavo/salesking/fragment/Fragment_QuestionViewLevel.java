/*
 * Shows one rating-grid survey question and stores the chosen levels together as one
 * comma-separated survey_answer. Each option of the question gets a label and a row of radio
 * buttons that all hold the same set of levels. onCreateView reads the ids from the arguments and
 * builds the rows from two database cursors. onStart restores a stored answer into the buttons
 * and, when Type is 1, disables them. Each selection tags its group with the level id and calls
 * saveSurveyContent, which joins the group tags in row order, so the order of the radioGroups list
 * is the position order of the stored answer.
 */
package com.norvavo.salesking.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvavo.salesking.R;
import com.norvavo.salesking.database.DBActions;
import com.norvavo.salesking.database.dao.DAOFactory;
import com.norvavo.salesking.database.table.survey_answer;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.FormUtil;
import com.norvavo.salesking.utils.LogUtils;
import com.norvavo.salesking.utils.SurveyUtil;
import com.norvavo.salesking.widegts.FlowRadioGroup;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class Fragment_QuestionViewLevel extends BaseFragment {

    @BindView(R.id.tvQuestName)
    TextView tvQuestName;

    @BindView(R.id.llQuestContent)
    LinearLayout llQuestContent;

    /**
     * SurvDid selects the level set from getQuestionLevelContent; every option row gets the same
     * levels.
     */
    private int Loop, SurvQId, SurvDid;
    private String SurvQName;

    private FormUtil.TaskForm TaskForm;
    int Type;
    int TaskId;
    private int ProcDetId;

    /**
     * These lists are filled in loadQuestContent in cursor order; radioGroups index j matches
     * position j of the stored answer string.
     */
    private ArrayList<TextView> textViews;
    private ArrayList<RadioGroup> radioGroups;
    private ArrayList<RadioButton> radioButtons;

    private SurveyUtil surveyUtil;

    private survey_answer answer;
    boolean isLoad = false;
    private static final String TAG = "Fragment_QuestionViewLe";
    int count;

    @Override
    public void onStart() {
        super.onStart();
        surveyUtil = new SurveyUtil(activity);
        tvQuestName.setText(Loop + "." + SurvQName);
        // Rows are matched on the question id and on the TaskForm task and process-detail ids that
        // onCreateView took from the arguments.
        List<survey_answer> list = DataSupport.select("surv_ans_answer")
                .where("surv_q_id = ? AND task_id = ? AND task_proc_det_id = ?", String.valueOf(SurvQId), TaskForm.TaskId, TaskForm.task_proc_det_id)
                .find(survey_answer.class);

        count = list.size();
        if (count != 0) {
            for (int i = 0; i < list.size(); i++) {
                survey_answer row_temp = list.get(i);
                String answer = row_temp.getSurv_ans_answer();
                String[] level;
                // The saved string ends with a comma, and Java's split drops trailing empty
                // strings, so "3,5," gives two parts and fits two groups. When the counts differ,
                // every button is left as is, even when Type is 1.
                level = answer.split(",");
                if (level.length == radioGroups.size()) {
                    for (int j = 0; j < radioGroups.size(); j++) {
                        RadioGroup radioGroup = radioGroups.get(j);
                        for (int k = 0; k < radioGroup.getChildCount(); k++) {
                            RadioButton r = (RadioButton) radioGroup.getChildAt(k);
                            // Button tags are level ids, so the button whose tag equals the j-th
                            // part is checked; a "no_answer" part matches no button and leaves
                            // that group empty.
                            if (String.valueOf(r.getTag()).equals(level[j])) {
                                r.setChecked(true);
                                if (Type == 1) r.setEnabled(false);
                            } else {
                                if (Type == 1) r.setEnabled(false);
                            }
                        }
                    }
                }
            }
        } else if (Type == 1) {
            for (int i = 0; i < radioGroups.size(); i++) {
                RadioGroup radioGroup = radioGroups.get(i);
                for (int k = 0; k < radioGroup.getChildCount(); k++) {
                    RadioButton r = (RadioButton) radioGroup.getChildAt(k);
                    r.setEnabled(false);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the same layout as the free-text question, which supplies the tvQuestName label and
        // the llQuestContent container.
        view = inflater.inflate(R.layout.fragment_questionview_edittext, container, false);
        ButterKnife.bind(this, view);
        LogUtils.SYNCLog(DateUtils.getDateTime(), Fragment_QuestionViewLevel.class.getSimpleName());

        // The argument ids override TaskForm's; without arguments the int fields stay 0, and
        // SurvDid 0 is what gets passed to the level lookup.
        TaskForm = new FormUtil(getActivity()).getTaskForm();

        bundle = getArguments();
        if (bundle != null) {
            Loop = bundle.getInt("loop");
            SurvQId = bundle.getInt("surv_q_id");
            SurvQName = bundle.getString("surv_q_name");
            SurvDid = bundle.getInt("surv_deg_id");
            Type = bundle.getInt("type");
            TaskId = bundle.getInt("task_id");
            ProcDetId = bundle.getInt("task_proc_det_id");

            TaskForm.TaskId = String.valueOf(TaskId);
            TaskForm.task_proc_det_id = String.valueOf(ProcDetId);
        }

        // The rows are built here, before onStart runs, because onStart walks radioGroups.
        loadQuestContent(SurvQId);
        DebugUtil.d(TAG, "onCreateView: " + SurvQName);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DebugUtil.d(TAG, "onDestroyView: " + SurvQName);
    }


    private void loadQuestContent(int surv_q_id) {
        // The lists are recreated each time the view is created, so rows from an earlier view are
        // not kept.
        textViews = new ArrayList<>();
        radioGroups = new ArrayList<>();
        radioButtons = new ArrayList<>();
        Cursor cursor = DBActions.getQuestinoContent(surv_q_id);
        // With a null or empty cursor, no rows are added and isLoad stays false.
        if (cursor != null && cursor.getCount() > 0) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        int SurvQOptsId = cursor.getInt(cursor.getColumnIndex("surv_q_opts_id"));
                        String SurvQOptsName = cursor.getString(cursor.getColumnIndex("surv_q_opts_name"));
                        LinearLayout linearLayout = addQuestionContent(SurvQOptsId, SurvQOptsName, SurvDid);
                        llQuestContent.addView(linearLayout);

                    } while (cursor.moveToNext());
                    cursor.close();
                    isLoad = true;
                }
            } finally {
                cursor.close();
            }
        }
    }

    private LinearLayout addQuestionContent(int SurvQOptsId, String SurvQOptsName, int SurvDegId) {

        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams LayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A 20 px bottom margin separates one option block from the next.
        LayoutParams.setMargins(0, 0, 0, 20);
        linearLayout.setLayoutParams(LayoutParams);

        TextView tvName = new TextView(activity);
        // The option id is tagged on the label; only the debug log in the listener reads it.
        tvName.setTag(SurvQOptsId);
        tvName.setText(SurvQOptsName);
        tvName.setTextColor(res.getColor(R.color.DeepBlack));
        tvName.setTextSize(22);
        textViews.add(tvName);
        linearLayout.addView(tvName);

        final FlowRadioGroup RadioGroup = new FlowRadioGroup(activity);
        RadioGroup.setOrientation(LinearLayout.HORIZONTAL);
        // The level query runs again for each option row, giving every row its own buttons with
        // identical tags.
        Cursor cursor = DBActions.getQuestionLevelContent(SurvDegId);
        if (cursor != null && cursor.getCount() > 0) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        int SurvLId = cursor.getInt(cursor.getColumnIndex("surv_deg_id"));
                        String SurvLName = cursor.getString(cursor.getColumnIndex("surv_deg_name"));
                        RadioButton rb = addLevelContent(SurvLId, SurvLName);
                        rb.setChecked(false);
                        RadioGroup.addView(rb);
                    } while (cursor.moveToNext());
                }
            } finally {
                cursor.close();
            }
        }
        // Store the checked level on the group and save the answer right away
        RadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup p1, int p2) {
                // The checked button is looked up through the activity's view tree; nothing
                // happens if it is not found or is not checked.
                int radioId = p1.getCheckedRadioButtonId();
                RadioButton radioBtn = (RadioButton) activity.findViewById(radioId);
                if (radioBtn == null || !radioBtn.isChecked())
                    return;
                String RadioId = String.valueOf(radioBtn.getTag());
                DebugUtil.d("radioId ===== " + RadioId);
                DebugUtil.d("SQOptsId ===== " + tvName.getTag());
                String value = RadioId;

                // The group tag holds the chosen level id as a string, and getAnswer reads this
                // tag instead of the buttons.
                p1.setTag(value);

                // Saves on every change, using the task id from the arguments.
                saveSurveyContent(TaskId);
            }
        });

        radioGroups.add(RadioGroup);
        linearLayout.addView(RadioGroup);

        return linearLayout;
    }

    private String getAnswer() {
        StringBuilder answer = new StringBuilder();
        for (int i = 0; i < radioGroups.size(); i++) {
            RadioGroup radioGroup = radioGroups.get(i);
            // Each group adds its tag, or no_answer if nothing was chosen, plus a comma: levels 3
            // and 5 on two rows give "3,5,", and choosing only the second row's 5 gives
            // "no_answer,5,".
            answer.append(radioGroup.getTag() == null ? "no_answer" : radioGroup.getTag().toString());
            answer.append(",");
        }
        return answer.toString();
    }

    private RadioButton addLevelContent(int SurvLId, String SurvLName) {
        RadioButton radioButton = new RadioButton(activity);
        // The Integer tag becomes the string that is compared and saved, via String.valueOf.
        radioButton.setTag(SurvLId);
        radioButton.setText(SurvLName);
        radioButton.setTextColor(res.getColor(R.color.DeepBlack));
        radioButton.setTextSize(18);
        radioButtons.add(radioButton);
        return radioButton;
    }

    public void saveSurveyContent(int taskId) {
        // Finds rows for this question, the given task id and TaskForm's process detail; their
        // count decides between insert and update.
        List<survey_answer> list = DataSupport.select("*")
                .where("surv_q_id=? AND task_id=? AND task_proc_det_id=?", String.valueOf(SurvQId), String.valueOf(taskId), TaskForm.task_proc_det_id)
                .find(survey_answer.class);
        int size = list.size();
        // A fresh survey_answer is made on each call; the answer field is not used here.
        survey_answer answer = new survey_answer();
        String ans = getAnswer();
        DebugUtil.d("save level");
        DebugUtil.d("level answer = " + ans);
        // The string is empty only when there are no rows, since every group adds at least a
        // comma.
        if (ans.equals(""))
            return;

        if (size == 0) {
            answer.setSurv_ans_loop(Loop);
            // When the id is 0, one is taken from getMinSurveyAnswerId before saving.
            if (answer.getSurv_ans_id() == 0) {
                answer.setSurv_ans_id(DAOFactory.getSurveyAnswerModel().getMinSurveyAnswerId());
            }
            answer.setSurv_q_id(SurvQId);
            answer.setSurv_ans_answer(ans);
            answer.setSurv_ans_text("");
            answer.setUser_id(Integer.parseInt(getUserInfo("user_id")));
            answer.setTask_proc_det_id(Integer.parseInt(TaskForm.task_proc_det_id));
            answer.setTask_id(taskId);
            answer.setSurv_ans_created_date(DateUtils.getDateTime());
            answer.setSurv_ans_created_user(Integer.parseInt(getUserInfo("user_id")));
            answer.setSurv_ans_edited_date(DateUtils.getDateTime());
            answer.setSurv_ans_edited_user(Integer.parseInt(getUserInfo("user_id")));
            answer.save();
        } else {
            answer.setSurv_ans_answer(ans);
            answer.setSurv_ans_text("");
            // Every matching row gets the new answer string and an empty surv_ans_text.
            answer.updateAll("surv_q_id = ? AND task_id = ? AND task_proc_det_id = ?", String.valueOf(SurvQId), String.valueOf(taskId), TaskForm.task_proc_det_id);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}

/*
 * Shows one rating-grid survey question for a dispatch. Each option of the question gets a label
 * and a row of radio buttons, one button per degree of the degree set passed in the arguments.
 * onCreateView reads the arguments and builds the rows from LitePal tables. onStart sets the
 * title, checks the buttons named by a saved answer and disables them in read-only mode. Checking
 * a button stores its degree id on its group and calls saveSurveyContent, which joins all groups
 * into a comma list and inserts or updates the answer row. The order of radioGroups is the order
 * of the pieces in the stored answer.
 */
package com.norvavo.salesking.fragment.dispatch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvavo.salesking.R;
import com.norvavo.salesking.database.dao.DAOFactory;
import com.norvavo.salesking.database.table.appointment_survey_answer;
import com.norvavo.salesking.database.table.appointment_survey_degree;
import com.norvavo.salesking.database.table.appointment_survey_question_options;
import com.norvavo.salesking.fragment.BaseFragment;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.LogUtils;
import com.norvavo.salesking.widegts.FlowRadioGroup;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * <p> 客服通訊/外訪 問題填充 等級單選 解答 </p>
 */
public class Fragment_DispatchQuestionViewLevel extends BaseFragment {
    private static final String TAG = "Fragment_DispatchQuestionViewLevel";
    private int SurvQId;
    private String SurvQName;
    int Type;
    /**
     * Degree set id, shared by all option rows.
     */
    private int SurvDid;
    private int Loop;
    int DispatchId;

    /**
     * Filled in loadQuestContent with one group per option row, in query order. getAnswer and
     * onStart index it by that order.
     */
    private ArrayList<RadioGroup> radioGroups;
    private ArrayList<TextView> textViews;
    private ArrayList<RadioButton> radioButtons;

    int count;
    /**
     * isLoad becomes true only when the question has at least one option.
     */
    boolean isLoad = false;

    @BindView(R.id.tvQuestName)
    TextView tvQuestName;
    @BindView(R.id.llQuestContent)
    LinearLayout llQuestContent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the text-question layout, which supplies the tvQuestName and llQuestContent views
        // this class binds.
        view = inflater.inflate(R.layout.fragment_questionview_edittext, container, false);
        ButterKnife.bind(this, view);
        LogUtils.SYNCLog(DateUtils.getDateTime(), "Fragment_DispatchQuestionViewLevel");

        bundle = getArguments();
        if (bundle != null) {
            SurvDid = bundle.getInt("surv_deg_id");
            Loop = bundle.getInt("loop");
            SurvQId = bundle.getInt("surv_q_id");
            SurvQName = bundle.getString("surv_q_name");
            Type = bundle.getInt("type", 0);
            DispatchId = bundle.getInt("dispatch_id");
        }
        // The rows are built here so that radioGroups is filled before onStart restores the saved
        // answer.
        loadQuestContent(SurvQId);
        DebugUtil.d(TAG, "onCreateView: " + SurvQName);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        tvQuestName.setText(String.valueOf(Loop) + "." + SurvQName);
        List<appointment_survey_answer> surv_ansList = DataSupport.select("surv_ans_answer")
                .where("surv_q_id = ? AND dispatch_id = ? ", String.valueOf(SurvQId), String.valueOf(DispatchId))
                .find(appointment_survey_answer.class);
        count = surv_ansList.size();
        if (count != 0) {
            for (int j = 0; j < surv_ansList.size(); j++) {
                String answer = surv_ansList.get(j).getSurv_ans_answer();
                // The saved form is one degree id or "no_answer" per group, each followed by a
                // comma. split drops the trailing empty piece, so "7,no_answer," gives
                // ["7","no_answer"] for two groups. If the piece count differs from the group
                // count, nothing is restored or disabled for that row.
                String[] _answers = answer.split(",");
                if (_answers.length == radioGroups.size()) {
                    for (int m = 0; m < radioGroups.size(); m++) {
                        RadioGroup radioGroup = radioGroups.get(m);
                        String answer_checked = _answers[m];
                        // Buttons whose tag equals the piece are checked. A "no_answer" piece
                        // matches no tag, so that group stays empty. In read-only mode every
                        // button is disabled either way.
                        for (int n = 0; n < radioGroup.getChildCount(); n++) {
                            RadioButton radioButton = (RadioButton) radioGroup.getChildAt(n);
                            String answer_id = String.valueOf(radioButton.getTag());
                            if (answer_id.equals(answer_checked)) {
                                radioButton.setChecked(true);
                                if (Type == 1)
                                    radioButton.setEnabled(false);
                            } else {
                                if (Type == 1)
                                    radioButton.setEnabled(false);
                            }
                        }
                    }
                }
            }
        } else if (Type == 1) {
            for (int i = 0; i < radioGroups.size(); i++) {
                RadioGroup radioGroup = radioGroups.get(i);
                for (int j = 0; j < radioGroup.getChildCount(); j++) {
                    RadioButton radioButton = (RadioButton) radioGroup.getChildAt(j);
                    radioButton.setEnabled(false);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DebugUtil.d(TAG, "onDestroyView: " + SurvQName);
    }

    private void loadQuestContent(int SurvQId) {
        textViews = new ArrayList<>();
        radioGroups = new ArrayList<>();
        radioButtons = new ArrayList<>();
        // The parameter shadows the field of the same name. A null or empty result adds no rows,
        // leaves radioGroups empty and keeps isLoad false.
        List<appointment_survey_question_options> op = DataSupport
                .where("appointment_surv_q_id = ?", String.valueOf(SurvQId))
                .find(appointment_survey_question_options.class);
        if (op != null && op.size() > 0) {
            // An exception from any row stops the adding of later rows and is swallowed, yet
            // isLoad still becomes true.
            try {
                for (appointment_survey_question_options _op : op) {
                    LinearLayout linearLayout = addQuestionContent(_op.getAppointment_surv_q_opts_id(), _op
                            .getAppointment_surv_q_opts_name(), SurvDid);
                    llQuestContent.addView(linearLayout);
                }
            } catch (Exception e) {

            }
            isLoad = true;
        }
    }

    /**
     * 根據問題填充標題和子項
     */
    private LinearLayout addQuestionContent(int SQOptsId, String SQOptsName, int SurvDid) {
        // Each option row is a vertical block with the option name above its radio group and a 20
        // px bottom margin.
        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 20);
        linearLayout.setLayoutParams(params);

        final TextView tvName = new TextView(activity);
        // The tag holds the option id as an Integer.
        tvName.setTag(SQOptsId);
        tvName.setText(SQOptsName);
        tvName.setTextColor(res.getColor(R.color.DeepBlack));
        tvName.setTextSize(22);
        textViews.add(tvName);
        linearLayout.addView(tvName);

        FlowRadioGroup radioGroup = new FlowRadioGroup(activity);
        radioGroup.setOrientation(LinearLayout.HORIZONTAL);
        // The degree list is queried once per option with the same SurvDid, so every row offers
        // the same choices in the same order.
        List<appointment_survey_degree> al = DataSupport
                .where("appointment_surv_deg_subid = ?", String.valueOf(SurvDid))
                .find(appointment_survey_degree.class);
        if (al != null && al.size() > 0) {
            try {
                for (appointment_survey_degree degree : al) {

                    RadioButton radioButton = addLevelContent(degree
                            .getAppointment_surv_deg_id(), degree
                            .getAppointment_surv_deg_name());
                    radioButton.setChecked(false);
                    radioGroup.addView(radioButton);
                }
            } catch (Exception e) {
                // The failure is logged, and the row keeps whatever buttons were added before it.
                DebugUtil.c(e);
                LogUtils.OTHERLog(DateUtils.getDateTime(), TAG+" addQuestionContent Exception = " + e.toString());
            }
        }
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked button is looked up through the activity by id. If it is not found
                // or not checked, nothing is stored or saved.
                int radioButtonId = group.getCheckedRadioButtonId();
                RadioButton rb = (RadioButton) activity.findViewById(radioButtonId);
                if (rb != null && rb.isChecked()) {
                    String radioId = String.valueOf(rb.getTag());
                    DebugUtil.d("radioId ===== " + radioId);
                    DebugUtil.d("SQOptsId ===== " + tvName.getTag());
                    // The degree id moves to the group's tag, where getAnswer reads it. The whole
                    // question is saved each time any group changes.
                    group.setTag(radioId);
                    saveSurveyContent(DispatchId);
                }
            }
        });
        radioGroups.add(radioGroup);
        linearLayout.addView(radioGroup);
        return linearLayout;
    }

    /**
     * 獲得回答內容
     */
    private String getAnswer() {
        // For example, groups tagged "4", untagged and "9" give "4,no_answer,9,". Only an empty
        // radioGroups yields "", which saveSurveyContent skips.
        StringBuilder buildAns = new StringBuilder();
        for (int i = 0; i < radioGroups.size(); i++) {
            RadioGroup radioGroup = radioGroups.get(i);
            String ans;
            if (radioGroup.getTag() != null) {
                ans = radioGroup.getTag().toString();
            } else {
                ans = "no_answer";
            }
            buildAns.append(ans);
            buildAns.append(",");
        }
        return buildAns.toString();
    }

    /**
     * 加載問題子項
     *
     * @param SurvDid   外訪子項id
     * @param AnswerOption 子項名稱
     */
    private RadioButton addLevelContent(int SurvDid, String AnswerOption) {
        RadioButton radioButton = new RadioButton(activity);
        // The tag holds the degree id as an Integer. onStart matches it by String.valueOf against
        // the saved pieces, and the check listener copies it to the group.
        radioButton.setTag(SurvDid);
        radioButton.setText(AnswerOption);
        radioButton.setTextColor(res.getColor(R.color.DeepBlack));
        radioButton.setTextSize(18);
        radioButtons.add(radioButton);
        return radioButton;
    }

    /**
     * 根據問題-答案ID push答案
     *
     * @param DispatchId 派工ID
     */
    public void saveSurveyContent(int DispatchId) {
        // Checks for an existing row for this question and the passed dispatch id. A fresh answer
        // object is built on every call.
        List<appointment_survey_answer> surv_ansList = DataSupport.select("*")
                .where("surv_q_id=? AND dispatch_id=?", String.valueOf(SurvQId), String.valueOf(DispatchId))
                .find(appointment_survey_answer.class);
        int flag = surv_ansList.size();
        appointment_survey_answer answer = new appointment_survey_answer();
        String content = getAnswer();
        DebugUtil.d("save level");
        DebugUtil.d("level answer = " + content);
        // The content is empty only when the question has no option rows, so nothing is written
        // then.
        if (!content.equals("")) {
            if (flag == 0) {
                // With no row, every column is filled and a new row is inserted, using the same
                // user and time for creation and edit. parseInt throws NumberFormatException if
                // the stored user id is not numeric.
                answer.setSurv_ans_loop(Loop);
                if (answer.getSurv_ans_id() == 0) {
                    answer.setSurv_ans_id(
                            DAOFactory.getAppointmentSurveyAnswerModel().getMinAppointmentSurveyAnswerId());
                }
                answer.setSurv_q_id(SurvQId);
                answer.setSurv_ans_answer(content);
                answer.setSurv_ans_text("");
                answer.setUser_id(Integer.parseInt(getUserInfo("user_id")));
                answer.setDispatch_id(DispatchId);
                answer.setSurv_ans_created_date(DateUtils.getDateTime());
                answer.setSurv_ans_created_user(Integer.parseInt(getUserInfo("user_id")));
                answer.setSurv_ans_edited_date(DateUtils.getDateTime());
                answer.setSurv_ans_edited_user(Integer.parseInt(getUserInfo("user_id")));
                answer.save();
            } else {
                // When a row exists, updateAll writes the new list and an empty text to every row
                // matching this question and the passed dispatch id.
                answer.setSurv_ans_answer(content);
                answer.setSurv_ans_text("");
                answer.updateAll("surv_q_id = '" + SurvQId + "' AND dispatch_id = '" + DispatchId + "'");
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}

/*
 * Shows one free-text survey question for a dispatch and stores its answer through LitePal.
 * onCreateView reads the question's arguments and builds a single EditText inside llQuestContent.
 * onStart sets the numbered title and loads any saved answer for this question and dispatch into
 * that box. saveSurveyContent is public and not called within the class; it inserts a new answer
 * row or rewrites the existing one. The EditText and the answer object are created in
 * onCreateView, so they must exist before onStart or a save runs.
 */
package com.norvavo.salesking.fragment.dispatch;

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
import com.norvavo.salesking.database.table.appointment_survey_answer;
import com.norvavo.salesking.fragment.BaseFragment;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.LogUtils;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * <p> 客服通訊/外訪 問題填充 EditText 解答 </p>
 */
public class Fragment_DispatchQuestionViewEditText extends BaseFragment {
    private final String TAG = Fragment_DispatchQuestionViewEditText.class.getSimpleName();
    /**
     * Question number shown before the title and stored as the answer's loop value.
     */
    private int Loop;
    private int SurvQId;
    private String SurvQName;
    /**
     * A value of 1 makes the question read-only. Any other value, including the default 0 when the
     * key is missing, leaves it editable.
     */
    int Type;
    private EditText editText;
    /**
     * Created once per view and reused by every save, so an id assigned on the first insert stays
     * on the object.
     */
    private appointment_survey_answer answer;
    private int DispatchId;

    /**
     * count is set in onStart to the number of saved rows found; isLoad turns true once the
     * EditText has been built.
     */
    int count;
    boolean isLoad = false;

    @BindView(R.id.tvQuestName)
    TextView tvQuestName;
    @BindView(R.id.llQuestContent)
    LinearLayout llQuestContent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_questionview_edittext, container, false);
        ButterKnife.bind(this, view);
        LogUtils.SYNCLog(DateUtils.getDateTime(), "Fragment_DispatchQuestionViewEditText");

        bundle = getArguments();
        if (bundle != null) {
            // Missing int keys read as 0, and without arguments every field keeps its default, so
            // the lookups below then query question 0 and dispatch 0.
            Loop = bundle.getInt("loop");
            SurvQId = bundle.getInt("surv_q_id");
            SurvQName = bundle.getString("surv_q_name");
            Type = bundle.getInt("type", 0);
            DispatchId = bundle.getInt("dispatch_id");
        }
        // The box must exist before onStart, which writes the saved text into it.
        editText = addQuestionContent();
        llQuestContent.addView(editText);
        answer = new appointment_survey_answer();
        DebugUtil.d(TAG, "onCreateView: " + SurvQName);
        return view;
    }

    private EditText addQuestionContent() {
        editText = new EditText(activity);
        if (Type == 1) {
            editText.setEnabled(false);
            editText.setFocusable(false);
        }

        // The height is half the screen width in pixels, so a 1080 px wide screen gives a 1080 x
        // 540 box.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;
        int EditTextHeight = screenW / 2;

        // The tag holds the question id as an Integer.
        editText.setTag(SurvQId);
        editText.setWidth(screenW);
        editText.setHeight(EditTextHeight);
        editText.setGravity(Gravity.TOP);

        // setBackground needs API 16; older devices keep the default EditText background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            editText.setBackground(res.getDrawable(R.drawable.style_board));
        }
        isLoad = true;
        return editText;
    }

    public void saveSurveyContent(int dispatchId) {
        DebugUtil.d("save edittext");
        // Only checks whether a row exists for this question and the passed dispatch id; the row's
        // content is not used.
        List<appointment_survey_answer> surv_ansList = DataSupport.select("surv_ans_answer")
                .where("surv_q_id = ? AND dispatch_id = ? ", String.valueOf(SurvQId), String.valueOf(dispatchId))
                .find(appointment_survey_answer.class);
        int flag = surv_ansList.size();
        if (flag == 0) {
            // With no row yet, every column is filled and a new row is inserted, stamping creation
            // and edit with the same current user and time. parseInt throws NumberFormatException
            // if the stored user id is not numeric.
            answer.setSurv_ans_loop(Loop);
            if (answer.getSurv_ans_id() == 0) {
                answer.setSurv_ans_id(
                        DAOFactory.getAppointmentSurveyAnswerModel().getMinAppointmentSurveyAnswerId());
            }
            answer.setSurv_q_id(SurvQId);
            answer.setSurv_ans_answer(editText.getText().toString());
            answer.setSurv_ans_text("");
            answer.setUser_id(Integer.parseInt(getUserInfo("user_id")));
            answer.setDispatch_id(DispatchId);
            answer.setSurv_ans_created_date(DateUtils.getDateTime());
            answer.setSurv_ans_created_user(Integer.parseInt(getUserInfo("user_id")));
            answer.setSurv_ans_edited_date(DateUtils.getDateTime());
            answer.setSurv_ans_edited_user(Integer.parseInt(getUserInfo("user_id")));
            answer.save();
        } else {
            // When a row exists, the current text is put on the reused answer object, and
            // updateAll writes it to every row that matches this question and the argument
            // dispatch id.
            answer.setSurv_ans_answer(editText.getText().toString());
            answer.updateAll("surv_q_id = '" + SurvQId + "' AND dispatch_id = '" + DispatchId + "'");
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

    @Override
    public void onStart() {
        super.onStart();
        // The title reads as "<loop>.<name>", so loop 3 and name "Notes" give "3.Notes".
        tvQuestName.setText(String.valueOf(Loop) + "." + SurvQName);
        List<appointment_survey_answer> surv_ansList = DataSupport.select("surv_ans_answer")
                .where("surv_q_id = ? AND dispatch_id = ? ", String.valueOf(SurvQId), String.valueOf(DispatchId))
                .find(appointment_survey_answer.class);
        count = surv_ansList.size();
        // Each matching row is written in turn, so with several rows the last one's text stays in
        // the box. With no rows, the box keeps its current text.
        if (count != 0) {
            for (int j = 0; j < surv_ansList.size(); j++) {
                String answer = surv_ansList.get(j).getSurv_ans_answer();
                editText.setText(answer);
            }
        }
    }
}

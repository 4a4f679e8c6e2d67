/*
 * onCreate reads the dispatch and survey ids, resets the draft photo table and builds the pages.
 * loadQuestions turns each question of a known type into a fragment, in query order, and gives
 * each its arguments. FragmentList and the pager share positions, and CurrentPosition records the
 * page last shown. Together they let the page-change listener save the page being left, before the
 * new position is stored. Done saves the current page and replaces the offline photo rows with the
 * draft copy, then closes.
 */
package com.norvavo.salesking.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.norvavo.salesking.R;
import com.norvavo.salesking.adapter.QuestionPageAdapter;
import com.norvavo.salesking.database.DBActions;
import com.norvavo.salesking.database.SQLActions;
import com.norvavo.salesking.database.table.appointment_survey_answer_image;
import com.norvavo.salesking.database.table.appointment_survey_answer_image_CP;
import com.norvavo.salesking.database.table.appointment_survey_question;
import com.norvavo.salesking.fragment.dispatch.Fragment_DispatchQuestionViewCheck;
import com.norvavo.salesking.fragment.dispatch.Fragment_DispatchQuestionViewEditText;
import com.norvavo.salesking.fragment.dispatch.Fragment_DispatchQuestionViewLevel;
import com.norvavo.salesking.fragment.dispatch.Fragment_DispatchQuestionViewQandA;
import com.norvavo.salesking.fragment.dispatch.Fragment_DispatchQuestionViewRadio;
import com.norvavo.salesking.fragment.dispatch.Fragment_DispatchSignature;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.LogUtils;
import com.norvavo.salesking.widegts.CustomButton;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Pages through a dispatch's service-form survey (appointment_survey), one page per question
 * (type 1 radio, 2 check, 3 Q&A, 4 text, 5 level, 6 signature), saving the page that is left.
 * Option photos are edited in appointment_survey_answer_image_CP, a copy made on opening, and go
 * back to appointment_survey_answer_image on Done.
 */
public class DispatchSurveyActivity extends InitActivity {

    @BindView(R.id.rlSubHeader)
    RelativeLayout rlSubHeader;
    @BindView(R.id.tvMsgText)
    TextView tvMsgText;
    @BindView(R.id.ivSyncData)
    ImageView ivSyncData;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.vpQuest)
    ViewPager vpQuest;
    @BindView(R.id.btnPrevQuest)
    CustomButton btnPrevQuest;
    @BindView(R.id.btnNextQuest)
    CustomButton btnNextQuest;
    @BindView(R.id.btnQuestDone)
    CustomButton btnQuestDone;
    @BindView(R.id.spaceMiddle)
    Space spaceMiddle;

    /**
     * Both ids fall back to 0 when the intent lacks the extra.
     */
    private int DispatchId, SurvId;
    /**
     * onPageSelected receives only the new position, so this field is what identifies the page
     * being left.
     */
    private int CurrentPosition = 0;
    /**
     * Holds the same order as the pager, so a pager position indexes the matching fragment in
     * saveAnswer.
     */
    private final List<Fragment> FragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_survey, content_frame);
        ButterKnife.bind(this);
        mTracker.setScreenName(getString(R.string.today_dispatch) + " - " + getString(R.string.notify_msg_survey));
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        LogUtils.SYNCLog(DateUtils.getDateTime(), DispatchSurveyActivity.class.getName());

        Intent intent = getIntent();
        DispatchId = intent.getIntExtra("dispatch_id", 0);
        SurvId = intent.getIntExtra("surv_id", 0);
        tvMsgText.setText(intent.getStringExtra("surv_name"));
        ivSyncData.setVisibility(View.GONE);
        changeComStyle();

        // The draft photo table starts as a copy of the photos not yet online.
        SQLActions.deleteAll(appointment_survey_answer_image_CP.class);
        DBActions.CopyToAppointmentSurveyAnswerImageCP();
        loadQuestions();
    }

    private void loadQuestions() {
        // Questions marked deleted are left out. The order is by appointment_surv_q_que
        // descending, so the question with the highest value becomes page 1.
        List<appointment_survey_question> questions = DataSupport
                .where("appointment_surv_id = ? AND appointment_surv_q_is_del = 0", String.valueOf(SurvId))
                .order("appointment_surv_q_que DESC").find(appointment_survey_question.class);
        // loop counts only the pages kept. For questions of types 1, 9 and 2, the two kept pages
        // get loop 1 and 2, and the type 9 question takes no number.
        int loop = 1;
        for (appointment_survey_question question : questions) {
            Fragment page = questionPage(question.getAppointment_surv_q_type());
            // A question whose type has no page is skipped, so the page count can be lower than
            // the question count.
            if (page == null) continue;
            Bundle b = new Bundle();
            b.putInt("loop", loop++);
            b.putInt("surv_q_id", question.getAppointment_surv_q_id());
            b.putString("surv_q_name", question.getAppointment_surv_q_name());
            b.putInt("surv_deg_id", question.getAppointment_surv_deg_id());
            b.putInt("dispatch_id", DispatchId);
            page.setArguments(b);
            FragmentList.add(page);
        }

        vpQuest.setAdapter(new QuestionPageAdapter(fm, FragmentList));
        vpQuest.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The page being left is saved, whether it was left by a button or a swipe.
                saveAnswer(CurrentPosition);
                // Updated only after the save, so saveAnswer still gets the old position.
                CurrentPosition = position;
                showButtons(position);
            }
        });
        // The maximum is the page count and the progress is position + 1. With 5 pages, index 2
        // shows 3 of 5, and the last page fills the bar.
        progressBar.setMax(FragmentList.size());
        // The listener does not fire for the first page, so its buttons and progress are set here.
        showButtons(0);
    }

    private Fragment questionPage(int questionType) {
        switch (questionType) {
            case 1: return new Fragment_DispatchQuestionViewRadio();
            case 2: return new Fragment_DispatchQuestionViewCheck();
            case 3: return new Fragment_DispatchQuestionViewQandA();
            case 4: return new Fragment_DispatchQuestionViewEditText();
            case 5: return new Fragment_DispatchQuestionViewLevel();
            case 6: return new Fragment_DispatchSignature();
            default: return null;
        }
    }

    private void showButtons(int position) {
        // With no pages, position 0 is still counted as last (0 >= -1). Done is then shown and
        // Next hidden, so an empty survey can be closed.
        boolean last = position >= FragmentList.size() - 1;
        btnPrevQuest.setVisibility(position > 0 ? View.VISIBLE : View.GONE);
        btnNextQuest.setVisibility(last ? View.GONE : View.VISIBLE);
        btnQuestDone.setVisibility(last ? View.VISIBLE : View.GONE);
        // The spacer follows the Prev button, so it appears only when both Prev and Next or Done
        // are on screen.
        spaceMiddle.setVisibility(position > 0 ? View.VISIBLE : View.GONE);
        progressBar.setProgress(position + 1);
    }

    @OnClick({R.id.btnPrevQuest, R.id.btnNextQuest, R.id.btnQuestDone})
    void onClick(View view) {
        int currentItem = vpQuest.getCurrentItem();
        switch (view.getId()) {
            case R.id.btnPrevQuest:
                // Prev and Next only move the pager; saving happens in onPageSelected, which
                // handles swipes the same way.
                vpQuest.setCurrentItem(currentItem - 1);
                break;
            case R.id.btnNextQuest:
                vpQuest.setCurrentItem(currentItem + 1);
                break;
            case R.id.btnQuestDone:
                // Disabled first so a second tap cannot run the save and copy again before the
                // activity closes.
                btnQuestDone.setEnabled(false);
                // No page change happens on Done, so the current page has to be saved here.
                saveAnswer(currentItem);
                // Only photo rows not yet online and not marked deleted are removed; online and
                // deleted rows stay. The draft copy is written back after the removal.
                DataSupport.deleteAll(appointment_survey_answer_image.class,
                        "survey_answer_image_is_online = 0 AND survey_answer_image_is_del != 1");
                DBActions.CopyToAppointmentSurveyAnswerImage();
                finish();
                break;
        }
    }

    /**
     * Saves the page at position through its own save method; pages whose view is gone are skipped.
     */
    private void saveAnswer(int position) {
        // Positions outside the list are ignored, which covers Done on an empty survey.
        if (position < 0 || position >= FragmentList.size()) return;
        Fragment page = FragmentList.get(position);
        // A page whose view was never created or was destroyed has no fields to read, so nothing
        // is saved for it.
        if (page.getView() == null) return;
        // Radio, check and Q&A pages save through saveSurveyContent2. Text and level pages use
        // saveSurveyContent, and the signature page saves without the dispatch id.
        if (page instanceof Fragment_DispatchQuestionViewRadio) {
            ((Fragment_DispatchQuestionViewRadio) page).saveSurveyContent2(DispatchId);
        } else if (page instanceof Fragment_DispatchQuestionViewCheck) {
            ((Fragment_DispatchQuestionViewCheck) page).saveSurveyContent2(DispatchId);
        } else if (page instanceof Fragment_DispatchQuestionViewQandA) {
            ((Fragment_DispatchQuestionViewQandA) page).saveSurveyContent2(DispatchId);
        } else if (page instanceof Fragment_DispatchQuestionViewEditText) {
            ((Fragment_DispatchQuestionViewEditText) page).saveSurveyContent(DispatchId);
        } else if (page instanceof Fragment_DispatchQuestionViewLevel) {
            ((Fragment_DispatchQuestionViewLevel) page).saveSurveyContent(DispatchId);
        } else if (page instanceof Fragment_DispatchSignature) {
            ((Fragment_DispatchSignature) page).saveSurveyContent();
        }
    }

    private void changeComStyle() {
        CompanyStyle companyStyle = new CompanyStyle(this);
        // Color.parseColor throws IllegalArgumentException if a stored style value is not a colour
        // string.
        rlSubHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_subheader")));
        tvMsgText.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_subheader")));
        setCusBtn(btnPrevQuest);
        setCusBtn(btnNextQuest);
        setCusBtn(btnQuestDone);
    }
}

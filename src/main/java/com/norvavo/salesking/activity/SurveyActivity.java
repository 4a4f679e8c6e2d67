/*
 * Builds the question pages for one survey from a database cursor, feeds them to a ViewPager and
 * keeps the Previous, Next and Done buttons and the progress bar in step with the page shown. Each
 * page is saved when it is left, and CurrentPosition tracks which page that is; Done saves the
 * last page itself because no page change follows it. onCreate must read the intent extras before
 * loadQuestions runs, since every page gets TaskId, ProcDetId and Type in its arguments.
 */
package com.norvavo.salesking.activity;

import android.content.Intent;
import android.database.Cursor;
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
import com.norvavo.salesking.database.table.survey_answer_image;
import com.norvavo.salesking.database.table.survey_answer_image_CP;
import com.norvavo.salesking.database.table.task;
import com.norvavo.salesking.database.table.task_process_detail;
import com.norvavo.salesking.fragment.Fragment_QuestionViewCheck;
import com.norvavo.salesking.fragment.Fragment_QuestionViewEditText;
import com.norvavo.salesking.fragment.Fragment_QuestionViewLevel;
import com.norvavo.salesking.fragment.Fragment_QuestionViewQandA;
import com.norvavo.salesking.fragment.Fragment_QuestionViewRadio;
import com.norvavo.salesking.fragment.Fragment_Signature;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.LogUtils;
import com.norvavo.salesking.widegts.CustomButton;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Pages through a task step's survey, one question page per survey_question (surv_q_type 1 radio,
 * 2 check, 3 Q&A, 4 text, 5 level, 6 signature: type 4 is the one the step checks leave out of
 * the option-photo check, as its answer is free text), saving the page that is left. Option photos are
 * edited in survey_answer_image_CP, a copy made on opening, and go back to survey_answer_image on
 * Done, which also marks the step done. Type 1 (a finished task) only shows the answers.
 */
public class SurveyActivity extends InitActivity {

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
     * Read from the intent extras in onCreate and copied into each page's arguments; a missing int
     * extra leaves 0, and Type 1 makes every save path return early.
     */
    private int TaskId, ProcDetId, SurvId, Type;
    /**
     * Position of the page last shown; onPageSelected needs it because by then the pager already
     * reports the new position.
     */
    private int CurrentPosition = 0;
    /**
     * Pages in cursor order with unknown question types dropped, so an index here is the same as a
     * pager position.
     */
    private final List<Fragment> FragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_survey, content_frame);
        ButterKnife.bind(this);
        mTracker.setScreenName(getString(R.string.notify_msg_survey));
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        LogUtils.SYNCLog(DateUtils.getDateTime(), SurveyActivity.class.getName());

        Intent intent = getIntent();
        String procDetIdStr = intent.getStringExtra("task_proc_det_id");
        // The step id arrives as a string extra; without it ProcDetId stays 0, and a non-numeric
        // value makes parseInt throw.
        if (procDetIdStr != null) ProcDetId = Integer.parseInt(procDetIdStr);
        TaskId = intent.getIntExtra("task_id", 0);
        SurvId = intent.getIntExtra("surv_id", 0);
        Type = intent.getIntExtra("type", 0);
        tvMsgText.setText(intent.getStringExtra("surv_name"));
        ivSyncData.setVisibility(View.GONE);
        changeComStyle();

        // Only an editable survey rebuilds the draft photo table, and it is emptied first so that
        // it holds just this copy.
        if (Type != 1) {
            // The draft photo table starts as a copy of the photos not yet online.
            SQLActions.deleteAll(survey_answer_image_CP.class);
            DBActions.CopyToSurvey_answer_image_CP();
        }
        loadQuestions();
    }

    /**
     * Turns each question row into a page with its arguments, then wires the pager. loop numbers
     * pages from 1 and rises only for rows that are kept, so types 1, 9, 2 give pages numbered 1
     * and 2.
     */
    private void loadQuestions() {
        Cursor cursor = DBActions.getQuestinoType(SurvId);
        int loop = 1;
        if (cursor.getCount() > 0) {
            do {
                Fragment page = questionPage(cursor.getInt(cursor.getColumnIndex("surv_q_type")));
                // In a do-while, continue still goes through moveToNext, so a row with an unknown
                // type is skipped without ending the loop.
                if (page == null) continue;
                Bundle b = new Bundle();
                b.putInt("loop", loop++);
                b.putInt("surv_q_id", cursor.getInt(cursor.getColumnIndex("surv_q_id")));
                b.putString("surv_q_name", cursor.getString(cursor.getColumnIndex("surv_q_name")));
                b.putInt("surv_deg_id", cursor.getInt(cursor.getColumnIndex("surv_deg_id")));
                b.putInt("type", Type);
                b.putInt("task_id", TaskId);
                b.putInt("task_proc_det_id", ProcDetId);
                page.setArguments(b);
                FragmentList.add(page);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // The adapter is set only after FragmentList is filled, so the pager sees the full page
        // count from the start.
        vpQuest.setAdapter(new QuestionPageAdapter(fm, FragmentList));
        vpQuest.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The page being left is saved, whether it was left by a button or a swipe.
                saveAnswer(CurrentPosition);
                CurrentPosition = position;
                showButtons(position);
            }
        });
        // The bar counts pages, not rows. showButtons(0) is needed because onPageSelected is not
        // called for the first page shown.
        progressBar.setMax(FragmentList.size());
        showButtons(0);
    }

    /**
     * Maps surv_q_type to a new page; any other type returns null, and loadQuestions drops it.
     */
    private Fragment questionPage(int questionType) {
        switch (questionType) {
            case 1: return new Fragment_QuestionViewRadio();
            case 2: return new Fragment_QuestionViewCheck();
            case 3: return new Fragment_QuestionViewQandA();
            case 4: return new Fragment_QuestionViewEditText();
            case 5: return new Fragment_QuestionViewLevel();
            case 6: return new Fragment_Signature();
            default: return null;
        }
    }

    /**
     * With 3 pages, position 0 shows only Next, position 1 shows Previous and Next, and position 2
     * shows Previous and Done with the bar at 3 of 3. An empty list counts position 0 as last, so
     * Done shows at once.
     */
    private void showButtons(int position) {
        boolean last = position >= FragmentList.size() - 1;
        btnPrevQuest.setVisibility(position > 0 ? View.VISIBLE : View.GONE);
        btnNextQuest.setVisibility(last ? View.GONE : View.VISIBLE);
        btnQuestDone.setVisibility(last ? View.VISIBLE : View.GONE);
        spaceMiddle.setVisibility(position > 0 ? View.VISIBLE : View.GONE);
        progressBar.setProgress(position + 1);
    }

    @OnClick({R.id.btnPrevQuest, R.id.btnNextQuest, R.id.btnQuestDone})
    void onClick(View view) {
        // Previous and Next only move the pager; the page being left is saved by onPageSelected.
        int currentItem = vpQuest.getCurrentItem();
        switch (view.getId()) {
            case R.id.btnPrevQuest:
                vpQuest.setCurrentItem(currentItem - 1);
                break;
            case R.id.btnNextQuest:
                vpQuest.setCurrentItem(currentItem + 1);
                break;
            case R.id.btnQuestDone:
                // Disabled first so that a second tap can't repeat the copy-back and the step
                // count while the activity is finishing.
                btnQuestDone.setEnabled(false);
                if (Type != 1) {
                    saveAnswer(currentItem);
                    // The local rows that match this condition are removed before the draft table
                    // is copied back, so the copy takes their place.
                    DataSupport.deleteAll(survey_answer_image.class, "survey_answer_image_is_online = 0 AND "
                            + "survey_answer_image_is_del != 1 AND survey_answer_image_is_success != 1");
                    DBActions.CopyToSurvey_answer_image();
                    setStepDone();
                }
                // A read-only survey (Type 1) just closes without writing anything.
                finish();
                break;
        }
    }

    /**
     * Saves the page at position through its own save method; pages whose view is gone are skipped.
     */
    private void saveAnswer(int position) {
        // Type 1 pages are read-only, and an out-of-range position is ignored rather than thrown
        // on.
        if (Type == 1 || position < 0 || position >= FragmentList.size()) return;
        Fragment page = FragmentList.get(position);
        if (page.getView() == null) return;
        // Radio, check and Q&A pages save through saveSurveyContent2 with the task id, text and
        // level pages through saveSurveyContent with it, and the signature page without it; any
        // other page type is not saved.
        if (page instanceof Fragment_QuestionViewRadio) {
            ((Fragment_QuestionViewRadio) page).saveSurveyContent2(TaskId);
        } else if (page instanceof Fragment_QuestionViewCheck) {
            ((Fragment_QuestionViewCheck) page).saveSurveyContent2(TaskId);
        } else if (page instanceof Fragment_QuestionViewQandA) {
            ((Fragment_QuestionViewQandA) page).saveSurveyContent2(TaskId);
        } else if (page instanceof Fragment_QuestionViewEditText) {
            ((Fragment_QuestionViewEditText) page).saveSurveyContent(TaskId);
        } else if (page instanceof Fragment_QuestionViewLevel) {
            ((Fragment_QuestionViewLevel) page).saveSurveyContent(TaskId);
        } else if (page instanceof Fragment_Signature) {
            ((Fragment_Signature) page).saveSurveyContent();
        }
    }

    /**
     * Marks the step done and counts it on the task, once.
     */
    private void setStepDone() {
        List<task_process_detail> details = DataSupport.where("task_proc_det_id = ?", String.valueOf(ProcDetId))
                .find(task_process_detail.class);
        // Returning when the step is already done keeps task_complete_count from rising again if
        // Done is pressed on a finished step; a missing row also leaves the task count alone.
        if (details.isEmpty() || details.get(0).getTask_isdone() == 1) return;
        // A fresh object is used so that updateAll writes only the field set on it, to every
        // matching row.
        task_process_detail detail = new task_process_detail();
        detail.setTask_isdone(1);
        detail.updateAll("task_proc_det_id = ?", String.valueOf(ProcDetId));
        List<task> tasks = SQLActions.selectTask(TaskId);
        if (!tasks.isEmpty()) {
            task taskCount = new task();
            // The count is read and rewritten here, so a task at 2 becomes 3; if no task row
            // matches, only the step is marked done.
            taskCount.setTask_complete_count(tasks.get(0).getTask_complete_count() + 1);
            taskCount.updateAll("task_id = ?", String.valueOf(TaskId));
        }
    }

    private void changeComStyle() {
        CompanyStyle companyStyle = new CompanyStyle(this);
        // The style values are colour strings for Color.parseColor, which throws on one it can't
        // parse.
        rlSubHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_subheader")));
        tvMsgText.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_subheader")));
        setCusBtn(btnPrevQuest);
        setCusBtn(btnNextQuest);
        setCusBtn(btnQuestDone);
    }
}

/*
 * Shows one single-choice survey question and stores its answer through LitePal. Option rows are
 * built from a database cursor, and each row can have one inline text, number, date or time input.
 * Options flagged for upload also get a photo row. Any stored survey_answer is read first so the
 * matching option and its input text come back filled in. The Answers list links the views to the
 * save methods: getAnswers and getAnswersText read the checked radio button and its input from it,
 * and the save methods write the option id and a JSON text map back to the answer row. Photo icons
 * are re-checked against the image tables on resume and on back stack changes.
 */
package com.norvavo.salesking.fragment;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvavo.salesking.R;
import com.norvavo.salesking.activity.PhotoManagerActivity;
import com.norvavo.salesking.database.DBActions;
import com.norvavo.salesking.database.dao.DAOFactory;
import com.norvavo.salesking.database.table.survey_answer;
import com.norvavo.salesking.database.table.survey_answer_image;
import com.norvavo.salesking.database.table.survey_answer_image_CP;
import com.norvavo.salesking.database.table.survey_question_options;
import com.norvavo.salesking.sharedpreferences.UserInfo;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.DialogUtil;
import com.norvavo.salesking.utils.FormUtil;
import com.norvavo.salesking.utils.FragmentUtils;
import com.norvavo.salesking.utils.LogUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * When Type is 1 the fragment is view-only: radio buttons and inputs are disabled, the shoot
 * button is not added, and the photo preview reads saved images instead of drafts.
 */
public class Fragment_QuestionViewRadio extends BaseFragment {

    @BindView(R.id.tvQuestName)
    TextView tvQuestName;
    /**
     * Receives the option rows and photo rows in cursor order. refreshPhotoView searches it two
     * levels deep for photo icons.
     */
    @BindView(R.id.llQuestContent)
    LinearLayout llQuestContent;

    /**
     * Loop is both the number shown before the question title and the stored surv_ans_loop.
     * SurvAnsId is 0 until a save method assigns it. Both save methods set it before calling
     * getAnswersText, because the photo count there filters on it.
     */
    private int Loop, SurvQId, TaskId, ProcDetId,SurvAnsId;
    /**
     * Read from the "type" argument with a default of 0. Only the value 1 changes behaviour in
     * this file.
     */
    int Type;
    private String SurvQName;
    private FormUtil.TaskForm TaskForm;
    boolean isLoad = false;
    /**
     * One list per option row, in cursor order. Index 0 is the RadioButton tagged with the option
     * id, and index 1, when present, is its single EditText.
     */
    private ArrayList<ArrayList<View>> Answers = new ArrayList<ArrayList<View>>();
    /**
     * A single entity shared by both save methods. It is created after loadQuestContent, so it
     * starts with surv_ans_id 0, and it keeps any id assigned by an earlier insert.
     */
    private survey_answer answer;
    int count;
    private UserInfo userInfo;
    private static final String TAG = "Fragment_QuestionViewRa";
    /**
     * Sent to the photo manager as the PHOTO_TYPE extra.
     */
    private final String PHOTO_TYPE = "PHOTO_TYPE_SURVEY";
    /**
     * Parallel lists of photo locations and notes, where the same index belongs to the same image.
     * They are cleared on every icon click and then passed to the preview bundle.
     */
    private ArrayList<String> MultPhotoItems = new ArrayList<>(), MultNoteItems = new ArrayList<>();
    /**
     * Kept in a field so onDestroyView can remove this exact instance. Otherwise each new view
     * would register one more listener that refreshes icons on an old view.
     */
    private FragmentManager.OnBackStackChangedListener backStackListener;

    /**
     * The order matters. The views are bound before loadQuestContent adds rows to llQuestContent,
     * and the task ids are copied into TaskForm before any query concatenates them. If no
     * arguments are given, the ints stay 0 and TaskForm keeps its earlier ids.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_questionview_radio, container, false);
        ButterKnife.bind(this, view);
        LogUtils.SYNCLog(DateUtils.getDateTime(), "Fragment_QuestionViewRadio");
        TaskForm = new FormUtil(getActivity()).getTaskForm();

        this.bundle = getArguments();
        if (bundle != null) {
            Loop = bundle.getInt("loop");
            SurvQId = bundle.getInt("surv_q_id");
            SurvQName = bundle.getString("surv_q_name");
            Type = bundle.getInt("type", 0);
            TaskId = bundle.getInt("task_id");
            ProcDetId = bundle.getInt("task_proc_det_id");
            // The queries in this class build their WHERE clauses from these string copies, and
            // the save methods turn them back into ints with Integer.parseInt.
            TaskForm.TaskId = String.valueOf(TaskId);
            TaskForm.task_proc_det_id = String.valueOf(ProcDetId);
        }

        // Re-checks the photo icons when the back stack changes, for example when the photo
        // preview fragment is popped.
        getParentFragmentManager().addOnBackStackChangedListener(

                backStackListener = new FragmentManager.OnBackStackChangedListener() {

                    @Override
                    public void onBackStackChanged() {
                        refreshPhotoView();
                    }
                });
        userInfo = new UserInfo(getActivity());
        // Builds every option row and fills Answers, which getAnswers, getAnswersText and
        // scanRadioButton all depend on.
        loadQuestContent(SurvQId, TaskForm.TaskId, TaskForm.task_proc_det_id);
        answer = new survey_answer();


        DebugUtil.d(TAG, "onCreateView: " + SurvQName);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Example: Loop 3 and name "Color" show "3.Color". A null name shows "3.null" because of
        // string concatenation.
        tvQuestName.setText(String.valueOf(Loop) + "." + SurvQName);
    }

    @Override
    public void onResume() {
        super.onResume();
        // PhotoManagerActivity is started for a result, so returning from it resumes this
        // fragment. The refresh then shows the photo icon for any newly taken picture.
        refreshPhotoView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getParentFragmentManager().removeOnBackStackChangedListener(backStackListener);
        DebugUtil.d(TAG, "onDestroyView: " + SurvQName);
    }

    /**
     * Saves the choice with photo checks made against the saved image table (isCP false). It looks
     * up the answer row for this question, task and process detail. With no row it inserts one;
     * with a row it updates only the answer and text columns, matching the same three ids.
     */
    public void saveSurveyContent(int task_id) {
        List<survey_answer> data = DataSupport.where("surv_q_id=" + SurvQId + " AND task_id=" + String.valueOf(task_id) + " AND task_proc_det_id=" + TaskForm.task_proc_det_id).find(survey_answer.class);
        if (data.size() == 0) {


            // The new answer id comes from the answer model. It is stored in SurvAnsId first so
            // that getAnswersText counts photos under it.
            int datacount = DAOFactory.getSurveyAnswerModel().getMinSurveyAnswerId();
            SurvAnsId = datacount;
            answer.setSurv_ans_loop(Loop);
            if (answer.getSurv_ans_id() == 0) {
                answer.setSurv_ans_id(datacount);
            }
            answer.setSurv_q_id(SurvQId);
            answer.setSurv_ans_answer(getAnswers());
            // "{}" means no checked option added a key: nothing is checked, or the checked option
            // has no input and needs no photo. That case is stored as an empty string.
            if (getAnswersText(false).equals("{}")) {
                answer.setSurv_ans_text("");
            } else {
                answer.setSurv_ans_text(getAnswersText(false));
            }
            // User ids are parsed from the stored user info. A value that is not numeric throws
            // NumberFormatException before save.
            answer.setUser_id(Integer.parseInt(getUserInfo("user_id")));
            answer.setTask_proc_det_id(Integer.parseInt(TaskForm.task_proc_det_id));
            answer.setTask_id(Integer.parseInt(TaskForm.TaskId));
            answer.setSurv_ans_created_date(DateUtils.getDateTime());
            answer.setSurv_ans_created_user(Integer.parseInt(getUserInfo("user_id")));
            answer.setSurv_ans_edited_date(DateUtils.getDateTime());
            answer.setSurv_ans_edited_user(Integer.parseInt(getUserInfo("user_id")));
            answer.save();

        } else {
            // An empty getAnswers means no radio button is checked, so the existing row's answer
            // and text are cleared.
            if (!getAnswers().equals("")) {
                SurvAnsId = data.get(0).getSurv_ans_id();
                answer.setSurv_ans_answer(getAnswers());
                if (getAnswersText(false).equals("{}")) {
                    answer.setSurv_ans_text("");
                } else {
                    answer.setSurv_ans_text(getAnswersText(false));
                }
                answer.updateAll("surv_q_id = '" + SurvQId + "' AND task_id = '" + TaskForm.TaskId + "' AND task_proc_det_id = '" + TaskForm.task_proc_det_id + "'");
            } else {
                answer.setSurv_ans_answer("");
                answer.setSurv_ans_text("");
                answer.updateAll("surv_q_id = '" + SurvQId + "' AND task_id = '" + TaskForm.TaskId + "' AND task_proc_det_id = '" + TaskForm.task_proc_det_id + "'");
            }
        }
    }

    /**
     * Same insert and update logic as saveSurveyContent, but photo checks use the draft table
     * (isCP true). It also attaches draft image rows of the chosen option to the answer id, and
     * marks drafts of options that are no longer chosen as deleted.
     */
    public void saveSurveyContent2( int task_id){
        List<survey_answer> data = DataSupport.where("surv_q_id=" + SurvQId+" AND task_id=" + String.valueOf(task_id)+" AND task_proc_det_id=" + TaskForm.task_proc_det_id).find(survey_answer.class);
        if (data.size() == 0) {
            int datacount = DAOFactory.getSurveyAnswerModel().getMinSurveyAnswerId();
            SurvAnsId = datacount;
            answer.setSurv_ans_loop(Loop);
            if(answer.getSurv_ans_id() == 0){
                answer.setSurv_ans_id(datacount) ;
            }
            answer.setSurv_q_id(SurvQId);
            answer.setSurv_ans_answer(getAnswers());
            // On insert, this runs before the draft rows are moved. Photos are still counted
            // because the query also matches rows stored under 777.
            if(getAnswersText(true).equals("{}")){
                answer.setSurv_ans_text("");
            }else{
                answer.setSurv_ans_text(getAnswersText(true));
            }
            answer.setUser_id(Integer.parseInt(getUserInfo("user_id")));
            answer.setTask_proc_det_id(Integer.parseInt(TaskForm.task_proc_det_id));
            answer.setTask_id(Integer.parseInt(TaskForm.TaskId));
            answer.setSurv_ans_created_date(DateUtils.getDateTime());
            answer.setSurv_ans_created_user(Integer.parseInt(getUserInfo("user_id")));
            answer.setSurv_ans_edited_date(DateUtils.getDateTime());
            answer.setSurv_ans_edited_user(Integer.parseInt(getUserInfo("user_id")));
            answer.save();

            ContentValues values;
            // getAnswers holds at most one id, so this yields one element. For "" the split
            // returns [""], which the isEmpty check below skips.
            String spl[] = getAnswers().split(",");
            for (int i = 0; i < spl.length; i++) {

                values = new ContentValues();
                int count = datacount;
                values.put("surv_ans_id", count);
                values.put("task_id", TaskForm.TaskId);
                if(!spl[i].isEmpty()) {
                    // Moves every draft photo of the chosen option in this task, including those
                    // saved under 777, onto the new answer id.
                    DataSupport.updateAll(survey_answer_image_CP.class, values, " surv_q_opts_id = " + spl[i] + " AND task_id = " + TaskForm.TaskId);
                }
            }

        } else {
            if (!getAnswers().equals("")) {
                SurvAnsId = data.get(0).getSurv_ans_id();
                // The previously stored option ids, compared below with the current choice.
                String photo_q_id = data.get(0).getSurv_ans_answer();
                // Skipped when the stored answer is empty.
                if(photo_q_id.length()>0) {
                    String strs[] = photo_q_id.split(",");
                    for (int i = 0; i < strs.length; i++) {
                        // Options in the old answer but not in the new one have their draft photos
                        // flagged as deleted. Whole ids are compared, so "1" is not found in "12".
                        if (!("," + getAnswers() + ",").contains("," + strs[i] + ",")) {
                            survey_answer_image_CP image_delete = new survey_answer_image_CP();
                            image_delete.setSurvey_answer_image_is_del(1);
                            image_delete.updateAll(" surv_ans_id = " + SurvAnsId + " AND surv_q_opts_id = " + strs[i] + " AND task_id = " + TaskId);
                        }
                    }
                }
                // After the old options are flagged, draft rows of the current option in this task
                // get SurvAnsId. Example: old "5", new "7". Option 5 drafts under SurvAnsId get
                // is_del 1, and every option 7 draft in the task moves to SurvAnsId.
                if(!getAnswers().trim().equals("")) {
                    ContentValues values;
                    String spl[] = getAnswers().split(",");
                    for (int i = 0; i < spl.length; i++) {

                        values = new ContentValues();
                        int count = SurvAnsId;
                        values.put("surv_ans_id", count);
                        values.put("task_id", TaskForm.TaskId);
                        DataSupport.updateAll(survey_answer_image_CP.class, values, " surv_q_opts_id = " + spl[i] + " AND task_id = " + TaskForm.TaskId);

                    }
                }
                answer.setSurv_ans_answer(getAnswers());
                // Computed after the drafts were moved, so rows now under SurvAnsId are included
                // in the photo count.
                if(getAnswersText(true).equals("{}")){
                    answer.setSurv_ans_text("");
                }else{
                    answer.setSurv_ans_text(getAnswersText(true));
                }
                answer.updateAll("surv_q_id = '" + SurvQId + "' AND task_id = '" + TaskForm.TaskId + "' AND task_proc_det_id = '" + TaskForm.task_proc_det_id  + "'");
            }else{
                answer.setSurv_ans_answer("");
                answer.setSurv_ans_text("");
                answer.updateAll("surv_q_id = '" + SurvQId + "' AND task_id = '" + TaskForm.TaskId + "' AND task_proc_det_id = '" + TaskForm.task_proc_det_id  + "'");
            }
        }
    }

    /**
     * Returns the tag of the last checked radio button, such as "12", or "" when none is checked.
     * scanRadioButton keeps at most one checked.
     */
    public String getAnswers() {
        String _Answer = "";
        for (int i = 0; i < Answers.size(); i++) {
            RadioButton rbtn = (RadioButton) Answers.get(i).get(0);
            if (rbtn.isChecked()) {
                _Answer = rbtn.getTag().toString();
            }
        }
        return _Answer.toString();
    }

    /**
     * Builds a JSON map keyed by the id of the checked option. With an input, the value is its
     * text, or "no_answer" when it is blank. Example: option 4 with "  " gives {"4":"no_answer"}.
     * Without an input, only options that need an upload get a key: "no_photo" when no live image
     * rows exist, or "" when they do. Other options give "{}". A JSONException returns whatever
     * was put before it.
     */
    public String getAnswersText(boolean isCP) {
        JSONObject jsonObj = new JSONObject();
        try {
            for (int i = 0; i < Answers.size(); i++) {
                ArrayList<View> aView = Answers.get(i);
                RadioButton rbtn = (RadioButton) aView.get(0);
                if (rbtn.isChecked()) {
                    if (aView.size() > 1) {
                        for (int j = 1; j < aView.size(); j++) {
                            EditText et = (EditText) aView.get(j);
                            // Blank means empty after trim. A non-blank value is stored untrimmed.
                            String answer = et.getText().toString().trim().equals("") ? "no_answer" : et.getText().toString();
                            jsonObj.put(rbtn.getTag().toString(), et.getText().toString().trim().equals("") ? "no_answer" : et.getText().toString());
                            jsonObj.put(rbtn.getTag().toString(), answer);
                        }
                    } else if (aView.size() == 1) {

                        // Counts live options of this question with this id that have the upload
                        // flag set and have no input placeholder in their name. Only those need a
                        // photo.
                        int count = DataSupport.where("surv_q_id = '" + SurvQId + "' AND surv_q_opts_id = '" + rbtn.getTag().toString() + " ' AND surv_q_opts_is_del = 0 AND surv_q_opts_upload = 1 AND surv_q_opts_name NOT LIKE '%{@input%' ").count(survey_question_options.class);

                        if (count >= 1) {
                            // option needs a photo: look it up in the draft or the saved image table
                            Class<?> class_option = survey_answer_image_CP.class;

                            if(!isCP){
                                class_option = survey_answer_image.class;
                            }
                            // Matches rows under the current answer id or under 777, the id the
                            // shoot button sends. The table depends on isCP. Deleted rows are
                            // excluded.
                            String wherecaluse = "(surv_ans_id = " + SurvAnsId + " OR surv_ans_id = 777 ) AND surv_q_opts_id =" + rbtn.getTag().toString() + " AND task_id=" + TaskForm.TaskId + " AND  survey_answer_image_is_del != 1 ";
                            count = DataSupport.where(wherecaluse).count(class_option);

                            if (count < 1 ) {
                                jsonObj.put(rbtn.getTag().toString(), "no_photo");
                            }else{
                                jsonObj.put(rbtn.getTag().toString(), "");
                            }
                        }
                    }


                }
            }

        } catch (JSONException e) {
        }
        return jsonObj.toString();
    }

    /**
     * Builds one option row. A horizontal ll2 holds the radio button and the label pieces, and the
     * vertical ll holds ll2 followed by at most one input. jsonObj holds the stored
     * "surv_q_opts_id" and "surv_ans_text", or nothing when there is no stored answer.
     */
    private View newOption(String name, int id, JSONObject jsonObj) {
        ArrayList<String> answers = new ArrayList<>();
        JSONObject jsonObj2 = null;
        try {
            String temp2 = jsonObj.getString("surv_q_opts_id");
            jsonObj2 = new JSONObject(jsonObj.getString("surv_ans_text"));

            Iterator<String> temp = jsonObj2.keys();

            if (!temp.hasNext()) {
                answers.add("");
            }
            while (temp.hasNext()) {
                answers.add(jsonObj2.getString(temp.next()));

            }
        } catch (JSONException e) {
        }

        // The trailing space keeps a final marker from being lost. "Other{@input@}" becomes
        // "Other{@input@} ", which splits into ["Other"," "], so an input follows "Other". Without
        // the space, split drops the trailing empty piece, leaves ["Other"], and no input is
        // added.
        name += " ";
        ArrayList<View> aView = new ArrayList<View>();
        LinearLayout ll = new LinearLayout(getActivity());
        ll.setOrientation(LinearLayout.VERTICAL);
        LinearLayout ll2 = new LinearLayout(getActivity());
        ll2.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams layout_params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        RadioButton Check = new RadioButton(getActivity());
        // The tag is an Integer id. getAnswers and getAnswersText turn it back into a string with
        // toString.
        Check.setTag(id);
        if (Type == 1) {
            Check.setEnabled(false);
        }
        // The buttons are not in a RadioGroup, so this click handler enforces single choice.
        Check.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                scanRadioButton(Check);
            }
        });
        ll2.addView(Check);

        try {
            String temp = jsonObj.getString("surv_q_opts_id");

            // Restores the stored choice, for example when the stored "12" equals this id 12. With
            // no stored answer, getString throws and the button stays unchecked.
            if (temp.equals(String.valueOf(id))) {
                Check.setChecked(true);
            }

        } catch (JSONException e) {
        }


        aView.add(Check);


        final EditText input = new EditText(getActivity());
        String[] control;

        // Only the first matching marker type is used, checked in the order text, number, date,
        // time. A name that mixes types is split on that one marker only.
        if (name.contains("{@input@}")) {
            control = name.split("\\{@input@\\}");
        } else if (name.contains("{@input:num@}")) {
            control = name.split("\\{@input:num@\\}");
            input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } else if (name.contains("{@input:date@}")) {
            control = name.split("\\{@input:date@\\}");
            input.setFocusable(false);
            input.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    DialogUtil.showDateDialog0(activity, input, null);

                }
            });
        } else if (name.contains("{@input:time@}")) {
            control = name.split("\\{@input:time@\\}");
            final Calendar c = Calendar.getInstance();
            int hourOfDay = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);

            input.setFocusable(false);
            input.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    DialogUtil.showTimeDialog(activity, input, null);

                }
            });
        } else {
            // With no marker, the name stays one piece, so no input is created for this option.
            control = name.split("\\{@input@\\}");
        }

        for (int j = 0; j < control.length; j++) {
            TextView tv2 = new TextView(getActivity());
            tv2.setTextColor(res.getColor(R.color.DeepBlack));
            tv2.setTextSize(18);
            tv2.setText(control[j] + "\n");
            ll2.addView(tv2);

            {
                // Removing and then adding at index 0 keeps ll2 as the first child of ll on every
                // pass. Adding a view that already has a parent would throw IllegalStateException.
                ll.removeView(ll2);
                ll.addView(ll2, 0);
            }

            // The one input is added after the first label piece only, never after the last one.
            // With "A{@input@}B" split into ["A","B"], one input is added after "A".
            if (control.length >= 1) {
                if (j == control.length - 1) {
                    break;
                } else if (input.getParent() == null) {
                    if (Type == 1) {
                        input.setEnabled(false);
                        input.setFocusable(false);
                    }
                    // The input width is a third of the screen width in pixels. On a 1080 px
                    // screen that is 360 px.
                    DisplayMetrics dm = new DisplayMetrics();
                    activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
                    int screenWidth = dm.widthPixels;
                    int width = (screenWidth / 3);
                    // The option id tag is the key used to read the stored text. refreshPhotoView
                    // divides tags by 100000, which gives 0 here, so inputs are skipped there.
                    input.setTag(id);
                    input.setWidth(width);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        input.setBackground(res.getDrawable(R.drawable.style_board));
                    }
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);

                    params.setMargins(100, 0, 100, 0);
                    ll.addView(input, params);
                    try {
                        String tempString = jsonObj.getString("surv_ans_text");
                        jsonObj2 = new JSONObject(tempString);

                        // Reads the stored text for this option's key. Example: {"4":"abc"} puts
                        // "abc" in option 4's input. The strings "null" and "no_answer" give an
                        // empty field, and a missing key throws, which also leaves the field
                        // empty.
                        if (!jsonObj2.getString(String.valueOf(input.getTag())).equals("null") && !jsonObj2.getString(String.valueOf(input.getTag())).contains("no_answer")) {
                            input.setText(jsonObj2.getString(String.valueOf(input.getTag())));
                        } else {
                            input.setText("");
                        }

                    } catch (JSONException e) {
                    }
                    // Stored at index 1, where getAnswersText reads it.
                    aView.add(input);
                }
            }
        }

        Answers.add(aView);
        return ll;
    }

    /**
     * Unchecks every option and then checks b. With no RadioGroup, this is what makes the choice
     * single.
     */
    private void scanRadioButton(RadioButton b) {
        for (int i = 0; i < Answers.size(); i++) {
            RadioButton rbtn = (RadioButton) Answers.get(i).get(0);
            rbtn.setChecked(false);
        }
        b.setChecked(true);
    }

    /**
     * Clears Answers, reads the stored answer into a JSON object for newOption, and then adds one
     * row per option from the cursor. If the cursor is null or empty it returns with no rows, and
     * getAnswers then returns "".
     */
    private void loadQuestContent(int q_id, String task_id, String proc_det_id) {
        Answers.clear();
        Cursor cursor = DBActions.getQuestinoContent(q_id);
        LinearLayout l1 = new LinearLayout(activity);
        l1.setOrientation(LinearLayout.VERTICAL);
        l1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        List<survey_answer> list = DataSupport.where("surv_q_id=" + q_id + " AND task_id=" + task_id + " AND task_proc_det_id=" + proc_det_id).find(survey_answer.class);
        count = list.size();
        JSONObject jsonObj = new JSONObject();
        if (list.size() > 0) {
            try {
                jsonObj = new JSONObject();
                // Example result: {"surv_q_opts_id":"12","surv_ans_text":"{\"12\":\"abc\"}"}. The
                // text is itself JSON, which newOption parses again.
                jsonObj.put("surv_q_opts_id", list.get(0).getSurv_ans_answer());
                EditText et = new EditText(getActivity());
                et.setText(list.get(0).getSurv_ans_text());
                jsonObj.put("surv_ans_text", et.getText().toString());
            } catch (JSONException e) {
            }
        }


        if (cursor == null || cursor.getCount() <= 0) {
            return;
        }
        try {

            if (cursor.getCount() <= 0) {
                return;
            }
            if (cursor.moveToFirst()) {
                do {
                    //取出資料
                    int opts_id = cursor.getInt(cursor.getColumnIndex("surv_q_opts_id"));
                    String opts_name = cursor.getString(cursor.getColumnIndex("surv_q_opts_name"));
                    int opts_upload = cursor.getInt(cursor.getColumnIndex("surv_q_opts_upload"));
                    // The photo row goes directly under its option row only when the option's
                    // upload flag is 1.
                    llQuestContent.addView(this.newOption(opts_name, opts_id, jsonObj));
                    if (opts_upload == 1)
                        llQuestContent.addView(this.photoview(opts_id));
                } while (cursor.moveToNext());
                cursor.close();
                isLoad = true;
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Builds the photo row for an option: a shoot button that is not added in view-only mode, and
     * an icon that opens the preview. The icon starts visible only when checkPhoto finds images.
     */
    private View photoview(int surv_q_opts_id){
        LinearLayout ll = new LinearLayout(activity);
        LinearLayout.LayoutParams date_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        date_param.setMargins(100, 15, 100, 70);
        ll.setLayoutParams(date_param);

        // shoot button: opens the photo manager
        ImageView shoot = new ImageView(getActivity());
        LinearLayout.LayoutParams btn_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        btn_param.setMargins(0, 0, 50, 0);
        shoot.setLayoutParams(btn_param);
        shoot.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.mipmap.btn_shoot, null));
        shoot.setTag(surv_q_opts_id);
        // Sets the TaskForm flags for survey multi-shoot and starts the photo manager with limit
        // 30, option id, task id and surv_ans_id 777. It is started from the activity with request
        // code 1, so the result goes to the activity.
        shoot.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent photoaction2 = new Intent();
                photoaction2.setClass(getActivity(), PhotoManagerActivity.class);
                FormUtil.setTaskForm("multshoot", "true");
                FormUtil.setTaskForm("take_photo", "survey");
                photoaction2.putExtra("limit", 30);
                photoaction2.putExtra("surv_ans_id", 777);
                photoaction2.putExtra("surv_q_opts_id", surv_q_opts_id);
                photoaction2.putExtra("task_id", TaskForm.TaskId);
                photoaction2.putExtra("PHOTO_TYPE", PHOTO_TYPE);
                getActivity().startActivityForResult(photoaction2,1);

            }

        });
        if(Type  != 1){
            ll.addView(shoot);
        }
        ImageView action = new ImageView(getActivity());

        action.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.mipmap.action_photo, null));

        // Example: option 3 is tagged 300000. refreshPhotoView divides by 100000 to get the option
        // id back.
        action.setTag(100000 * surv_q_opts_id);

        if (checkPhoto(surv_q_opts_id)) {
            action.setVisibility(View.VISIBLE);
        } else {
            action.setVisibility(View.GONE);
        }
        // The image source depends on Type. In view-only mode it uses the saved answer's online
        // images, then its local ones, and otherwise shows a toast. In the other modes it uses
        // drafts under 777 first, then drafts under the saved answer id, and otherwise shows a
        // toast. In view-only mode nothing happens if no answer row exists.
        action.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MultPhotoItems.clear();
                MultNoteItems.clear();
                if(Type == 1) {
                    List<survey_answer> data = DataSupport.where("surv_q_id=" + SurvQId + " AND task_id=" + TaskForm.TaskId + " AND task_proc_det_id=" + TaskForm.task_proc_det_id).find(survey_answer.class);
                    if (data.size() > 0) {

                        int ans_id = data.get(0).getSurv_ans_id();
                        Cursor cursor2 = DataSupport.findBySQL("SELECT * FROM survey_answer_image" + " WHERE surv_ans_id = " + ans_id + " AND surv_q_opts_id = " + surv_q_opts_id + " AND task_id= " + TaskForm.TaskId + " AND  survey_answer_image_is_del != 1 AND survey_answer_image_is_online = 1 ");
                        if (cursor2.getCount() > 0 && cursor2 != null) {


                            if (cursor2.moveToFirst()) {
                                do {
                                    // Online images are shown by URL, built from the survey photo
                                    // base, the company name, year and month, "/large/", and the
                                    // file name and extension.
                                    String photo_uri = AppUtils.SURVEYPHOTOURL + userInfo.getUserInfo("com_ename") + "/" + cursor2.getString(cursor2.getColumnIndex("survey_answer_image_year")) + "/" + cursor2.getString(cursor2.getColumnIndex("survey_answer_image_month")) + "/large/" + cursor2.getString(cursor2.getColumnIndex("survey_answer_image_name")) + "." + cursor2.getString(cursor2.getColumnIndex("survey_answer_image_ext"));
                                    MultPhotoItems.add(photo_uri);
                                    MultNoteItems.add(cursor2.getString(cursor2.getColumnIndex("survey_answer_image_explan")));


                                } while (cursor2.moveToNext());
                            }


                            Bundle bundle = new Bundle();
                            FormUtil.setTaskForm("surv_q_opts_id", String.valueOf(surv_q_opts_id));
                            bundle.putInt("surv_ans_id", ans_id);
                            bundle.putInt("surv_q_opts_id", surv_q_opts_id);
                            bundle.putInt("task_id", Integer.parseInt(TaskForm.TaskId));
                            // Only the view-only path sends type 1 to the preview.
                            bundle.putInt("type", 1);
                            bundle.putStringArrayList("uri", MultPhotoItems);
                            bundle.putStringArrayList("note", MultNoteItems);

                            FragmentUtils.loadFragment(fm, bundle, FragmentUtils.PHOTO_SRUVEY_PREVIEW);

                        } else {

                            // With no online images, local saved rows are used through their
                            // stored uri.
                            Cursor cursor = DataSupport.findBySQL("SELECT * FROM survey_answer_image" + " WHERE surv_ans_id = " + ans_id + " AND surv_q_opts_id = " + surv_q_opts_id + " AND task_id= " + TaskForm.TaskId + " AND  survey_answer_image_is_del != 1 AND survey_answer_image_is_online = 0 ");
                            if (cursor.getCount() > 0 && cursor != null) {


                                if (cursor.moveToFirst()) {
                                    do {
                                        MultPhotoItems.add(cursor.getString(cursor.getColumnIndex("survey_answer_image_uri")));
                                        MultNoteItems.add(cursor.getString(cursor.getColumnIndex("survey_answer_image_explan")));

                                    } while (cursor.moveToNext());
                                }


                                Bundle bundle = new Bundle();
                                FormUtil.setTaskForm("surv_q_opts_id", String.valueOf(surv_q_opts_id));
                                bundle.putInt("surv_ans_id", ans_id);
                                bundle.putInt("surv_q_opts_id", surv_q_opts_id);
                                bundle.putInt("task_id", Integer.parseInt(TaskForm.TaskId));
                                bundle.putInt("type", 1);
                                bundle.putStringArrayList("uri", MultPhotoItems);
                                bundle.putStringArrayList("note", MultNoteItems);

                                FragmentUtils.loadFragment(fm, bundle, FragmentUtils.PHOTO_SRUVEY_PREVIEW);

                            } else {
                                Toast.makeText(getActivity(), "該題沒有照片", Toast.LENGTH_SHORT).show();
                            }

                        }
                    }
                }else{
                    // Draft rows under 777 are the photos taken since the last save, and they are
                    // tried first.
                    Cursor cursor = DataSupport.findBySQL("SELECT * FROM survey_answer_image_CP"  + " WHERE surv_ans_id = 777" + " AND surv_q_opts_id =" + surv_q_opts_id + " AND task_id=" + TaskForm.TaskId + " AND  survey_answer_image_is_del != 1 ");
                    if (cursor.getCount() > 0 && cursor != null) {


                        if (cursor.moveToFirst()) {
                            do {
                                MultPhotoItems.add(cursor.getString(cursor.getColumnIndex("survey_answer_image_uri")));
                                MultNoteItems.add(cursor.getString(cursor.getColumnIndex("survey_answer_image_explan")));

                            } while (cursor.moveToNext());
                        }


                        Bundle bundle = new Bundle();
                        FormUtil.setTaskForm("surv_q_opts_id", String.valueOf(surv_q_opts_id));
                        bundle.putInt("surv_ans_id", 777);
                        bundle.putInt("surv_q_opts_id", surv_q_opts_id);
                        bundle.putInt("task_id", Integer.parseInt(TaskForm.TaskId));
                        bundle.putStringArrayList("uri", MultPhotoItems);
                        bundle.putStringArrayList("note", MultNoteItems);

                        FragmentUtils.loadFragment(fm, bundle, FragmentUtils.PHOTO_SRUVEY_PREVIEW);

                    }else {

                        // With no 777 drafts, the drafts already attached to the saved answer by
                        // saveSurveyContent2 are shown.
                        List<survey_answer> data = DataSupport.where("surv_q_id=" + SurvQId + " AND task_id=" + TaskForm.TaskId + " AND task_proc_det_id=" + TaskForm.task_proc_det_id).find(survey_answer.class);
                        if (data.size() > 0) {


                            int ans_id = data.get(0).getSurv_ans_id();
                            Cursor cursor2 = DataSupport.findBySQL("SELECT * FROM survey_answer_image_CP" + " WHERE surv_ans_id = " + ans_id + " AND surv_q_opts_id = " + surv_q_opts_id + " AND task_id= " + TaskForm.TaskId + " AND  survey_answer_image_is_del != 1 ");
                            if (cursor2.getCount() > 0 && cursor2 != null) {


                                if (cursor2.moveToFirst()) {
                                    do {
                                        MultPhotoItems.add(cursor2.getString(cursor2.getColumnIndex("survey_answer_image_uri")));
                                        MultNoteItems.add(cursor2.getString(cursor2.getColumnIndex("survey_answer_image_explan")));


                                    } while (cursor2.moveToNext());
                                }


                                Bundle bundle = new Bundle();
                                FormUtil.setTaskForm("surv_q_opts_id", String.valueOf(surv_q_opts_id));
                                bundle.putInt("surv_ans_id", ans_id);
                                bundle.putInt("surv_q_opts_id", surv_q_opts_id);
                                bundle.putInt("task_id", Integer.parseInt(TaskForm.TaskId));
                                bundle.putStringArrayList("uri", MultPhotoItems);
                                bundle.putStringArrayList("note", MultNoteItems);

                                FragmentUtils.loadFragment(fm, bundle, FragmentUtils.PHOTO_SRUVEY_PREVIEW);

                            } else {

                                Toast.makeText(getActivity(), "目前還沒有照片", Toast.LENGTH_SHORT).show();

                            }

                        }


                    }
                }



            }
        });
        ll.addView(action);
        return ll;
    }

    /**
     * Returns true if any live draft row exists for this option and task under any answer id.
     * Otherwise it checks saved images of the stored answer, online and then local. With no answer
     * row and no drafts it returns false.
     */
    private boolean checkPhoto(int id) {
        Cursor cursor = DataSupport.findBySQL("SELECT * FROM survey_answer_image_cp " + " WHERE surv_q_opts_id = " + id + " AND task_id= " + TaskForm.TaskId + " AND survey_answer_image_is_del != 1  ");
        boolean hasDraft = cursor.getCount() > 0 && cursor != null;
        cursor.close();
        if (hasDraft) {
            return true;
        } else {
            List<survey_answer> data = DataSupport.where("surv_q_id=" + SurvQId + " AND task_id=" + TaskForm.TaskId + " AND task_proc_det_id=" + TaskForm.task_proc_det_id).find(survey_answer.class);
            if (data.size() > 0) {

                int ans_id = data.get(0).getSurv_ans_id();
                Cursor cursor2 = DataSupport.findBySQL("SELECT * FROM survey_answer_image" + " WHERE surv_ans_id = " + ans_id + " AND surv_q_opts_id = " + id + " AND task_id= " + TaskForm.TaskId + " AND  survey_answer_image_is_del != 1 AND survey_answer_image_is_online = 1 ");
                boolean hasOnline = cursor2.getCount() > 0 && cursor2 != null;
                cursor2.close();
                if (hasOnline) {
                    return true;
                } else {
                    Cursor cursor3 = DataSupport.findBySQL("SELECT * FROM survey_answer_image" + " WHERE surv_ans_id = " + ans_id + " AND surv_q_opts_id = " + id + " AND task_id= " + TaskForm.TaskId + " AND  survey_answer_image_is_del != 1 AND survey_answer_image_is_online = 0 ");
                    boolean hasLocal = cursor3.getCount() > 0 && cursor3 != null;
                    cursor3.close();
                    if (hasLocal) {
                        return true;
                    }
                }

            }
        }
        return false;
    }

    /**
     * Walks two levels down. Option rows contain ll2, with no tag, and the input, tagged with the
     * id. Photo rows contain the shoot button, tagged with the id, and the icon, tagged with id
     * times 100000. Only tags whose quotient by 100000 is above 0 are checked, which picks out the
     * icons.
     */
    public void refreshPhotoView() {
        for (int i = 0; i < llQuestContent.getChildCount(); i++) {
            View childAt = llQuestContent.getChildAt(i);
            if (childAt instanceof ViewGroup) {
                for (int j = 0; j < ((ViewGroup) childAt).getChildCount(); j++) {
                    View childchildAt = ((ViewGroup) childAt).getChildAt(j);
                    // photo icons are tagged with option id * 100000
                    if ((childchildAt.getTag() != null) && (Integer.parseInt(childchildAt.getTag().toString()) / 100000 > 0)) {
                        if (checkPhoto(Integer.parseInt(childchildAt.getTag().toString()) / 100000)) {
                            childchildAt.setVisibility(View.VISIBLE);
                        } else {
                            // Only ImageViews are hidden when no photo is found. Any other
                            // matching view is kept visible.
                            if( childchildAt instanceof ImageView) {
                                childchildAt.setVisibility(View.GONE);
                            }else{
                                childchildAt.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        }
    }

}

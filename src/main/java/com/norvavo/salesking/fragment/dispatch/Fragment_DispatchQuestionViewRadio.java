/*
 * Shows one single-choice survey question for a dispatch and saves the user's choice to the
 * LitePal database. On view creation it reads the question's live options and any stored answer,
 * then draws each option as a radio row, with an optional text input and, for photo options, a
 * camera and a preview button. The row views are kept in Answers, which scanRadioButton,
 * getAnswers and getAnswersText all read. A caller then runs saveSurveyContent or
 * saveSurveyContent2 to insert or update the appointment_survey_answer row; the second also keeps
 * the CP image rows linked to that answer. Type 1 makes the view read-only, and refreshPhotoView
 * re-checks the preview buttons on resume and on parent back-stack changes.
 */
package com.norvavo.salesking.fragment.dispatch;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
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
import com.norvavo.salesking.database.dao.DAOFactory;
import com.norvavo.salesking.database.table.appointment_survey_answer;
import com.norvavo.salesking.database.table.appointment_survey_answer_image;
import com.norvavo.salesking.database.table.appointment_survey_answer_image_CP;
import com.norvavo.salesking.database.table.appointment_survey_question_options;
import com.norvavo.salesking.database.table.survey_question_options;
import com.norvavo.salesking.fragment.BaseFragment;
import com.norvavo.salesking.sharedpreferences.UserInfo;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.DialogUtil;
import com.norvavo.salesking.utils.FormUtil;
import com.norvavo.salesking.utils.FragmentUtils;
import com.norvavo.salesking.utils.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

public class Fragment_DispatchQuestionViewRadio extends BaseFragment {
    private static final String TAG = "Fragment_DispatchQuestionViewRadio";
    /**
     * One entry per option, in the order loadQuestContent adds them: element 0 is the option's
     * RadioButton tagged with its option id, and element 1, when present, is the option's
     * EditText. Every reader casts element 0 to RadioButton, so this order must be kept.
     */
    private ArrayList<ArrayList<View>> Answers = new ArrayList<>();
    @BindView(R.id.llQuestContent) LinearLayout llQuestContent;
    @BindView(R.id.tvQuestName) TextView tvQuestName;

    private String SurvQName;
    private int SurvQId;
    /**
     * Set only by the two save methods. getAnswersText uses it to count photo rows, so before the
     * first save it is 0 and only photo rows under 777 can match.
     */
    private int SurvAnsId;
    private int DispatchId;
    private int Loop;
    /**
     * Read from the "type" argument, default 0. Value 1 disables the radio buttons and inputs,
     * leaves out the camera button, and makes the preview button read the non-CP image table.
     */
    int Type;
    /**
     * Set by loadQuestContent to the number of stored answer rows for this question and dispatch.
     */
    int count;
    /**
     * One record reused across saves; once it holds an id, later inserts keep that id instead of
     * taking the new one.
     */
    private appointment_survey_answer answer;
    /**
     * Rebuilt on each preview tap and passed to the preview fragment as "uri" and "note", paired
     * by index with MultNoteItems.
     */
    private ArrayList<String> MultPhotoItems = new ArrayList<>();
    private ArrayList<String> MultNoteItems = new ArrayList<>();
    private final String PHOTO_TYPE ="PHOTO_TYPE_APPOINTMENT_SURVEY";
    private UserInfo userInfo;
    /**
     * Held so onDestroyView can remove the same listener instance that onCreateView added.
     */
    private FragmentManager.OnBackStackChangedListener backStackListener;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstatnceState) {
        view = inflater.inflate(R.layout.fragment_questionview_radio, container, false);
        ButterKnife.bind(this, view);
        LogUtils.SYNCLog(DateUtils.getDateTime(),TAG);
        // Expected keys are loop, surv_q_id, surv_q_name, type and dispatch_id. Without arguments
        // the ids stay 0, and loadQuestContent then queries question 0.
        bundle = getArguments();
        if (bundle != null) {
            Loop = bundle.getInt("loop");
            SurvQId = bundle.getInt("surv_q_id");
            SurvQName = bundle.getString("surv_q_name");
            Type = bundle.getInt("type", 0);
            DispatchId = bundle.getInt("dispatch_id");
        }
        // Runs refreshPhotoView on every change to the parent's back stack, so returning from the
        // photo preview fragment shows or hides the preview buttons to match the stored photos.
        getParentFragmentManager().addOnBackStackChangedListener(backStackListener = new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                refreshPhotoView();
            }

        });
        userInfo = new UserInfo(getActivity());
        // Must run after ButterKnife.bind and after the arguments are read, since it adds views to
        // llQuestContent and filters on SurvQId and DispatchId.
        loadQuestContent(SurvQId, DispatchId);
        // Created empty here; its fields are filled only when a save method runs.
        answer = new appointment_survey_answer();

        DebugUtil.d(TAG, "onCreateView: " + SurvQName);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Example: Loop 3 and name "Color" show "3.Color".
        tvQuestName.setText(String.valueOf(Loop) + "." + SurvQName);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Photos taken in PhotoManagerActivity come back to the activity, not to this fragment, so
        // the resume refresh is what makes a new photo's preview button appear.
        refreshPhotoView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this the listener stays registered on the parent manager and would keep running
        // refreshPhotoView against this fragment's old views.
        getParentFragmentManager().removeOnBackStackChangedListener(backStackListener);
        DebugUtil.d(TAG, "onDestroyView: " + SurvQName);
    }

    /**
     * Inserts an answer row when none exists for this question and the given dispatchId, otherwise
     * updates the stored rows. The lookup filters on the dispatchId argument, while the new row
     * and the update filters use the DispatchId field read from the arguments. Photo counts in the
     * answer text come from appointment_survey_answer_image.
     */
    public void saveSurveyContent(int dispatchId) {//找空的問題填答內容
        List<appointment_survey_answer> appointment_survey_answers = DataSupport.where("surv_q_id=" + SurvQId + " AND dispatch_id=" + dispatchId).find(appointment_survey_answer.class);
        if (appointment_survey_answers.size() == 0) {
            // A fresh id comes from the DAO on every insert, but it is applied only when answer
            // has no id yet.
            SurvAnsId = DAOFactory.getAppointmentSurveyAnswerModel().getMinAppointmentSurveyAnswerId();
            answer.setSurv_ans_loop(Loop);
            if (answer.getSurv_ans_id() == 0) {
                answer.setSurv_ans_id(SurvAnsId);
            }
            answer.setSurv_q_id(SurvQId);
            answer.setSurv_ans_answer(getAnswers());
            // getAnswersText returns "{}" when no entry applies, and that case is stored as an
            // empty string.
            if (getAnswersText(false).equals("{}")) {
                answer.setSurv_ans_text("");
            } else {
                answer.setSurv_ans_text(getAnswersText(false));
            }
            // The user id from preferences is parsed as an int; a non-numeric value throws
            // NumberFormatException and nothing is saved.
            answer.setUser_id(Integer.parseInt(getUserInfo("user_id")));
            answer.setDispatch_id(DispatchId);
            answer.setSurv_ans_created_date(DateUtils.getDateTime());
            answer.setSurv_ans_created_user(Integer.parseInt(getUserInfo("user_id")));
            answer.setSurv_ans_edited_date(DateUtils.getDateTime());
            answer.setSurv_ans_edited_user(Integer.parseInt(getUserInfo("user_id")));
            answer.save();
        } else {//沒空的
            // A non-empty selection rewrites the answer and text of every stored row that matches
            // this question and dispatch, not only the first.
            if (!getAnswers().equals("")) {// 有內容
                // Taken from the first stored row before getAnswersText runs, so its photo count
                // looks under this answer's id.
                SurvAnsId = appointment_survey_answers.get(0).getSurv_ans_id();
                answer.setSurv_ans_answer(getAnswers());
                if (getAnswersText(false).equals("{}")) {
                    answer.setSurv_ans_text("");
                } else {
                    answer.setSurv_ans_text(getAnswersText(false));
                }
                answer.updateAll("surv_q_id = '" + SurvQId + "' AND dispatch_id = '" + DispatchId + "' ");
            } else {//無內容 等於使用者刪除ANSWER
                answer.setSurv_ans_answer("");
                answer.setSurv_ans_text("");
                answer.updateAll("surv_q_id = '" + SurvQId + "' AND dispatch_id = '" + DispatchId + "' ");
            }
        }
    }

    /**
     * Same insert and update flow as saveSurveyContent, but the answer text counts photos in the
     * CP image table and the CP photo rows are kept linked to the answer id. Here dispatch_id is
     * compared as a quoted value.
     */
    public void saveSurveyContent2(int dispatchId) {//找空的問題填答內容
        List<appointment_survey_answer> appointment_survey_answers = DataSupport.where("surv_q_id=" + SurvQId + " AND dispatch_id= '" + dispatchId + "' " ).find(appointment_survey_answer.class);
        if (appointment_survey_answers.size() == 0) {
            SurvAnsId = DAOFactory.getAppointmentSurveyAnswerModel().getMinAppointmentSurveyAnswerId();
            answer.setSurv_ans_loop(Loop);
            if (answer.getSurv_ans_id() == 0) {
                answer.setSurv_ans_id(SurvAnsId);
            }
            answer.setSurv_q_id(SurvQId);
            answer.setSurv_ans_answer(getAnswers());
            if (getAnswersText(true).equals("{}")) {
                answer.setSurv_ans_text("");
            } else {
                answer.setSurv_ans_text(getAnswersText(true));
            }
            answer.setUser_id(Integer.parseInt(getUserInfo("user_id")));
            answer.setDispatch_id(DispatchId);
            answer.setSurv_ans_created_date(DateUtils.getDateTime());
            answer.setSurv_ans_created_user(Integer.parseInt(getUserInfo("user_id")));
            answer.setSurv_ans_edited_date(DateUtils.getDateTime());
            answer.setSurv_ans_edited_user(Integer.parseInt(getUserInfo("user_id")));
            answer.save();
            // Every CP photo row of the selected option in this dispatch is relinked to the new
            // answer id, so the photos follow the answer once it is saved. Empty parts are
            // skipped, since an empty selection still splits into one empty string.
            String[] answerList = getAnswers().split(",");
            for (int i=0;i< answerList.length; i++){//照片相關與答案同存CP
                ContentValues values= new ContentValues();
                values.put("surv_ans_id", SurvAnsId);
                if(!answerList[i].isEmpty()) {
                    DataSupport.updateAll(appointment_survey_answer_image_CP.class, values, " surv_q_opts_id = " + answerList[i] + " AND dispatch_id = " + DispatchId);
                }
            }
        } else {//有內容

            // With a stored row and a selection, it first flags the photos of options that are no
            // longer chosen as deleted, then links the chosen option's photos to the stored answer
            // id, and only then writes the answer.
            if (!getAnswers().equals("")) {// 有內容
                SurvAnsId = appointment_survey_answers.get(0).getSurv_ans_id();
                String ans=appointment_survey_answers.get(0).getSurv_ans_answer();
                // The stored answer is empty after an earlier clear, and then there is nothing to
                // flag.
                if(ans.length()>0) {
                    String[] answerList = ans.split(",");
                    for( int i=0;i<answerList.length;i++){//刪除取消選取的照片
                        // Wrapping both sides in commas makes this a whole-id match. Example:
                        // stored "12" and current "123" give ",123," which does not contain
                        // ",12,", so option 12's photos are flagged; a plain contains would have
                        // matched.
                        if(!("," + getAnswers() + ",").contains("," + answerList[i] + ",")) {
                            // A new object with only the delete flag set; updateAll writes that
                            // flag to the CP rows of this answer, option and dispatch.
                            appointment_survey_answer_image_CP photoAction = new appointment_survey_answer_image_CP();
                            photoAction.setSurvey_answer_image_is_del(1);
                            photoAction.updateAll(" surv_ans_id = " + SurvAnsId+" AND surv_q_opts_id = " + answerList[i] + " AND dispatch_id = " + DispatchId);
                        }
                    }
                }
                if(!getAnswers().trim().equals("")){ //set Photo answerId same as answer (answer set uncertain)
                    // Relinks every CP row of the chosen option in this dispatch to the stored
                    // answer id, including rows still under 777 from the camera button.
                    String[] answerList = getAnswers().split(",");
                    for (int k=0;k< answerList.length; k++){//取消或選取後，還留下來的照片
                        ContentValues values= new ContentValues();
                        values.put("surv_ans_id",SurvAnsId);
                        DataSupport.updateAll(appointment_survey_answer_image_CP.class,values, " surv_q_opts_id = " + answerList[k] + " AND dispatch_id = " + DispatchId);
                    }
                }
                // The text is built after the relinking above, so the photo count in
                // getAnswersText(true) already sees those rows under SurvAnsId.
                answer.setSurv_ans_answer(getAnswers());
                if (getAnswersText(true).equals("{}")) {
                    answer.setSurv_ans_text("");
                } else {
                    answer.setSurv_ans_text(getAnswersText(true));
                }
                answer.updateAll("surv_q_id = '" + SurvQId + "' AND dispatch_id = '" + DispatchId+ "'");
            } else {//無內容 等於使用者刪除ANSWER
                answer.setSurv_ans_answer("");
                answer.setSurv_ans_text("");
                answer.updateAll("surv_q_id = '" + SurvQId + "' AND dispatch_id = '" + DispatchId+ "'");
            }
        }
    }

    /**
     * Returns the tag, which is the option id as a string, of a checked radio button, or "" when
     * none is checked. If several were checked, the last one in list order wins.
     */
    public String getAnswers() {
        String answer = "";
        // sum answer
        for (int i = 0; i < Answers.size(); i++) {
            RadioButton check = (RadioButton) Answers.get(i).get(0);
            if(check.isChecked()) {
                answer =check.getTag().toString();
            }
        }
        return answer.toString();
    }

    /**
     * Builds a JSON object keyed by the checked option's id. An option with an input maps to its
     * text, or to "no_answer" when the text is blank. A photo-upload option without an input maps
     * to "no_photo" when it has no live photo row, and to "" otherwise. Any other option adds
     * nothing, which gives "{}". The CP flag picks which image table is counted.
     */
    public String getAnswersText(boolean CP) {
        final JSONObject AnswersText = new JSONObject();
        try {
            for (int i = 0; i < Answers.size(); i++) {
                ArrayList<View> titleAnswers = Answers.get(i);
                RadioButton check = (RadioButton) titleAnswers.get(0);
                if (check.isChecked()) {
                    // More than one element means the option row has an EditText after its radio
                    // button.
                    if (titleAnswers.size() > 1) {
                        for (int j = 1; j < titleAnswers.size(); j++) {
                            EditText edit = ((EditText) titleAnswers.get(j));
                            String editAns=edit.getText().toString();
                            // Whitespace-only text counts as blank. Example: "  " on option 12
                            // gives {"12":"no_answer"}. Each put under the same key replaces the
                            // last, so the final put of editAns is what stays.
                            if(editAns.trim().equals("")){
                                editAns="no_answer";
                                AnswersText.put(check.getTag().toString(), "no_answer");
                            }else {
                                AnswersText.put(check.getTag().toString(), edit.getText().toString());
                            }
                            AnswersText.put(check.getTag().toString(), editAns);
                        }
                    } else if (titleAnswers.size() == 1) { //grab Photo Answers
                        // Checks survey_question_options for a live upload option with this id and
                        // no input placeholder in its name; only such options get a photo entry.
                        int optionCount = DataSupport.
                                where("surv_q_id = '" + SurvQId + "' AND surv_q_opts_id = '" + check.getTag().toString() + " ' AND surv_q_opts_is_del = 0 AND surv_q_opts_upload = 1 AND surv_q_opts_name NOT LIKE '%{@input%' ").count(survey_question_options.class);
                        if (optionCount >= 1) {
                            Class photo=CP?appointment_survey_answer_image_CP.class:appointment_survey_answer_image.class;
                            // Counts non-deleted photo rows under the current answer id or under
                            // 777, the id the camera button hands to PhotoManagerActivity.
                            // Example: two live CP photos for option 12 give photoCount 2, so the
                            // value is "".
                            int photoCount = DataSupport.where("(surv_ans_id = "+SurvAnsId+" OR surv_ans_id = 777 ) AND surv_q_opts_id =" + check.getTag().toString()+" AND dispatch_id="+ DispatchId +" AND  survey_answer_image_is_del != 1 ").count(photo);
                            if(photoCount<1){
                                AnswersText.put(check.getTag().toString(), "no_photo");
                            }else{
                                AnswersText.put(check.getTag().toString(), "");
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
        }
        // A JSONException ends the loop, and the object built so far is returned.
        return AnswersText.toString();
    }




    /**
     * Builds one option's view: a vertical layout with the radio-and-label row at index 0 and,
     * when the name has a placeholder, an input below it. It also adds the option's views to
     * Answers. Answer is loadQuestContent's readStep, holding the stored answer as surv_q_opts_id
     * and the stored text as surv_ans_text, or empty when nothing is stored.
     */
    private View newOption(String Name, int OptionId, JSONObject Answer) {
        ArrayList<String> tmp = new ArrayList<>();
        JSONObject tt = null;
        String OptionsId = "";
        String Text;
        try {
            // With an empty Answer this first getString throws, leaving tt null. The prefill step
            // later then throws too and is caught, so the input stays blank.
            OptionsId = Answer.getString("surv_q_opts_id");
            tt = new JSONObject(Answer.getString("surv_ans_text"));

            Iterator<String> iter = tt.keys();
            if (!iter.hasNext()) {
                tmp.add("");
            }
            while (iter.hasNext()) {
                String key = iter.next();
                Text = tt.getString(key);
                tmp.add(Text);
            }
        } catch (JSONException ex) {
        }
        // String.split drops trailing empty strings, so without this space a name ending in a
        // placeholder would split into one piece and get no input.
        String title = Name + " ";
        ArrayList<View> Views = new ArrayList<>();
        LinearLayout ll = new LinearLayout(getActivity());
        ll.setOrientation(LinearLayout.VERTICAL);
        LinearLayout llRow = new LinearLayout(getActivity());
        llRow.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams llrowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        final RadioButton Check = new RadioButton(getActivity());
        // The tag is the option id as an Integer; getAnswers and getAnswersText read it through
        // toString.
        Check.setTag(OptionId);
        if (Type == 1) {
            Check.setEnabled(false);
        }
        // Each radio button sits in its own layout rather than in a RadioGroup, so scanRadioButton
        // must uncheck the others by hand.
        Check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scanRadioButton(Check);
            }
        });
        llRow.addView(Check);
        try {
            // The stored answer is compared as a string, so stored "12" checks option 12. With an
            // empty Answer the lookup throws and no button is checked.
            if (Answer.getString("surv_q_opts_id").equals(String.valueOf(OptionId))) {
                Check.setChecked(true);
            }
        } catch (JSONException e) {
        }
        Views.add(Check);
        final EditText input = new EditText(getActivity());
        String[] arr_options;
        // The option name is split at its placeholder; the text pieces go into the row and the
        // one input is placed after the first piece unless it is the last. The kind of
        // placeholder decides the input type. Example: "Other {@input@}" with the trailing space
        // gives two pieces, "Other " and " ".
        if (title.contains("{@input@}")) {
            arr_options = title.split("\\{@input@\\}");
        } else if (title.contains("{@input:num@}")) {
            arr_options = title.split("\\{@input:num@\\}");
            // Numeric placeholder: digits with an optional sign and decimal point.
            input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } else if (title.contains("{@input:date@}")) {
            arr_options = title.split("\\{@input:date@\\}");
            // Not focusable, so no keyboard opens; a tap opens the date dialog, which is given
            // this input to fill.
            input.setFocusable(false);
            input.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.showDateDialog0(activity, input, null);
                }
            });
        } else if (title.contains("{@input:time@}")) {
            arr_options = title.split("\\{@input:time@\\}");
            // 24 hours with colon style. eg. 18:30
            input.setKeyListener(DigitsKeyListener.getInstance("0123456789:"));
            input.setInputType(InputType.TYPE_CLASS_DATETIME);
        } else {
            // No known placeholder: the split yields the whole title as one piece, and no input is
            // added.
            arr_options = title.split("\\{@input@\\}");

        }
        // Each text piece is added to the row, and the row is moved back to index 0 of ll, so it
        // stays above the input added later.
        for (int i = 0; i < arr_options.length; i++) {
            TextView tvOptions = new TextView(getActivity());
            tvOptions.setTextColor(res.getColor(R.color.DeepBlack));
            tvOptions.setTextSize(18);
            tvOptions.setText(arr_options[i] + "\n");
            llRow.addView(tvOptions);
            ll.removeView(llRow);
            ll.addView(llRow, 0);
            if (arr_options.length >= 1) {
                // The input goes after the first piece that is not the last one; the parent check
                // stops a second add. Example: a name with two placeholders splits into three
                // pieces, but gets a single input, after the first piece.
                if (i == arr_options.length - 1 || input.getParent() != null) {
                } else {
                    if (Type == 1) {
                        input.setEnabled(false);
                        input.setFocusable(false);
                    }
                    DisplayMetrics metrics = new DisplayMetrics();
                    activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    int width = metrics.widthPixels;
                    // The input is one third of the screen width; a 1080-pixel screen gives 360.
                    int mywidth = width / 3;
                    // The option id as tag is the key used to find this input's stored text.
                    input.setTag(OptionId);
                    input.setWidth(mywidth);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        input.setBackground(res.getDrawable(R.drawable.style_board));
                    }
                    LinearLayout.LayoutParams ll_params = new LinearLayout.LayoutParams(mywidth, LinearLayout.LayoutParams.MATCH_PARENT);
                    ll_params.setMargins(100, 0, 100, 0);
                    ll.addView(input, ll_params);
                    try {
                        String ori = Answer.getString("surv_ans_text");
                        JSONObject object = new JSONObject(ori);
                        // Stored values "null" or "no_answer" show as blank. The lookup is keyed
                        // by option id, so only the option saved in the text gets its input
                        // filled; for the others getString throws on the missing key and the input
                        // stays empty.
                        if (tt.getString(String.valueOf(input.getTag())).equals("null") || tt.getString(String.valueOf(input.getTag())).contains("no_answer")) {
                            input.setText("");
                        } else {
                            input.setText(tt.getString(String.valueOf(input.getTag())));
                        }
                    } catch (JSONException e) {
                    }
                    // Added after the radio button, so this option's Answers entry has two
                    // elements, which getAnswersText uses to tell input options apart.
                    Views.add(input);
                }
            }
        }
        Answers.add(Views);

        return ll;
    }

    /**
     * Unchecks every option's radio button, then checks the clicked one, so only one choice is
     * shown at a time.
     */
    private void scanRadioButton(RadioButton newButton) {

        for (int i = 0; i < Answers.size(); i++) {
            RadioButton check = (RadioButton) Answers.get(i).get(0);
            check.setChecked(false);
        }
        newButton.setChecked(true);

    }

    /**
     * Reads the question's non-deleted options and the stored answer for this dispatch, then adds
     * each option's view, followed by a photo row for upload options, to llQuestContent in query
     * order.
     */
    private void loadQuestContent(int SurvQId, int DispatchId) {
        // Cleared first so a second load does not keep entries for old views.
        Answers.clear();

        List<appointment_survey_question_options> options = DataSupport.where("appointment_surv_q_id = ? AND appointment_surv_q_opts_is_del = 0", String.valueOf(SurvQId)).find(appointment_survey_question_options.class);
        LinearLayout ll = new LinearLayout(activity);
        ll.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ll.setLayoutParams(params);
        JSONObject readStep = new JSONObject();
        // Only the first stored row is used to build readStep.
        List<appointment_survey_answer> appointment_survey_answers = DataSupport.where("surv_q_id="+SurvQId + " AND dispatch_id =" + DispatchId).find(appointment_survey_answer.class);
        count = appointment_survey_answers.size();
        try {
            if (appointment_survey_answers.size() > 0) {
                readStep = new JSONObject();
                readStep.put("surv_q_opts_id", appointment_survey_answers.get(0).getSurv_ans_answer());
                // The stored text goes through a throwaway EditText and back to a string before it
                // is put into readStep.
                EditText tmpQ = new EditText(getActivity());
                tmpQ.setText(appointment_survey_answers.get(0).getSurv_ans_text());
                readStep.put("surv_ans_text", tmpQ.getText().toString());
            }
        } catch (JSONException e) {
        }
        // With no options nothing is added and isLoad stays false.
        if (options != null && options.size() > 0) {
            try {
                for (appointment_survey_question_options option : options) {
                    int appointment_surv_q_opts_id = option.getAppointment_surv_q_opts_id();
                    String appointment_surv_q_opts_name = option.getAppointment_surv_q_opts_name();
                    int upload=option.getAppointment_surv_q_opts_upload();
                    View newOption = newOption(appointment_surv_q_opts_name, appointment_surv_q_opts_id, readStep);
                    llQuestContent.addView(newOption);
                    if (upload == 1) {
                        View photoview = photoview(appointment_surv_q_opts_id);
                        llQuestContent.addView(photoview);
                    }
                }
                // Reached only when every option was added; an exception in any option stops the
                // loop, is logged through DebugUtil.c, and leaves isLoad false.
                isLoad = true;
            } catch (Exception e) {
                DebugUtil.c(e);
            }
        }
    }

    boolean isLoad;

    /**
     * Builds an option's photo row: a camera button, left out when Type is 1, and a preview
     * button. The preview button's tag is 100000 times the option id, which lets refreshPhotoView
     * find it and get the id back; option 12 gives 1200000, and 1200000 / 100000 = 12.
     */
    private View photoview(final int surv_q_opts_id) {
        LinearLayout ll = new LinearLayout(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(100, 15, 100, 70);
        ll.setLayoutParams(params);
        final ImageView iv = new ImageView(getActivity());
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params1.setMargins(0, 0, 50, 0);
        iv.setLayoutParams(params1);
        iv.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.mipmap.btn_shoot, null));
        iv.setTag(surv_q_opts_id);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), PhotoManagerActivity.class);
                // The task form flags are set before the photo screen starts, and the screen gets
                // a limit of 10, the fixed answer id 777, the option id, and the dispatch id as a
                // string. It is started from the activity with request code 1, so the result is
                // delivered to the activity.
                FormUtil.setTaskForm("multshoot", "true");
                FormUtil.setTaskForm("take_photo", "dispatch");
                intent.putExtra("limit", 10);
                intent.putExtra("surv_ans_id", 777);
                intent.putExtra("surv_q_opts_id", surv_q_opts_id);
                intent.putExtra("dispatch_id", String.valueOf(DispatchId));
                intent.putExtra("PHOTO_TYPE", PHOTO_TYPE);
                getActivity().startActivityForResult(intent, 1);
            }
        });
        if (Type != 1)
            ll.addView(iv);

        final ImageView btnPhoto = new ImageView(getActivity());
        btnPhoto.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.mipmap.action_photo, null));
        btnPhoto.setTag(100000*surv_q_opts_id);
        // The starting visibility comes from checkPhoto; refreshPhotoView updates it later.
        if(checkPhoto(surv_q_opts_id)){
            btnPhoto.setVisibility(View.VISIBLE);
        } else {
            btnPhoto.setVisibility(View.GONE);
        }
        btnPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared so each tap shows only the rows found now.
                MultPhotoItems.clear();
                MultNoteItems.clear();
                // Read-only mode uses the stored answer's rows in appointment_survey_answer_image:
                // online rows first, as remote URLs, then offline rows, as local URIs, and a toast
                // when there are none. With no stored answer the tap does nothing.
                if (Type == 1) {
                    List<appointment_survey_answer> appointment_survey_answers = DataSupport.where("surv_q_id="+SurvQId + " AND dispatch_id =" + DispatchId).find(appointment_survey_answer.class);
                    if (appointment_survey_answers.size() > 0) {
                        int SurvAnsId=appointment_survey_answers.get(0).getSurv_ans_id();
                        Cursor cursor = DataSupport.findBySQL("SELECT * FROM appointment_survey_answer_image WHERE surv_ans_id = "+SurvAnsId+" AND surv_q_opts_id = "+surv_q_opts_id+" AND dispatch_id= "+DispatchId+" AND  survey_answer_image_is_del != 1 AND survey_answer_image_is_online = 1 ");
                        if (cursor.getCount()>0 && cursor != null) {
                            if (cursor.moveToFirst()){
                                do {
                                    // The URL is SURVEYPHOTOURL followed by
                                    // company/year/month/large/name.ext, each part taken from the
                                    // user info or from the row.
                                    String url = AppUtils.SURVEYPHOTOURL+userInfo.getUserInfo("com_ename")+"/"+
                                            cursor.getString(cursor.getColumnIndex("survey_answer_image_year"))+"/"+
                                            cursor.getString(cursor.getColumnIndex("survey_answer_image_month"))+"/large/"+
                                            cursor.getString(cursor.getColumnIndex("survey_answer_image_name"))+"."+
                                            cursor.getString(cursor.getColumnIndex("survey_answer_image_ext"));
                                    MultPhotoItems.add(url);
                                    MultNoteItems.add(cursor.getString(cursor.getColumnIndex("survey_answer_image_explan")));
                                } while (cursor.moveToNext());
                            }
                            Bundle bundle = new Bundle();
                            FormUtil.setTaskForm("surv_q_opts_id", String.valueOf(surv_q_opts_id));
                            bundle.putInt("surv_ans_id", SurvAnsId);
                            bundle.putInt("surv_q_opts_id", surv_q_opts_id);
                            bundle.putInt("dispatch_id", DispatchId);
                            bundle.putInt("type", 1);
                            bundle.putStringArrayList("uri", MultPhotoItems);
                            bundle.putStringArrayList("note", MultNoteItems);
                            // The preview gets type 1 as well, along with the answer, option and
                            // dispatch ids and the paired uri and note lists.
                            FragmentUtils.loadFragment(fm, bundle, FragmentUtils.PHOTO_DISPATCH_APPOINTMENT_SRUVEY_PREVIEW);
                        }else{
                            Cursor cursor0 = DataSupport.findBySQL("SELECT * FROM appointment_survey_answer_image WHERE surv_ans_id = "+SurvAnsId+" AND surv_q_opts_id = "+surv_q_opts_id+" AND dispatch_id= "+DispatchId+" AND  survey_answer_image_is_del != 1 AND survey_answer_image_is_online = 0 ");
                            if(cursor0.getCount()>0 && cursor0 != null) {
                                if (cursor0.moveToFirst()){
                                    do {
                                        MultPhotoItems.add(cursor0.getString(cursor0.getColumnIndex("survey_answer_image_uri")));
                                        MultNoteItems.add(cursor0.getString(cursor0.getColumnIndex("survey_answer_image_explan")));
                                    } while (cursor0.moveToNext());
                                }
                                Bundle bundle = new Bundle();
                                FormUtil.setTaskForm("surv_q_opts_id", String.valueOf(surv_q_opts_id));
                                bundle.putInt("surv_ans_id", SurvAnsId);
                                bundle.putInt("surv_q_opts_id", surv_q_opts_id);
                                bundle.putInt("dispatch_id", DispatchId);
                                bundle.putInt("type", 1);
                                bundle.putStringArrayList("uri", MultPhotoItems);
                                bundle.putStringArrayList("note", MultNoteItems);
                                FragmentUtils.loadFragment(fm, bundle, FragmentUtils.PHOTO_DISPATCH_APPOINTMENT_SRUVEY_PREVIEW);

                            }else{
                                Toast.makeText(getActivity(), "該題沒有照片", Toast.LENGTH_SHORT).show();//無攝影
                            }
                        }
                    }
                } else {//未儲存CP 的照片，如果是ＣＰ的，就不會有在Answer資料表的，需要到ＣＰ
                    // In edit mode it first looks for CP rows still under 777, meaning photos
                    // taken but not yet linked to a saved answer, and passes 777 on to the
                    // preview.
                    Cursor  cursor = DataSupport.findBySQL("SELECT * FROM appointment_survey_answer_image_CP WHERE surv_ans_id = "+777+" AND surv_q_opts_id ="+surv_q_opts_id+" AND dispatch_id ="+DispatchId+" AND  survey_answer_image_is_del != 1 ");
                    if(cursor.getCount()>0 && cursor != null) {
                            if (cursor.moveToFirst()){
                                do {
                                    MultPhotoItems.add(cursor.getString(cursor.getColumnIndex("survey_answer_image_uri")));
                                    MultNoteItems.add(cursor.getString(cursor.getColumnIndex("survey_answer_image_explan")));
                                } while (cursor.moveToNext());
                            }
                            Bundle bundle = new Bundle();
                            FormUtil.setTaskForm("surv_q_opts_id", String.valueOf(surv_q_opts_id));
                            bundle.putInt("surv_ans_id", 777);
                            bundle.putInt("surv_q_opts_id", surv_q_opts_id);
                            bundle.putInt("dispatch_id", DispatchId);
                            bundle.putStringArrayList("uri", MultPhotoItems);
                            bundle.putStringArrayList("note", MultNoteItems);
                            FragmentUtils.loadFragment(fm, bundle, FragmentUtils.PHOTO_DISPATCH_APPOINTMENT_SRUVEY_PREVIEW);

                    }else{
                        // With no unlinked photos it falls back to the CP rows linked to the
                        // stored answer's id, shows a toast when there are none, and does nothing
                        // when no answer is stored.
                        List<appointment_survey_answer> appointment_survey_answers = DataSupport.where("surv_q_id="+SurvQId + " AND dispatch_id=" + DispatchId).find(appointment_survey_answer.class);
                        if (appointment_survey_answers.size() > 0) {
                            int SurvAnsId=appointment_survey_answers.get(0).getSurv_ans_id();
                            Cursor cursor0 = DataSupport.findBySQL("SELECT * FROM appointment_survey_answer_image_CP WHERE surv_ans_id = "+SurvAnsId+" AND surv_q_opts_id = "+surv_q_opts_id+" AND dispatch_id = "+DispatchId+" AND  survey_answer_image_is_del != 1 ");
                            if(cursor0.getCount()>0 && cursor0 != null) {
                                if (cursor0.moveToFirst()){
                                    do {
                                        MultPhotoItems.add(cursor0.getString(cursor0.getColumnIndex("survey_answer_image_uri")));
                                        MultNoteItems.add(cursor0.getString(cursor0.getColumnIndex("survey_answer_image_explan")));
                                    } while (cursor0.moveToNext());
                                }
                                Bundle bundle = new Bundle();
                                FormUtil.setTaskForm("surv_q_opts_id", String.valueOf(surv_q_opts_id));
                                bundle.putInt("surv_ans_id", SurvAnsId);
                                bundle.putInt("surv_q_opts_id", surv_q_opts_id);
                                bundle.putInt("dispatch_id", DispatchId);
                                bundle.putStringArrayList("uri", MultPhotoItems);
                                bundle.putStringArrayList("note", MultNoteItems);
                                FragmentUtils.loadFragment(fm, bundle, FragmentUtils.PHOTO_DISPATCH_APPOINTMENT_SRUVEY_PREVIEW);
                            }else{
                                Toast.makeText(getActivity(), "目前還沒有照片", Toast.LENGTH_SHORT).show();//無攝影
                            }
                        }
                    }
                }

            }

        });
        ll.addView(btnPhoto);

        return ll;
    }

    /**
     * True when the option has any non-deleted CP photo row in this dispatch, whatever its answer
     * id. Otherwise it checks the stored answer's online and then offline image rows. It returns
     * false when no answer is stored.
     */
    private boolean checkPhoto(int surv_q_opts_id) {  //檢查是否有儲存照片Key，有就直接顯示相機圖示
        Cursor cursor = DataSupport.findBySQL("SELECT * FROM appointment_survey_answer_image_CP  WHERE surv_q_opts_id = "+surv_q_opts_id+" AND dispatch_id= "+DispatchId+" AND survey_answer_image_is_del != 1  ");
        boolean hasCp = cursor.getCount()>0;
        cursor.close();
        if(hasCp) {
            return true;
        }else{
            List<appointment_survey_answer> appointment_survey_answers = DataSupport.where("surv_q_id="+SurvQId + " AND dispatch_id =" + DispatchId).find(appointment_survey_answer.class);
            if(appointment_survey_answers.size()>0){
                int SurvAnsId=appointment_survey_answers.get(0).getSurv_ans_id();
                Cursor cursor1 = DataSupport.findBySQL("SELECT * FROM appointment_survey_answer_image WHERE surv_ans_id = "+SurvAnsId+" AND surv_q_opts_id = "+surv_q_opts_id+" AND dispatch_id= "+DispatchId+" AND  survey_answer_image_is_del != 1 AND survey_answer_image_is_online = 1 ");
                boolean hasOnline = cursor1.getCount()>0;
                cursor1.close();
                if(hasOnline) {
                    return true;
                }else{
                    Cursor cursor2 = DataSupport.findBySQL("SELECT * FROM appointment_survey_answer_image WHERE surv_ans_id = "+SurvAnsId+" AND surv_q_opts_id = "+surv_q_opts_id+" AND dispatch_id= "+DispatchId+" AND  survey_answer_image_is_del != 1 AND survey_answer_image_is_online = 0 ");
                    boolean hasOffline = cursor2.getCount()>0;
                    cursor2.close();
                    if(hasOffline){
                        return true;
                    }else{
                        return false;
                    }
                }
            }else{
                return false;
            }
        }
    }

    /**
     * Goes through each child layout of llQuestContent and their direct children. A view counts as
     * a preview button when its integer tag divided by 100000 is above 0. Input tags are bare
     * option ids, so ids below 100000 give 0 and those inputs are skipped.
     */
    public void refreshPhotoView(){ //print photo view button
        for(int i = 0; i < llQuestContent.getChildCount(); i++){
            View child = llQuestContent.getChildAt(i);
            if(child instanceof ViewGroup){
                for(int j = 0; j < ((ViewGroup) child).getChildCount(); j++){
                    View photoChild = ((ViewGroup) child).getChildAt(j);
                    // Every tag this fragment sets on these children is an Integer, so the parse
                    // gets a number.
                    if(photoChild.getTag()!=null && Integer.parseInt(photoChild.getTag().toString()) / 100000 > 0){
                        if(checkPhoto(Integer.parseInt(photoChild.getTag().toString())/100000)){
                            photoChild.setVisibility(View.VISIBLE);
                        }else{
                            // A matched ImageView is hidden when checkPhoto finds no photos; any
                            // other matched view is left visible.
                            if(photoChild instanceof ImageView){
                                photoChild.setVisibility(View.GONE);
                            }else{
                                photoChild.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        }
    }
}

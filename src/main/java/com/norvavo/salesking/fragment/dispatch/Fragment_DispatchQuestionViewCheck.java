/*
 * Shows one multiple-choice survey question for a dispatch as checkbox rows, restores any saved
 * answer, and writes the selection back through LitePal. onCreateView reads the question
 * arguments, and loadQuestContent then builds a row for each option with newOption, plus a photo
 * row from photoview for options flagged for upload. Each row's CheckBox and optional EditText are
 * recorded in Answers, which getAnswers and getAnswersText read when saveSurveyContent or
 * saveSurveyContent2 persists the answer. saveSurveyContent2 also re-points or soft-deletes rows
 * in appointment_survey_answer_image_CP to match the current selection. Photo indicators are
 * recomputed by refreshPhotoView on resume and on every back-stack change, and Type 1 turns the
 * whole question read-only.
 */
package com.norvavo.salesking.fragment.dispatch;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

/**
 * A checkbox question fragment whose state lives partly in its views (checkbox checks, input
 * texts, view tags) and partly in the database, so the save methods must be called while the views
 * still exist.
 */
public class Fragment_DispatchQuestionViewCheck extends BaseFragment {

    private final String TAG = Fragment_DispatchQuestionViewCheck.class.getSimpleName();
    /**
     * Sent as the PHOTO_TYPE extra when the shoot button opens PhotoManagerActivity.
     */
    private final String PHOTO_TYPE = "PHOTO_TYPE_APPOINTMENT_SURVEY";
    private UserInfo userInfo;

    @BindView(R.id.tvQuestName) TextView tvQuestName;
    @BindView(R.id.llQuestContent) LinearLayout llQuestContent;

    /**
     * DispatchId, SurvQId and Loop come from the arguments. SurvAnsId stays 0 until a save method
     * sets it, and getAnswersText uses it to count images.
     */
    private int DispatchId, SurvAnsId, SurvQId, Loop;
    private String SurvQName;
    /**
     * count holds the number of saved answer rows found at load, and isLoad becomes true only when
     * every option row was built without an exception. A Type of 1 disables checkboxes and inputs
     * and hides the shoot button.
     */
    int count, Type;
    boolean isLoad = false;
    /**
     * One record instance, created in onCreateView, that both save methods fill and then insert or
     * use as the source of updateAll.
     */
    private appointment_survey_answer answer;
    /**
     * One list per option, in display order. Index 0 is the CheckBox tagged with the option id,
     * and any later entry is that option's EditText; newOption adds at most one.
     */
    private ArrayList<ArrayList<View>> Answers = new ArrayList<ArrayList<View>>();
    /**
     * Filled on each photo-indicator click and handed to the preview fragment as "uri", while
     * MultNoteItems goes as "note"; both are cleared at the start of every click.
     */
    private ArrayList<String> MultPhotoItems = new ArrayList<String>();
    private ArrayList<String> MultNoteItems = new ArrayList<String>();
    /**
     * Kept in a field so onDestroyView can remove the same listener instance it registered.
     */
    private FragmentManager.OnBackStackChangedListener backStackListener;

    @Override
    public void onStart() {
        super.onStart();
        // The title is the loop number, a dot and the question name, so Loop 3 and name "Color"
        // give "3.Color".
        tvQuestName.setText(String.valueOf(Loop) + "." + SurvQName);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_questionview_check, container, false);
        ButterKnife.bind(this, view);
        LogUtils.SYNCLog(DateUtils.getDateTime(),"Fragment_DispatchQuestionViewCheck");
        // Missing arguments leave the ints at 0 and SurvQName null, and a missing "type" gives 0,
        // which means editable.
        bundle = getArguments();
        if(bundle != null) {
            Loop = bundle.getInt("loop");
            SurvQId = bundle.getInt("surv_q_id");
            SurvQName = bundle.getString("surv_q_name");
            Type = bundle.getInt("type",0);
            DispatchId = bundle.getInt("dispatch_id");
        }
        // Every back-stack change re-runs the photo checks, so indicators update once a fragment
        // pushed from this one is popped.
        getParentFragmentManager().addOnBackStackChangedListener(backStackListener = new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                refreshPhotoView();
            }
        });
        userInfo = new UserInfo(getActivity());
        // Must run after ButterKnife.bind, because it adds rows to the bound llQuestContent.
        loadQuestContent(SurvQId, DispatchId);
        answer = new appointment_survey_answer();
        DebugUtil.d(TAG, "onCreateView: " + SurvQName);
        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
        refreshPhotoView();
    }

    /**
     * Loads the non-deleted options for the question and the saved answers for the question and
     * dispatch, using only the first saved row. It packs that row into jsonObj as surv_q_opts_id
     * (the stored comma list of checked ids) and surv_ans_text (the stored JSON text keyed by
     * option id), which newOption reads back.
     */
    private void loadQuestContent(int q_id, int dispatch_id) {
        Answers.clear();
        List<appointment_survey_question_options> appointment_survey_question_options_list = DataSupport.where("appointment_surv_q_id = ? AND appointment_surv_q_opts_is_del = 0",String.valueOf(q_id)).find(appointment_survey_question_options.class);
        List<appointment_survey_answer> answerlist = DataSupport.where("surv_q_id="+q_id+" AND dispatch_id ="+dispatch_id).find(appointment_survey_answer.class);
        count = answerlist.size();
        JSONObject jsonObj = new JSONObject();
        // With no saved answer jsonObj stays empty, so each getString in newOption throws, the
        // exception is caught, and every box starts unchecked with an empty input.
        if (answerlist.size() > 0) {
            try {
                jsonObj = new JSONObject();
                jsonObj.put("surv_q_opts_id", answerlist.get(0).getSurv_ans_answer());
                EditText input = new EditText(getActivity());
                input.setText(answerlist.get(0).getSurv_ans_text());//輸入欄位顯示已儲存的答案
                jsonObj.put("surv_ans_text", input.getText().toString());
            } catch (JSONException e) {
            }
        }

        // Each option adds its own row, and options whose upload flag is 1 add a photo row
        // directly after it. llQuestContent therefore holds option rows and photo rows interleaved
        // in option order.
        if (appointment_survey_question_options_list != null) {
            if (0 < appointment_survey_question_options_list.size()) {
                try {
                    for (appointment_survey_question_options appointment_survey_question_options_source : appointment_survey_question_options_list) {

                        int id = appointment_survey_question_options_source.getAppointment_surv_q_opts_id();
                        String name = appointment_survey_question_options_source.getAppointment_surv_q_opts_name();
                        int photo = appointment_survey_question_options_source.getAppointment_surv_q_opts_upload();

                        llQuestContent.addView(newOption(name, id, jsonObj));
                        if (photo == 1) {
                            llQuestContent.addView(photoview(id));
                        }

                    }
                    isLoad = true;
                } catch (Exception e) {
                    DebugUtil.c(e);
                }
            }
        }

    }

    /**
     * Joins the tags of the checked boxes in option order, each followed by a comma, so options 12
     * and 15 checked give "12,15," and none gives "". saveSurveyContent2 depends on that trailing
     * comma in its contains check.
     */
    public String getAnswers() {
        StringBuffer sbAllCheck = new StringBuffer("");
        for (int i = 0; i < Answers.size(); i++) {
            ArrayList<View> Answer = Answers.get(i);
            CheckBox check = (CheckBox) Answer.get(0);
            if (check.isChecked()) {
                sbAllCheck.append(check.getTag().toString() + ",");
            }
        }
        return sbAllCheck.toString();
    }
    /**
     * Builds a JSON object keyed by option id for checked options only. An option with an input
     * maps to its text, or to "no_answer" when the trimmed text is empty. An option without an
     * input gets a key only when survey_question_options marks it for upload and its name has no
     * input marker; it maps to "no_photo" when no image counts and to "" otherwise. The type flag
     * picks the image table: true uses the _CP table and false uses
     * appointment_survey_answer_image. A JSONException ends the loop, and nothing checked yields
     * "{}".
     */
    public String getAnswersText(boolean type) {
        JSONObject myJSON = new JSONObject();
        try {
            for (int i = 0; i < Answers.size(); i++) {
                ArrayList<View> Answer = Answers.get(i);
                CheckBox check = (CheckBox) Answer.get(0);
                if (check.isChecked()) {
                    if (Answer.size() > 1) {
                        for (int u = 1; u < Answer.size(); u++) {
                            EditText text = (EditText) Answer.get(u);
                            // The two strings differ only in the trimmed input, so they are equal
                            // exactly when that text is empty or blank. Input " 5 " stores {"12":"
                            // 5 "} untrimmed, while "   " stores {"12":"no_answer"}.
                            String source_empty = "{\"" + check.getTag().toString() + "\":\"\"}";
                            String source = "{\"" + check.getTag().toString() + "\":\"" + text.getText().toString().trim() + "\"}";

                            if (source.trim().equals(source_empty.trim())) {
                                myJSON.put(check.getTag().toString(), "no_answer");
                            } else {
                                myJSON.put(check.getTag().toString(), text.getText().toString());
                            }
                        }
                    } else {
                        if(Answer.size() == 1){
                            // Counts matching option rows in survey_question_options, and only an
                            // option with at least one such row gets a "no_photo" or "" entry.
                            if(DataSupport.where("surv_q_id = '" + SurvQId + "' AND surv_q_opts_id = '" + check.getTag().toString() + " ' AND surv_q_opts_is_del = 0 AND surv_q_opts_upload = 1 AND surv_q_opts_name NOT LIKE '%{@input%' ").count(survey_question_options.class) >= 1)
                            {
                                int imgcnt=0;
                                Class<?> cls= appointment_survey_answer_image.class;
                                if(type){
                                    cls= appointment_survey_answer_image_CP.class;
                                }
                                // Counts non-deleted images under either SurvAnsId or 777. Before
                                // any save sets SurvAnsId, this matches rows with surv_ans_id 0 or
                                // 777.
                                imgcnt = DataSupport.where("(surv_ans_id = "+SurvAnsId+" OR surv_ans_id = 777 ) AND surv_q_opts_id ="+check.getTag().toString() + " AND dispatch_id="+DispatchId + " AND  survey_answer_image_is_del != 1 " ).count(cls);
                                if ( imgcnt < 1 ) {
                                    myJSON.put(check.getTag().toString(), "no_photo");
                                }else{
                                    myJSON.put(check.getTag().toString(), "");
                                }
                            }

                        }
                    }

                }
            }
        } catch (JSONException e) {}
        return myJSON.toString();
    }
    /**
     * Builds one option: a vertical container whose first child is a horizontal line holding the
     * checkbox and label text, with at most one EditText below that line. The placeholder in the
     * name chooses the input kind. Saved state from source_num checks the box and fills the input.
     * The checkbox and input are appended to Answers before the container is returned.
     */
    private View newOption(String name, final int tag, JSONObject source_num) {
        JSONObject ans_text = null;
        ArrayList<String> handle = new ArrayList<String>();
        try {
            String check_id = source_num.getString("surv_q_opts_id");

            // When the saved text parses, handle receives every value, or a single "" for an empty
            // object, so handle is non-empty exactly when ans_text is non-null. Stored text of ""
            // fails to parse, which leaves ans_text null and handle empty and so skips the prefill
            // below.
            ans_text = new JSONObject(source_num.getString("surv_ans_text"));

            Iterator<String> iter = ans_text.keys();
            if(!iter.hasNext()){
                handle.add("");
            }
            while(iter.hasNext()) {
                String key = iter.next();
                handle.add(ans_text.getString(key));
            }

        } catch (JSONException e) {}

        String div = null;
        String[] divtask = null;
        final EditText input = new EditText(getActivity());
        // split drops trailing empty strings, so the space keeps a placeholder at the end of a
        // name from being lost. "Amount {@input:num@}" becomes ["Amount ", " "], which has two
        // parts and so gets one input; without the space it would have one part and no input.
        div = name + " ";//遇到有輸入框時需要分割才不會有問題
        ArrayList<View> aList = new ArrayList<View>();

        LinearLayout linearLayout = new LinearLayout(getActivity());
        linearLayout.setOrientation(LinearLayout.VERTICAL);//直

        LinearLayout tempLine = new LinearLayout(getActivity());
        tempLine.setOrientation(LinearLayout.HORIZONTAL);//橫

        // The tag is the option id, which getAnswers, getAnswersText and the save methods read
        // back.
        CheckBox rb2 = new CheckBox(getActivity()); //checkbox
        rb2.setTag(tag);
        if(Type == 1){
            rb2.setEnabled(false);
        }
        rb2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        tempLine.addView(rb2);
        try {
            // Compares exact strings, so a stored "12,15," checks options 12 and 15 but not 112.
            String[] check_tag = source_num.getString("surv_q_opts_id").split(",");
            for (int i = 0; i < check_tag.length; i++) {
                if (check_tag[i].equals(String.valueOf(tag))) {
                    rb2.setChecked(true);
                }
            }
        } catch (JSONException e) {
        }
        aList.add(rb2);


        // Only the first matching placeholder kind in this order is used for the split and the
        // input type.
        if (div.contains("{@input@}")) {
            divtask = div.split("\\{@input@\\}");
        } else if (div.contains("{@input:num@}")) {
            divtask = div.split("\\{@input:num@\\}");
            // Numeric keyboard that accepts a sign and a decimal point.
            input.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_CLASS_NUMBER);
        } else if (div.contains("{@input:date@}")) {
            divtask = div.split("\\{@input:date@\\}");
            // Not focusable, so tapping never opens a keyboard. The tap instead passes this input
            // to DialogUtil.showDateDialog0.
            input.setFocusable(false);
            input.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.showDateDialog0(activity, input, null);
                }
            });
        } else if (div.contains("{@input:time@}")) {
            divtask = div.split("\\{@input:time@\\}");
            // Typing is limited to digits and a colon.
            input.setKeyListener(DigitsKeyListener.getInstance("0123456789:"));
            input.setInputType(InputType.TYPE_CLASS_DATETIME);
        } else {
            // A name with no marker has nothing to split on here, so divtask holds just the whole
            // name and no input is added.
            divtask = div.split("\\{@input@\\}");
        }

        // One label is added per split part. An input goes after the first part unless it is the
        // last, so a name with one placeholder yields one input. Every label is attached to
        // tempLine, so labels do not sit between inputs.
        for (int z = 0; z < divtask.length; z++) {
            TextView textView1 = new TextView(getActivity());
            textView1.setTextColor(res.getColor(R.color.DeepBlack)); // set color. otherwise is grey.
            textView1.setTextSize(18);
            textView1.setText(divtask[z] + "\n");
            tempLine.addView(textView1);
            // Removing tempLine and re-inserting it at index 0 keeps the checkbox line as the
            // first child, above the input added below it.
            linearLayout.removeView(tempLine);
            linearLayout.addView(tempLine, 0);
            if (divtask.length >= 1) {
                // The same EditText instance is added only on the first non-last part, so it
                // gives one input per option.
                if (z != (divtask.length - 1) && input.getParent() == null) {
                    if(Type == 1){
                        input.setEnabled(false);
                        input.setFocusable(false);
                    }
                    DisplayMetrics metrics = new DisplayMetrics();
                    activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    // The input is half the screen width in pixels, with fixed 100 px side
                    // margins.
                    int widthInPixels = metrics.widthPixels / 2;
                    // Carries the option id like the checkbox, so refreshPhotoView visits this
                    // input too.
                    input.setTag(tag);
                    input.setWidth(widthInPixels);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        input.setBackground(res.getDrawable(R.drawable.style_board));
                    }
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(widthInPixels, ViewGroup.LayoutParams.MATCH_PARENT);
                    layoutParams.setMargins(100, 0, 100, 0);
                    linearLayout.addView(input, layoutParams);
                    if(handle.size() > 0){
                        try {
                            // Prefills from the saved JSON under this option's id. The literal
                            // "null" or any "no_answer" value shows as empty, and a missing key
                            // throws and leaves the input blank.
                            if(ans_text.getString(String.valueOf(input.getTag())).equals("null") || ans_text.getString(String.valueOf(input.getTag())).contains("no_answer")){
                                input.setText("");
                            }else{
                                input.setText(ans_text.getString(String.valueOf(input.getTag())));
                            }
                        } catch (JSONException e) {
                        }
                    }
                    aList.add(input);
                }
            }
        }

        Answers.add(aList);
        return linearLayout;
    }

    /**
     * Builds the photo row for one option: a shoot button, which is not added when Type is 1, and
     * an indicator image tagged with the option id. The indicator is visible only when checkPhoto
     * finds an image.
     */
    private View photoview(final int tag) {
        LinearLayout linearLayout = new LinearLayout(activity);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearParams.setMargins(100, 15, 100, 70);
        linearLayout.setLayoutParams(linearParams);

        ImageView fab_shoot = new ImageView(getActivity());
        LinearLayout.LayoutParams shoot_layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        shoot_layoutParams.setMargins(0, 0, 50, 0);
        fab_shoot.setLayoutParams(shoot_layoutParams);

        fab_shoot.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.mipmap.btn_shoot, null));
        fab_shoot.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), PhotoManagerActivity.class);
                // Sets task-form values before launching PhotoManagerActivity with a limit of 10,
                // surv_ans_id 777, the option id, and the dispatch id as a String. The activity
                // starts it, so the result goes to the activity's onActivityResult and not to this
                // fragment.
                FormUtil.setTaskForm("multshoot", "true");
                FormUtil.setTaskForm("take_photo", "dispatch");
                intent.putExtra("limit", 10);
                intent.putExtra("surv_ans_id", 777);
                intent.putExtra("surv_q_opts_id", tag);
                intent.putExtra("dispatch_id", String.valueOf(DispatchId));
                intent.putExtra("PHOTO_TYPE", PHOTO_TYPE);
                getActivity().startActivityForResult(intent, 1);
            }
        });
        if(Type !=1){
            linearLayout.addView(fab_shoot);
        }

        ImageView imageView = new ImageView(getActivity());
        imageView.setTag(tag);
        imageView.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.mipmap.action_photo, null));
        if (checkPhoto(tag)) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        // Collects image locations and notes for this option and opens the preview fragment.
        // Read-only mode looks up the saved answer and uses online images first, then offline
        // ones, and shows a toast when there are none; nothing happens when no answer row exists.
        // Edit mode tries _CP rows still under 777 first, then _CP rows under the saved answer's
        // id.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MultPhotoItems.clear();
                MultNoteItems.clear();
                if(Type ==1) {
                    Cursor result1;
                    List<appointment_survey_answer> SurveyAnswerList = DataSupport.where("surv_q_id=" + SurvQId + " AND dispatch_id =" + DispatchId).find(appointment_survey_answer.class);
                    if (SurveyAnswerList.size() > 0) {
                        int SurvAnsId = SurveyAnswerList.get(0).getSurv_ans_id();
                        result1 = DataSupport.findBySQL("SELECT * FROM appointment_survey_answer_image WHERE surv_ans_id = " + SurvAnsId + " AND surv_q_opts_id = " + tag + " AND dispatch_id= " + DispatchId + " AND  survey_answer_image_is_del != 1 AND survey_answer_image_is_online = 1 ");
                        if (result1.getCount() > 0 && result1 != null) {
                            if (result1.moveToFirst()) {
                                do {
                                    // Online images are addressed by URL: SURVEYPHOTOURL, then the
                                    // com_ename user value, year, month, "large", and finally
                                    // name.ext.
                                    String imageuri = AppUtils.SURVEYPHOTOURL + userInfo.getUserInfo("com_ename") + "/"
                                            + result1.getString(result1.getColumnIndex("survey_answer_image_year")) + "/"
                                            + result1.getString(result1.getColumnIndex("survey_answer_image_month")) + "/large/"
                                            + result1.getString(result1.getColumnIndex("survey_answer_image_name")) + "."
                                            + result1.getString(result1.getColumnIndex("survey_answer_image_ext"));

                                    MultPhotoItems.add(imageuri);
                                    MultNoteItems.add(result1.getString(result1.getColumnIndex("survey_answer_image_explan")));
                                } while (result1.moveToNext());
                            }
                            Bundle bundle = new Bundle();
                            FormUtil.setTaskForm("surv_q_opts_id", String.valueOf(tag));
                            bundle.putInt("surv_ans_id", SurvAnsId);
                            bundle.putInt("surv_q_opts_id", tag);
                            bundle.putInt("dispatch_id", DispatchId);
                            // Only the read-only branches pass type 1 to the preview fragment.
                            bundle.putInt("type", 1);
                            bundle.putStringArrayList("uri", MultPhotoItems);
                            bundle.putStringArrayList("note", MultNoteItems);
                            FragmentUtils.loadFragment(fm, bundle, FragmentUtils.PHOTO_DISPATCH_APPOINTMENT_SRUVEY_PREVIEW);

                        } else {
                            // Offline images are addressed by the local uri stored in the row.
                            Cursor result0 = DataSupport.findBySQL("SELECT * FROM appointment_survey_answer_image WHERE surv_ans_id = " + SurvAnsId + " AND surv_q_opts_id = " + tag + " AND dispatch_id= " + DispatchId + " AND  survey_answer_image_is_del != 1 AND survey_answer_image_is_online = 0 ");
                            if (result0.getCount() > 0 && result0 != null) {
                                if (result0.moveToFirst()) {
                                    do {
                                        MultPhotoItems.add(result0.getString(result0.getColumnIndex("survey_answer_image_uri")));
                                        MultNoteItems.add(result0.getString(result0.getColumnIndex("survey_answer_image_explan")));
                                    } while (result0.moveToNext());
                                }
                                Bundle bundle = new Bundle();
                                FormUtil.setTaskForm("surv_q_opts_id", String.valueOf(tag));
                                bundle.putInt("surv_ans_id", SurvAnsId);
                                bundle.putInt("surv_q_opts_id", tag);
                                bundle.putInt("dispatch_id", DispatchId);
                                bundle.putInt("type", 1);
                                bundle.putStringArrayList("uri", MultPhotoItems);
                                bundle.putStringArrayList("note", MultNoteItems);
                                FragmentUtils.loadFragment(fm, bundle, FragmentUtils.PHOTO_DISPATCH_APPOINTMENT_SRUVEY_PREVIEW);
                            }else{
                                Toast toast = Toast.makeText(getActivity(), "該題沒有照片", Toast.LENGTH_SHORT);
                                toast.show();
                            }
                        }
                    }
                }else{
                    // Rows still under 777 are those that saveSurveyContent2 has not yet
                    // re-pointed to an answer id.
                    Cursor result0 = DataSupport.findBySQL("SELECT * FROM appointment_survey_answer_image_CP WHERE surv_ans_id = 777 AND surv_q_opts_id =" + tag + " AND dispatch_id =" + DispatchId + " AND  survey_answer_image_is_del != 1 ");
                    if (result0.getCount() > 0 && result0 != null) {
                        if (result0.moveToFirst()) {
                            do {
                                MultPhotoItems.add(result0.getString(result0.getColumnIndex("survey_answer_image_uri")));
                                MultNoteItems.add(result0.getString(result0.getColumnIndex("survey_answer_image_explan")));
                            } while (result0.moveToNext());
                        }
                        Bundle bundle = new Bundle();
                        FormUtil.setTaskForm("surv_q_opts_id", String.valueOf(tag));
                        bundle.putInt("surv_ans_id", 777);
                        bundle.putInt("surv_q_opts_id", tag);
                        bundle.putInt("dispatch_id", DispatchId);
                        bundle.putStringArrayList("uri", MultPhotoItems);
                        bundle.putStringArrayList("note", MultNoteItems);
                        FragmentUtils.loadFragment(fm, bundle, FragmentUtils.PHOTO_DISPATCH_APPOINTMENT_SRUVEY_PREVIEW);
                    }else{
                        // Falls back to images already re-pointed to the saved answer's id. When
                        // no saved answer exists, the click does nothing.
                        List<appointment_survey_answer> SurveyAnswerList = DataSupport.where("surv_q_id=" + SurvQId + " AND dispatch_id=" + DispatchId).find(appointment_survey_answer.class);
                        if (SurveyAnswerList.size() > 0) {
                            int SurvAnsId = SurveyAnswerList.get(0).getSurv_ans_id();
                            result0 = DataSupport.findBySQL("SELECT * FROM appointment_survey_answer_image_CP WHERE surv_ans_id = " + SurvAnsId + " AND surv_q_opts_id = " + tag + " AND dispatch_id = " + DispatchId + " AND  survey_answer_image_is_del != 1 ");
                            if (result0.getCount() > 0 && result0 != null) {
                                if (result0.moveToFirst()) {
                                    do {
                                        MultPhotoItems.add(result0.getString(result0.getColumnIndex("survey_answer_image_uri")));
                                        MultNoteItems.add(result0.getString(result0.getColumnIndex("survey_answer_image_explan")));
                                    } while (result0.moveToNext());
                                }
                                Bundle bundle = new Bundle();
                                FormUtil.setTaskForm("surv_q_opts_id", String.valueOf(tag));
                                bundle.putInt("surv_ans_id", SurvAnsId);
                                bundle.putInt("surv_q_opts_id", tag);
                                bundle.putInt("dispatch_id", DispatchId);
                                bundle.putStringArrayList("uri", MultPhotoItems);
                                bundle.putStringArrayList("note", MultNoteItems);
                                FragmentUtils.loadFragment(fm, bundle, FragmentUtils.PHOTO_DISPATCH_APPOINTMENT_SRUVEY_PREVIEW);
                            } else {
                                Toast toast = Toast.makeText(getActivity(), "目前還沒有照片", Toast.LENGTH_SHORT);
                                toast.show();
                            }
                        }
                    }
                }
            }
        });
        linearLayout.addView(imageView);
        return linearLayout;
    }

    /**
     * Saves through the non-CP image table. With no row for the question and dispatch, it fills
     * answer and inserts it, drawing a new id only if answer's id is still 0. With a row and some
     * boxes checked, it updates the answer and text on every matching row. With no boxes checked,
     * it clears both fields. The parameter is used only for the lookup, and the stored values use
     * DispatchId.
     */
    public void saveSurveyContent(int dispatch_id) {
        List<appointment_survey_answer> answerlist = DataSupport.where("surv_q_id=" + SurvQId + " AND dispatch_id=" + dispatch_id).find(appointment_survey_answer.class);
        if (answerlist.size() == 0) {
            answer.setSurv_ans_loop(Loop);
            if(answer.getSurv_ans_id() == 0){
                int id = DAOFactory.getAppointmentSurveyAnswerModel().getMinAppointmentSurveyAnswerId();
                SurvAnsId = id;
                answer.setSurv_ans_id(id);
            }
            answer.setSurv_q_id(SurvQId);
            answer.setSurv_ans_answer(getAnswers());
            // A "{}" result, meaning nothing checked or no entries, is stored as "" rather than as
            // an empty JSON object.
            if(getAnswersText(false).equals("{}")){
                answer.setSurv_ans_text("");
            }else{
                answer.setSurv_ans_text(getAnswersText(false));
            }
            // parseInt throws NumberFormatException if the stored user_id is not numeric, and
            // answer is then not saved.
            answer.setUser_id(Integer.parseInt(getUserInfo("user_id")));
            answer.setDispatch_id(DispatchId);
            answer.setSurv_ans_created_date(DateUtils.getDateTime());
            answer.setSurv_ans_created_user(Integer.parseInt(getUserInfo("user_id")));
            answer.setSurv_ans_edited_date(DateUtils.getDateTime());
            answer.setSurv_ans_edited_user(Integer.parseInt(getUserInfo("user_id")));
            answer.save();
        } else if (!getAnswers().equals("")) {
            int id = answerlist.get(0).getSurv_ans_id();
            SurvAnsId = id;
            answer.setSurv_ans_answer(getAnswers());
            if(getAnswersText(false).equals("{}")){
                answer.setSurv_ans_text("");
            }else{
                answer.setSurv_ans_text(getAnswersText(false));
            }

            answer.updateAll("surv_q_id = '"+SurvQId+"' AND dispatch_id = '"+DispatchId+"' ");
        } else {
            answer.setSurv_ans_answer("");
            answer.setSurv_ans_text("");
            answer.updateAll("surv_q_id = '"+SurvQId+"' AND dispatch_id = '"+DispatchId+"' ");
        }

    }
    /**
     * Same flow as saveSurveyContent, but through the _CP image table, and it also keeps _CP image
     * rows tied to the selection. A new id is drawn on every insert and written to SurvAnsId and
     * the image rows, while answer takes it only if its own id is still 0.
     */
    public void saveSurveyContent2(int dispatch_id) {
        List<appointment_survey_answer> answerlist = DataSupport.where("surv_q_id="+SurvQId+" AND dispatch_id= '" + dispatch_id + "' ").find(appointment_survey_answer.class);
        if ( answerlist.size() == 0 ) {
            int id = DAOFactory.getAppointmentSurveyAnswerModel().getMinAppointmentSurveyAnswerId();
            SurvAnsId = id;
            answer.setSurv_ans_loop(Loop);
            if(answer.getSurv_ans_id() == 0) {
                answer.setSurv_ans_id(id);
            }
            answer.setSurv_q_id(SurvQId);
            answer.setSurv_ans_answer(getAnswers());
            if(getAnswersText(true).equals("{}")){
                answer.setSurv_ans_text("");
            }else{
                answer.setSurv_ans_text(getAnswersText(true));
            }
            answer.setUser_id(Integer.parseInt(getUserInfo("user_id")));
            answer.setDispatch_id(DispatchId);
            answer.setSurv_ans_created_date(DateUtils.getDateTime());
            answer.setSurv_ans_created_user(Integer.parseInt(getUserInfo("user_id")));
            answer.setSurv_ans_edited_date(DateUtils.getDateTime());
            answer.setSurv_ans_edited_user(Integer.parseInt(getUserInfo("user_id")));
            answer.save();
            //存檔後,將選取選項的圖檔關聯到此答案
            String[] check_tag = getAnswers().split(",");
            if( check_tag.length > 0) {
                for (int i = 0; i < check_tag.length; i++) {
                    if( !check_tag[i].isEmpty()) {
                        ContentValues cv1 = new ContentValues();
                        cv1.put("surv_ans_id", id);
                        // Re-points every _CP row for this option and dispatch to the new answer
                        // id, including rows still under 777.
                        DataSupport.updateAll(appointment_survey_answer_image_CP.class, cv1, " surv_q_opts_id = "+check_tag[i] + " AND dispatch_id = " + DispatchId );
                    }
                }
            }

        } else {
            int id = answerlist.get(0).getSurv_ans_id();
            SurvAnsId = id;
            //先針對前次有選取但本次未選取的選項清除圖檔
            String beforeAnser = answerlist.get(0).getSurv_ans_answer();
            // An empty stored answer is not scanned.
            if ( beforeAnser.length() > 0 ) {
                String[] beforeAnserArr = beforeAnser.split(",");
                for (int i = 0; i < beforeAnserArr.length; i++ ) {
                    // A leading comma plus getAnswers' trailing comma make this an exact-id match.
                    // Current ",12,15," contains ",12," but not ",1,", so a previously saved
                    // option 1 gets its images marked deleted.
                    if ( !("," + getAnswers()).contains("," + beforeAnserArr[i] + ",") && !beforeAnserArr[i].isEmpty() ) {
                        appointment_survey_answer_image_CP table = new appointment_survey_answer_image_CP();
                        // Soft delete: sets survey_answer_image_is_del to 1 on rows under this
                        // answer, option and dispatch, without removing them.
                        table.setSurvey_answer_image_is_del(1);
                        table.updateAll(" surv_ans_id = " + id + " AND surv_q_opts_id = " + beforeAnserArr[i] + " AND dispatch_id = " + DispatchId);
                    }
                }
            }
            //再行處理目前選取的選項對應的圖檔
            if (!getAnswers().trim().equals("") ) {
                // Re-points the current options' _CP rows to the existing answer id, so new photos
                // taken under 777 join the answer.
                String[] check_tag_u = getAnswers().split(",");
                if( check_tag_u.length > 0) {
                    for (int i = 0; i < check_tag_u.length; i++) {
                        if( !check_tag_u[i].isEmpty()) {
                            ContentValues cv2 = new ContentValues();
                            cv2.put("surv_ans_id", id);
                            DataSupport.updateAll(appointment_survey_answer_image_CP.class, cv2, " surv_q_opts_id = "+check_tag_u[i] + " AND dispatch_id = " + DispatchId );
                        }
                    }
                }
            }
            // With nothing checked, the stored answer and text are both blanked instead of kept.
            if (!getAnswers().equals("") ) {
                answer.setSurv_ans_answer(getAnswers());
                if(getAnswersText(true).equals("{}")){
                    answer.setSurv_ans_text("");
                }else{
                    answer.setSurv_ans_text(getAnswersText(true));
                }
                answer.updateAll("surv_q_id = '"+SurvQId+"' AND dispatch_id = '"+DispatchId+"'");
            } else {
                answer.setSurv_ans_answer("");
                answer.setSurv_ans_text("");
                answer.updateAll("surv_q_id = '"+SurvQId+"' AND dispatch_id = '"+DispatchId+"'");
            }

        }
    }
    /**
     * Returns true when the _CP table has any non-deleted row for the option and dispatch, under
     * any answer id. Otherwise, if a saved answer exists, it checks the non-CP table under that
     * answer for online rows (is_online 1) and then offline rows (is_online 0). Each cursor is
     * closed by hasRows.
     */
    private boolean checkPhoto(int id) {

        Cursor result20= DataSupport.findBySQL("SELECT * FROM appointment_survey_answer_image_cp  WHERE surv_q_opts_id = "+id+" AND dispatch_id= " + DispatchId + " AND survey_answer_image_is_del != 1  " );
        if(hasRows(result20)){
            return  true;
        }

        List<appointment_survey_answer> SurveyAnswerList = DataSupport.where("surv_q_id=" + SurvQId + " AND dispatch_id=" + DispatchId).find(appointment_survey_answer.class);
        if (SurveyAnswerList.size() > 0) { //查找主鍵
            int SurvAnsId = SurveyAnswerList.get(0).getSurv_ans_id();
            Cursor result = DataSupport.findBySQL("SELECT * FROM appointment_survey_answer_image WHERE surv_ans_id = " + SurvAnsId + " AND surv_q_opts_id = " + id + " AND dispatch_id= " + DispatchId + " AND  survey_answer_image_is_del != 1 AND survey_answer_image_is_online = 1 ");
            if (hasRows(result)) {
                return true;
            } else {
                Cursor result1 = DataSupport.findBySQL("SELECT * FROM appointment_survey_answer_image WHERE surv_ans_id = " + SurvAnsId + " AND surv_q_opts_id = " + id + " AND dispatch_id= " + DispatchId + " AND  survey_answer_image_is_del != 1 AND survey_answer_image_is_online = 0 ");
                if (hasRows(result1)) {
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * Closes the cursor in finally even when it reports rows, so callers must not read it
     * afterwards. A null cursor counts as having no rows.
     */
    private boolean hasRows(Cursor cursor) {
        try {
            return cursor != null && cursor.getCount() > 0;
        } finally {
            if (cursor != null) cursor.close();
        }
    }
    /**
     * Walks two levels: llQuestContent's children and their direct children. Tagged views there
     * are the photo-indicator ImageViews and the option EditTexts; the checkboxes sit one level
     * deeper inside tempLine and are not visited. An image shows only when checkPhoto is true, and
     * any other tagged view is always set visible.
     */
    public void refreshPhotoView() {
        for(int i = 0; i < llQuestContent.getChildCount(); i++) {
            View view = llQuestContent.getChildAt(i);
            if(view instanceof ViewGroup) {
                for(int j = 0; j < ((ViewGroup)view).getChildCount(); j++) {
                    View v = ((ViewGroup)view).getChildAt(j);

                    if(v.getTag() != null) {

                        // Tags are Integer option ids, so toString then parseInt gets the id back.
                        // Each tagged view runs its own checkPhoto queries.
                        if(checkPhoto(Integer.parseInt(v.getTag().toString()))) {
                            v.setVisibility(View.VISIBLE);
                        }else {
                            if (v instanceof ImageView) {
                                v.setVisibility(View.GONE);
                            } else {
                                v.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the listener added in onCreateView, so it stops firing once the views it updates
        // are gone.
        getParentFragmentManager().removeOnBackStackChangedListener(backStackListener);
        DebugUtil.d(TAG, "onDestroyView: " + SurvQName);
    }

    @Override
    public void onPause() { super.onPause(); }
}

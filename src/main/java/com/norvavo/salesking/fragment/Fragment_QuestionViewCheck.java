/*
 * Shows one multiple-choice survey question as checkboxes, restores any answer already stored for
 * the current task and process detail, and writes the user's choices back to the survey_answer
 * table. Each option row can hold one text, number, date or time input, taken from a placeholder
 * in the option name. Options flagged for upload also get a row with a camera button and a preview
 * button. loadQuestContent fills the shared Answers list, which getAnswers and getAnswersText read
 * when saveSurveyContent or saveSurveyContent2 runs; saveSurveyContent2 also relinks or
 * soft-deletes images in survey_answer_image_CP. Preview-button visibility is recomputed through
 * checkPhoto on resume and on every back-stack change.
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
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

public class Fragment_QuestionViewCheck extends BaseFragment {

    /**
     * Tag for the debug logging in onCreateView and onDestroyView.
     */
    private final String TAG = Fragment_QuestionViewCheck.class.getSimpleName();

    /**
     * Shared task form from FormUtil. onCreateView overwrites its TaskId and task_proc_det_id from
     * the arguments, and most queries below filter on these two string values.
     */
    private FormUtil.TaskForm TaskForm;

    @BindView(R.id.llQuestContent)
    LinearLayout llQuestContent;

    @BindView(R.id.tvQuestName)
    TextView tvQuestName;

    /**
     * Question id from the "surv_q_id" argument; options, stored answers and option flags are all
     * looked up by it.
     */
    private int SurvQId;

    private String  SurvQName;

    /**
     * Question number from the "loop" argument. It is shown before the name in the title and
     * stored as surv_ans_loop on a new answer.
     */
    private int Loop;

    /**
     * Display mode from the "type" argument, 0 when absent. With 1, checkboxes and inputs are
     * disabled, the camera button is not added, and the preview button reads survey_answer_image
     * instead of survey_answer_image_CP.
     */
    int Type;

    /**
     * Answer id set by the save methods, either the stored row's id or a new one. getAnswersText
     * uses it to find images, so it stays 0 until a save runs.
     */
    private int SurvAnsId;

    /**
     * Entity reused by both save methods, either saved as a new row or used to carry the values
     * for updateAll.
     */
    private survey_answer answer;

    /**
     * Task id from the arguments. saveSurveyContent2 uses this field when soft-deleting images;
     * other queries use TaskForm.TaskId, which is set from the same value.
     */
    private int TaskId;

    private int ProcDetId;
    /**
     * Sent to PhotoManagerActivity as the "PHOTO_TYPE" extra.
     */
    private final String PHOTO_TYPE = "PHOTO_TYPE_SURVEY";

    private UserInfo userInfo;

    boolean isLoad = false;

    int count;

    /**
     * Added to the parent fragment manager in onCreateView and removed in onDestroyView.
     */
    private FragmentManager.OnBackStackChangedListener backStackListener;

    /**
     * One list per option, in cursor order. Index 0 is always the option's CheckBox; index 1 is
     * its EditText when the option name holds a placeholder.
     */
    private ArrayList<ArrayList<View>> Answers = new ArrayList<ArrayList<View>>();

    /**
     * Parallel lists of photo URIs and their notes, rebuilt on each preview click and handed to
     * the preview fragment.
     */
    private ArrayList<String> MultPhotoItems = new ArrayList<String>();
    private ArrayList<String> MultNoteItems = new ArrayList<String>();

    public Fragment_QuestionViewCheck() {

    }

    @Override
    public void onStart() {
        super.onStart();

        // Title is the question number and name; for example, Loop 3 and name "Stock check" give
        // "3.Stock check".
        tvQuestName.setText(String.valueOf(Loop) + "." + SurvQName);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_questionview_check, container, false);

        ButterKnife.bind(this, view);

        LogUtils.SYNCLog(DateUtils.getDateTime(), "Fragment_QuestionViewCheck");

        TaskForm = new FormUtil(getActivity()).getTaskForm();

        // Bundle.getInt returns 0 for a missing key. With no arguments at all, TaskForm keeps
        // whatever ids it already held.
        bundle = getArguments();
        if (bundle != null) {


            Loop = bundle.getInt("loop");

            SurvQId = bundle.getInt("surv_q_id");

            SurvQName = bundle.getString("surv_q_name");

            Type = bundle.getInt("type", 0);

            TaskId = bundle.getInt("task_id");

            ProcDetId = bundle.getInt("task_proc_det_id");

            TaskForm.TaskId = String.valueOf(TaskId);

            TaskForm.task_proc_det_id = String.valueOf(ProcDetId);


        }
        userInfo = new UserInfo(getActivity());

        // Must run after the arguments are read, since it queries by SurvQId and the TaskForm ids.
        loadQuestContent(SurvQId, TaskForm.TaskId, TaskForm.task_proc_det_id);

        // Rechecks which options have photos whenever the parent fragment manager's back stack
        // changes.
        backStackListener = new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                refreshPhotoView();
            }
        };
        getParentFragmentManager().addOnBackStackChangedListener(backStackListener);

        // Created after loading; only the save methods use it.
        answer = new survey_answer();

        DebugUtil.d(TAG, "onCreateView: " + SurvQName);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also runs on returning from PhotoManagerActivity, so a photo just taken makes its
        // preview button appear.
        refreshPhotoView();
    }

    /**
     * Builds one option view per cursor row, and a photo row under each option whose upload flag
     * is 1. The stored answer for this question, task and process detail, if any, is packed into a
     * JSON object: the checked-ids string goes under "surv_q_opts_id" and the saved input text
     * under "surv_ans_text". newOption uses this object to pre-check boxes and prefill inputs.
     * With no stored answer the object stays empty, newOption's lookups fail quietly, and
     * everything is left blank.
     */
    private void loadQuestContent(int SurvQId, String TaskId, String ProcDetId) {

        // Cleared so a reload does not keep entries from earlier views; getAnswers relies on
        // Answers matching the option rows one to one.
        Answers.clear();


        Cursor c = DBActions.getQuestinoContent(SurvQId);


        // Lookup of the stored answer; only its first row seeds the checked ids and input texts.
        List<survey_answer> answerList = DataSupport.where("surv_q_id=" + SurvQId + " AND task_id=" + TaskId + " AND task_proc_det_id=" + ProcDetId).find(survey_answer.class);

        count = answerList.size();

        JSONObject jsonObject = new JSONObject();

        try {
            if (answerList.size() > 0) {
                jsonObject = new JSONObject();
                jsonObject.put("surv_q_opts_id", answerList.get(0).getSurv_ans_answer());
                // The stored text is passed through an EditText and read back as a plain string.
                EditText editText = new EditText(getActivity());
                editText.setText(answerList.get(0).getSurv_ans_text());
                jsonObject.put("surv_ans_text", editText.getText().toString());
            }
        } catch (JSONException e) {
        }


        // The finally block closes the cursor even if a column lookup throws.
        if (c != null && c.getCount() > 0) {
            try {
                if (c.moveToFirst()) {
                    do {
                        int id = c.getInt(c.getColumnIndex("surv_q_opts_id"));
                        String name = c.getString(c.getColumnIndex("surv_q_opts_name"));
                        int isPhoto = c.getInt(c.getColumnIndex("surv_q_opts_upload"));
                        llQuestContent.addView(newOption(name, id, jsonObject));
                        //如果需要上傳照片
                        if (isPhoto == 1) {
                            // The photo row is placed directly under its option. refreshPhotoView
                            // reaches the row's preview button as a direct child of this row.
                            llQuestContent.addView(photoview(id));
                        }
                    } while (c.moveToNext());

                    isLoad = true;
                }
            } finally {
                c.close();
            }
        }

    }

    /**
     * Joins the ids of checked options, each followed by a comma: options 12 and 15 checked give
     * "12,15,", and no checked option gives "". The save methods store this string and split it
     * back on commas.
     */
    public String getAnswers()  //取得選項的答案
    {
        StringBuffer buffer = new StringBuffer("");
        for (int i = 0; i < Answers.size(); i++) {
            CheckBox checkBox = (CheckBox) Answers.get(i).get(0);
            if (checkBox.isChecked()) {
                buffer.append(checkBox.getTag().toString() + ",");
            }
        }
        return buffer.toString();
    }

    /**
     * Builds a JSON object keyed by checked option id. An option with an input maps to its text,
     * or to "no_answer" when the trimmed text is empty. An option without an input gets "no_photo"
     * or "" only if it is a photo option (checked below); otherwise it is left out. Returns "{}"
     * when nothing was added. saveCP chooses survey_answer_image_CP over survey_answer_image for
     * the photo count.
     */
    public String getAnswersText(boolean saveCP) {   //取得輸入框的內容
        JSONObject jobj = new JSONObject();
        try {
            for (int i = 0; i < Answers.size(); i++) {

                ArrayList<View> AnswersView = Answers.get(i);
                CheckBox answer0 = (CheckBox) AnswersView.get(0);
                if (answer0.isChecked()) { //選項已勾選
                    if (AnswersView.size() > 1) {
                        for (int j = 1; j < AnswersView.size(); j++) {
                            EditText editText = (EditText) AnswersView.get(j);
                            //如果EditText輸入框為空, 轉換成no_answer
                            if (("{\"" + answer0.getTag().toString() + "\":\"" + editText.getText().toString().trim() + "\"}").trim().equals(("{\"" + answer0.getTag().toString() + "\":\"\"}").trim())) {
                                jobj.put(answer0.getTag().toString(), "no_answer");
                            } else {
                                jobj.put(answer0.getTag().toString(), editText.getText().toString());
                            }
                        }
                    } else if (AnswersView.size() == 1) {
                        // Only an undeleted upload option of this question, whose name has no
                        // "{@input" marker, gets a photo entry. Any other option without an input
                        // is left out of the object.
                        if (DataSupport.where("surv_q_id = '" + SurvQId + "' AND surv_q_opts_id = '" + answer0.getTag().toString() + " ' AND surv_q_opts_is_del = 0 AND surv_q_opts_upload = 1 " + "AND surv_q_opts_name NOT LIKE '%{@input%' ").count(survey_question_options.class) < 1) {
                            //do nothing
                        } else {

                            //判斷圖片是否存在
                            if (DataSupport.where("(surv_ans_id = " + SurvAnsId + " OR surv_ans_id = 777 ) AND surv_q_opts_id =" + answer0.getTag().toString() + " AND task_id=" + TaskForm.TaskId + " AND  survey_answer_image_is_del != 1 ").count(saveCP ? survey_answer_image_CP.class : survey_answer_image.class) < 1) {
                                // Rows under SurvAnsId and rows under 777 (the id the camera
                                // button passes to PhotoManagerActivity) both count. With none,
                                // the entry is "no_photo", e.g. {"15":"no_photo"}; with one or
                                // more, it is an empty string.
                                jobj.put(answer0.getTag().toString(), "no_photo");
                            } else {
                                jobj.put(answer0.getTag().toString(), "");
                            }


                        }
                    }
                }

            }
        } catch (JSONException e) {
        }

        return jobj.toString();

    }

    /**
     * Builds one option: a horizontal row holding the CheckBox and the name's text segments,
     * followed by at most one EditText. answer carries the stored checked ids and input JSON from
     * loadQuestContent. A missing key or unparsable text is swallowed and just leaves the option
     * unchecked or its input blank.
     */
    private View newOption(String name, int id, JSONObject answer) { //答案選項(CheckBox)

        ArrayList<View> AnswersView = new ArrayList<View>();

        ArrayList<String> toInput = new ArrayList<String>();

        JSONObject jsonObject = null;

        try {
            // Throws when no answer is stored, which skips parsing the text and leaves toInput
            // empty and jsonObject null.
            answer.getString("surv_q_opts_id");

            // A stored text of "" (what the saves write in place of "{}") also fails to parse
            // here, so inputs stay blank.
            jsonObject = new JSONObject(answer.getString("surv_ans_text"));

            Iterator<String> tmp = jsonObject.keys();

            // An empty object still makes toInput non-empty, so the prefill step below runs, finds
            // no key, and leaves the input blank.
            if (tmp.hasNext() == false) {
                toInput.add("");

            }

            while (tmp.hasNext()) {
                String key = tmp.next();
                String value = jsonObject.getString(key);
                toInput.add(value);
            }

        } catch (JSONException err) {
        }

        // The trailing space keeps a final text segment when the name ends with a placeholder.
        // "Qty {@input:num@}" alone would split into just ["Qty "], because split drops trailing
        // empty strings, and no input would be added. With the space it splits into ["Qty ", " "].
        String OptionName = name + ' ';

        LinearLayout lytop = new LinearLayout(getActivity());
        lytop.setOrientation(LinearLayout.VERTICAL);

        //問題選項
        LinearLayout lyline = new LinearLayout(getActivity());
        lyline.setOrientation(LinearLayout.HORIZONTAL);


        //Checkbox 選項
        final CheckBox CbOption = new CheckBox(getActivity());
        // The tag is the option id; getAnswers and getAnswersText read it back as the answer key.
        CbOption.setTag(id);

        if (Type == 1) {
            CbOption.setEnabled(false);
        }

        CbOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        lyline.addView(CbOption);

        try {
            // Stored ids such as "12,15," split into ["12","15"]; the box is checked when its own
            // id is among them.
            String[] answers = answer.getString("surv_q_opts_id").split(",");
            for (int i = 0; i < answers.length; i++) {
                if (answers[i].equals(String.valueOf(id))) {
                    CbOption.setChecked(true);
                }
            }
        } catch (JSONException e) {

        }

        AnswersView.add(CbOption);

        String[] optsText = null;

        //分割輸入框
        final EditText oInput = new EditText(getActivity());

        // Only the first placeholder kind found decides the input type, and only that token is
        // used for the split. A name with no placeholder splits into one segment and gets no
        // input.
        if (OptionName.contains("{@input@}")) {
            optsText = OptionName.split("\\{@input@\\}");
        } else if (OptionName.contains("{@input:num@}")) {
            optsText = OptionName.split("\\{@input:num@\\}");
            oInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        } else if (OptionName.contains("{@input:date@}")) {
            optsText = OptionName.split("\\{@input:date@\\}");
            // Date and time inputs are not focusable, so they get values only through the dialogs.
            oInput.setFocusable(false);
            oInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.showDateDialog0(activity, oInput, null);
                }
            });
        } else if (OptionName.contains("{@input:time@}")) {
            optsText = OptionName.split("\\{@input:time@\\}");
            oInput.setFocusable(false);
            oInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.showTimeDialog(activity, oInput, null);
                }
            });
        } else {
            optsText = OptionName.split("\\{@input@\\}");
        }

        //動態輸入框及文字
        for (int i = 0; i < optsText.length; i++) {
            //顯示文字
            TextView oText = new TextView(getActivity());
            oText.setTextColor(res.getColor(R.color.DeepBlack));
            oText.setTextSize(18);
            oText.setText(optsText[i] + "\n");

            lyline.addView(oText);

            // Moving lyline back to index 0 keeps the text row above the input, which is appended
            // to lytop afterwards.
            lytop.removeView(lyline);
            lytop.addView(lyline, 0);

            if (optsText.length < 1) {
                break;
            }

            // The input goes in after the first segment only. It is skipped for the last segment
            // and, once it has a parent, for every later one, so each option has at most one
            // EditText.
            if (i == optsText.length - 1 || oInput.getParent() != null) {
                continue;
            }

            //Input
            if (Type == 1) {
                oInput.setEnabled(false);
                oInput.setFocusable(false);
            }

            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            int width = dm.widthPixels;
            // Half the screen width, used for both the input's width and its layout width.
            int base = width / 2;

            oInput.setTag(id);
            oInput.setWidth(base);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                oInput.setBackground(res.getDrawable(R.drawable.style_board));
            }

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(base,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            params.setMargins(100, 0, 100, 0);

            lytop.addView(oInput, params);

            // toInput is filled only after jsonObject parsed, so jsonObject is non-null here. A
            // stored "null" or "no_answer" shows as blank. A missing key for this option throws,
            // and the input is left unchanged.
            if (toInput.size() > 0) {
                try {
                    if (!jsonObject.getString(String.valueOf(oInput.getTag())).equals("null") && !jsonObject.getString(String.valueOf(oInput.getTag())).contains("no_answer")) {
                        oInput.setText(jsonObject.getString(String.valueOf(oInput.getTag())));
                    } else {
                        oInput.setText("");
                    }
                } catch (JSONException e) {
                }

            }

            AnswersView.add(oInput);
        }


        // Added even for options without an input, keeping Answers one-to-one with the option
        // rows.
        Answers.add(AnswersView);

        return lytop;
    }

    /**
     * Builds the photo row for one upload option: a camera button, omitted in display mode 1, and
     * a preview button tagged with the option id. The preview button starts visible only when
     * checkPhoto finds an image; refreshPhotoView later updates it through that tag.
     */
    private View photoview(int surv_q_opts_id) {
        LinearLayout lynew = new LinearLayout(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(100, 15, 100, 70);
        lynew.setLayoutParams(params);

        //拍照鈕
        ImageView ivShoot = new ImageView(getActivity());
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params2.setMargins(0, 0, 50, 0);
        ivShoot.setLayoutParams(params2);
        ivShoot.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.mipmap.btn_shoot, null));
        ivShoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();

                i.setClass(getActivity(), PhotoManagerActivity.class);

                // Sets the shared form flags before the activity starts.
                FormUtil.setTaskForm("multshoot", "true");
                FormUtil.setTaskForm("take_photo", "survey");

                i.putExtra("limit", 30);

                // This fixed surv_ans_id is the same value that getAnswersText, the preview button
                // and checkPhoto's callers query survey_answer_image_CP with.
                i.putExtra("surv_ans_id", 777);

                i.putExtra("surv_q_opts_id", surv_q_opts_id);

                i.putExtra("task_id", TaskForm.TaskId);

                i.putExtra("PHOTO_TYPE", PHOTO_TYPE);

                // Started from the activity with request code 1, so the result goes to the
                // activity; this fragment picks up new photos in onResume.
                getActivity().startActivityForResult(i, 1);
            }
        });

        if (Type != 1) {
            lynew.addView(ivShoot);
        }

        //檢視鈕
        ImageView ivShow = new ImageView(getActivity());
        ivShow.setTag(surv_q_opts_id);
        ivShow.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.mipmap.action_photo, null));

        if (checkPhoto(surv_q_opts_id)) {
            ivShow.setVisibility(View.VISIBLE);
        } else {
            ivShow.setVisibility(View.GONE);
        }
        // Clears the shared lists, gathers this option's photos, and opens the survey photo
        // preview, or shows a toast when none are found. Display mode 1 reads survey_answer_image
        // for the stored answer: first synced rows (is_online 1) as server URLs, then unsynced
        // rows (is_online 0) as local URIs. The editable mode reads survey_answer_image_CP: first
        // rows under 777, then rows under the stored answer's id. With no stored answer to fall
        // back on, the click does nothing.
        ivShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //顯示所有圖片

                MultPhotoItems.clear();

                MultNoteItems.clear();

                if (Type == 1) {
                    List<survey_answer> answerList = DataSupport.where("surv_q_id=" + SurvQId + " AND task_id=" + TaskForm.TaskId + " AND task_proc_det_id=" + TaskForm.task_proc_det_id).find(survey_answer.class);

                    if (answerList.size() > 0) {
                        int SurvAnsId = answerList.get(0).getSurv_ans_id();
                        Cursor cursor = DataSupport.findBySQL("SELECT * FROM survey_answer_image WHERE surv_ans_id = " + SurvAnsId + " AND surv_q_opts_id = " + surv_q_opts_id + " AND task_id= " + TaskForm.TaskId + " AND  survey_answer_image_is_del != 1 AND survey_answer_image_is_online = 1 "
                        );

                        if (cursor.getCount() > 0 && cursor != null) {

                            if (cursor.moveToFirst()) {
                                do {
                                    // Server URL made of the base photo URL, the company name from
                                    // user info, the image's year and month, then "large/" and
                                    // name.extension.
                                    String uri = AppUtils.SURVEYPHOTOURL + userInfo.getUserInfo("com_ename") + "/" + cursor.getString(cursor.getColumnIndex("survey_answer_image_year")) + "/" + cursor.getString(cursor.getColumnIndex("survey_answer_image_month")) + "/large/"
                                            + cursor.getString(cursor.getColumnIndex("survey_answer_image_name")) + '.' + cursor.getString(cursor.getColumnIndex("survey_answer_image_ext"));
                                    MultPhotoItems.add(uri);
                                    MultNoteItems.add(cursor.getString(cursor.getColumnIndex("survey_answer_image_explan")));
                                } while (cursor.moveToNext());
                            }

                            Bundle b = new Bundle();
                            FormUtil.setTaskForm("surv_q_opts_id", String.valueOf(surv_q_opts_id));
                            b.putInt("surv_ans_id", SurvAnsId);
                            b.putInt("surv_q_opts_id", surv_q_opts_id);
                            b.putInt("task_id", Integer.parseInt(TaskForm.TaskId));
                            // Only the display-mode paths put type 1 into the preview arguments.
                            b.putInt("type", 1);
                            b.putStringArrayList("uri", MultPhotoItems);
                            b.putStringArrayList("note", MultNoteItems);

                            FragmentUtils.loadFragment(fm, b, FragmentUtils.PHOTO_SRUVEY_PREVIEW);

                        } else {

                            Cursor cursor2 = DataSupport.findBySQL("SELECT * FROM survey_answer_image WHERE surv_ans_id = " + SurvAnsId + " AND surv_q_opts_id = " + surv_q_opts_id + " AND task_id= " + TaskForm.TaskId + " AND  survey_answer_image_is_del != 1 AND survey_answer_image_is_online = 0 "
                            );


                            if (cursor2.getCount() > 0 && cursor2 != null) {

                                if (cursor2.moveToFirst()) {
                                    do {
                                        MultPhotoItems.add(cursor2.getString(cursor2.getColumnIndex("survey_answer_image_uri")));
                                        MultNoteItems.add(cursor2.getString(cursor2.getColumnIndex("survey_answer_image_explan")));
                                    } while (cursor2.moveToNext());
                                }

                                Bundle b = new Bundle();
                                FormUtil.setTaskForm("surv_q_opts_id", String.valueOf(surv_q_opts_id));
                                b.putInt("surv_ans_id", SurvAnsId);
                                b.putInt("surv_q_opts_id", surv_q_opts_id);
                                b.putInt("task_id", Integer.parseInt(TaskForm.TaskId));
                                b.putInt("type", 1);
                                b.putStringArrayList("uri", MultPhotoItems);
                                b.putStringArrayList("note", MultNoteItems);

                                FragmentUtils.loadFragment(fm, b, FragmentUtils.PHOTO_SRUVEY_PREVIEW);

                            } else {
                                // Shown when neither synced nor unsynced images exist for the
                                // stored answer.
                                Toast.makeText(getActivity(), "該題沒有照片", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } else {
                    // Rows still under 777 are checked first, before any relink to a real answer
                    // id.
                    Cursor cursor = DataSupport.findBySQL("SELECT * FROM survey_answer_image_CP WHERE surv_ans_id = " + 777 + " AND surv_q_opts_id =" + surv_q_opts_id + " AND task_id=" + TaskForm.TaskId + " AND  survey_answer_image_is_del != 1 ");

                    if (cursor.getCount() > 0 && cursor != null) {
                        if (cursor.moveToFirst()) {
                            do {

                                MultPhotoItems.add(cursor.getString(cursor.getColumnIndex("survey_answer_image_uri")));
                                MultNoteItems.add(cursor.getString(cursor.getColumnIndex("survey_answer_image_explan")));
                            } while (cursor.moveToNext());
                        }

                        Bundle b = new Bundle();
                        FormUtil.setTaskForm("surv_q_opts_id", String.valueOf(surv_q_opts_id));
                        b.putInt("surv_ans_id", 777);
                        b.putInt("surv_q_opts_id", surv_q_opts_id);
                        b.putInt("task_id", Integer.parseInt(TaskForm.TaskId));
                        b.putStringArrayList("uri", MultPhotoItems);
                        b.putStringArrayList("note", MultNoteItems);
                        FragmentUtils.loadFragment(fm, b, FragmentUtils.PHOTO_SRUVEY_PREVIEW);
                    } else {
                        // Falls back to CP rows that saveSurveyContent2 has already moved onto the
                        // stored answer's id.
                        List<survey_answer> answerList = DataSupport.where("surv_q_id=" + SurvQId + " AND task_id=" + TaskForm.TaskId + " AND task_proc_det_id=" + TaskForm.task_proc_det_id).find(survey_answer.class);

                        if (answerList.size() > 0) {
                            int SurvAnsId = answerList.get(0).getSurv_ans_id();
                            cursor = DataSupport.findBySQL("SELECT * FROM survey_answer_image_CP WHERE surv_ans_id = " + SurvAnsId + " AND surv_q_opts_id = " + surv_q_opts_id + " AND task_id= " + TaskForm.TaskId + " AND  survey_answer_image_is_del != 1 "
                            );

                            if (cursor.getCount() > 0 && cursor != null) {

                                if (cursor.moveToFirst()) {
                                    do {
                                        MultPhotoItems.add(cursor.getString(cursor.getColumnIndex("survey_answer_image_uri")));
                                        MultNoteItems.add(cursor.getString(cursor.getColumnIndex("survey_answer_image_explan")));
                                    } while (cursor.moveToNext());
                                }

                                Bundle b = new Bundle();
                                FormUtil.setTaskForm("surv_q_opts_id", String.valueOf(surv_q_opts_id));
                                b.putInt("surv_ans_id", SurvAnsId);
                                b.putInt("surv_q_opts_id", surv_q_opts_id);
                                b.putInt("task_id", Integer.parseInt(TaskForm.TaskId));
                                b.putStringArrayList("uri", MultPhotoItems);
                                b.putStringArrayList("note", MultNoteItems);

                                FragmentUtils.loadFragment(fm, b, FragmentUtils.PHOTO_SRUVEY_PREVIEW);
                            } else {
                                // Shown when no CP rows exist under the stored answer's id either.
                                Toast.makeText(getActivity(), "目前還沒有照片", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            }
        });
        lynew.addView(ivShow);

        return lynew;
    }

    /**
     * Saves the choices, checking photos in survey_answer_image. With no stored row for this
     * question, task and process detail, it fills the entity and saves a new row, taking an id
     * from getMinSurveyAnswerId only when the entity has none yet. With a stored row, it updates
     * the answer and text of every matching row, or blanks both when no option is checked. The
     * lookup uses the TaskId parameter; the writes use TaskForm.TaskId.
     */
    public void saveSurveyContent(int TaskId) {   //儲存問題內容


        List<survey_answer> answerList = DataSupport.where("surv_q_id=" + SurvQId + " AND task_id=" + String.valueOf(TaskId) + " AND task_proc_det_id=" + TaskForm.task_proc_det_id).find(survey_answer.class);

        if (answerList.size() == 0) {


            answer.setSurv_ans_loop(Loop);


            if (answer.getSurv_ans_id() == 0) {
                //創建ID
                int newId = DAOFactory.getSurveyAnswerModel().getMinSurveyAnswerId();
                SurvAnsId = newId;

                answer.setSurv_ans_id(newId);

            }

            answer.setSurv_q_id(SurvQId);
            answer.setSurv_ans_answer(getAnswers());


            // getAnswersText is computed again for the stored value. "{}" means no checked option
            // produced an entry, and it is stored as "".
            if (getAnswersText(false).equals("{}")) {
                answer.setSurv_ans_text("");
            } else {
                answer.setSurv_ans_text(getAnswersText(false));
            }


            // The user_id from user info must parse as an int, or Integer.parseInt throws
            // NumberFormatException before save runs.
            answer.setUser_id(Integer.parseInt(getUserInfo("user_id")));

            answer.setTask_proc_det_id(Integer.parseInt(TaskForm.task_proc_det_id));

            answer.setTask_id(Integer.parseInt(TaskForm.TaskId));

            answer.setSurv_ans_created_date(DateUtils.getDateTime());
            answer.setSurv_ans_created_user(Integer.parseInt(getUserInfo("user_id")));

            answer.setSurv_ans_edited_date(DateUtils.getDateTime());
            answer.setSurv_ans_edited_user(Integer.parseInt(getUserInfo("user_id")));

            answer.save();
        } else {

            //如果問題答案為空 則清空該筆答案
            if (!getAnswers().equals("")) {


                // Set before getAnswersText runs, so its image lookup uses the stored answer's id.
                SurvAnsId = answerList.get(0).getSurv_ans_id();

                answer.setSurv_ans_answer(getAnswers());

                if (getAnswersText(false).equals("{}")) {
                    answer.setSurv_ans_text("");
                } else {
                    answer.setSurv_ans_text(getAnswersText(false));
                }

                // Matches on question, task and process detail, so every row for that combination
                // gets the same values.
                answer.updateAll("surv_q_id = '" + SurvQId + "' AND task_id = '" + TaskForm.TaskId + "' AND task_proc_det_id = '" + TaskForm.task_proc_det_id + "'");

            } else {
                answer.setSurv_ans_answer("");
                answer.setSurv_ans_text("");

                answer.updateAll("surv_q_id = '" + SurvQId + "' AND task_id = '" + TaskForm.TaskId + "' AND task_proc_det_id = '" + TaskForm.task_proc_det_id + "'");

            }
        }
    }

    /**
     * Same save as saveSurveyContent, but checks photos in survey_answer_image_CP and keeps those
     * images tied to the answer id. A new row always fetches a fresh id; after saving, the CP
     * images of each checked option for this task are moved onto that id. An existing row keeps
     * its id. CP images of options no longer checked are soft-deleted, those of checked options
     * are moved onto the id, and then the answer is updated or blanked.
     */
    public void saveSurveyContent2(int TaskId) {   //儲存問題內容

        List<survey_answer> answerList = DataSupport.where("surv_q_id=" + SurvQId + " AND task_id=" + String.valueOf(TaskId) + " AND task_proc_det_id=" + TaskForm.task_proc_det_id).find(survey_answer.class);

        if (answerList.size() == 0) {


            int newId = DAOFactory.getSurveyAnswerModel().getMinSurveyAnswerId();

            // Set before getAnswersText(true) runs. CP rows still under 777 are counted there too,
            // since the relink below happens only after the save.
            SurvAnsId = newId;

            answer.setSurv_ans_loop(Loop);


            if (answer.getSurv_ans_id() == 0) {
                //創建ID

                answer.setSurv_ans_id(newId);

            }

            answer.setSurv_q_id(SurvQId);
            answer.setSurv_ans_answer(getAnswers());


            // "{}" is stored as "", matching saveSurveyContent.
            if (getAnswersText(true).equals("{}")) {
                answer.setSurv_ans_text("");
            } else {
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

            //將已選選項的CP圖片更新為此答案ID
            String[] ArrayList = getAnswers().split(",");
            // Empty pieces are skipped. With nothing checked, getAnswers is "" and splits into one
            // empty string, so no update runs. "12,15," updates options 12 and 15.
            if (ArrayList.length > 0) {
                for (int i = 0; i < ArrayList.length; i++) {
                    if (!ArrayList[i].isEmpty()) {
                        ContentValues values = new ContentValues();
                        values.put("surv_ans_id", newId);
                        values.put("task_id", TaskForm.TaskId);
                        // Every CP row of the option for this task is moved onto newId, whatever
                        // surv_ans_id it had, 777 included.
                        DataSupport.updateAll(survey_answer_image_CP.class, values, " surv_q_opts_id = " + ArrayList[i] + " AND task_id = " + TaskForm.TaskId);
                    }
                }
            }

        } else {

            // The stored row's id is kept, and SurvAnsId follows it for the image queries below.
            int newId = answerList.get(0).getSurv_ans_id();

            SurvAnsId = newId;

            String oldAnsID = answerList.get(0).getSurv_ans_answer();

            //判斷內容是否有被刪除
            if (oldAnsID.length() > 0) {
                // Example: old "12,15," and current "12,": ",12," is found, so 12 stays; ",15," is
                // not found, so option 15's images are soft-deleted.
                String[] ArrayList = oldAnsID.split(",");

                for (int i = 0; i < ArrayList.length; i++) {

                    // An option that was checked before and is unchecked now gets its CP images of
                    // this answer soft-deleted with is_del = 1. Whole ids of the current answer are
                    // compared.
                    if (!("," + getAnswers()).contains("," + ArrayList[i] + ",")) {
                        if (!ArrayList[i].isEmpty()) {
                            survey_answer_image_CP survey_answer_image_CP2 = new survey_answer_image_CP();
                            survey_answer_image_CP2.setSurvey_answer_image_is_del(1);
                            // Limited to this answer's id, the dropped option, and the task id
                            // field from the arguments.
                            survey_answer_image_CP2.updateAll(" surv_ans_id = " + SurvAnsId + " AND surv_q_opts_id = " + ArrayList[i] + " AND task_id = " + this.TaskId);
                        }
                    }
                }
            }


            //將已選選項的CP圖片更新為此答案ID
            if (!getAnswers().trim().equals("")) {
                // Runs after the soft delete. It only sets surv_ans_id and task_id for checked
                // options, so images just marked deleted keep is_del 1.
                String[] ArrayList = getAnswers().split(",");
                if (ArrayList.length > 0) {
                    for (int i = 0; i < ArrayList.length; i++) {
                        if (!ArrayList[i].isEmpty()) {
                            ContentValues values = new ContentValues();
                            values.put("surv_ans_id", newId);
                            values.put("task_id", TaskForm.TaskId);
                            DataSupport.updateAll(survey_answer_image_CP.class, values, " surv_q_opts_id" + " = " + ArrayList[i] + " AND task_id = " + TaskForm.TaskId);
                        }
                    }
                }
            }



            //如果問題答案為空 則清空該筆答案
            if (!getAnswers().equals("")) {

                answer.setSurv_ans_answer(getAnswers());

                // Called after the relink, so CP rows now under SurvAnsId are counted.
                if (getAnswersText(true).equals("{}")) {
                    answer.setSurv_ans_text("");
                } else {
                    answer.setSurv_ans_text(getAnswersText(true));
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
     * Returns true when the option has an image for this task. It first checks for any undeleted
     * survey_answer_image_cp row, whatever its answer id. If an answer is stored, it then checks
     * for an undeleted survey_answer_image row for that answer, synced (is_online 1) or not
     * (is_online 0). Each cursor is closed before returning.
     */
    private boolean checkPhoto(int surv_q_opts_id) {

        Cursor cursor2 = DataSupport.findBySQL("SELECT * FROM " +
                "survey_answer_image_cp  WHERE surv_q_opts_id = " + surv_q_opts_id + " AND task_id= " + TaskForm.TaskId + " AND survey_answer_image_is_del != 1  "
        );

        if (cursor2.getCount() > 0 && cursor2 != null) {
            cursor2.close();
            return true;
        }
        cursor2.close();

        //判斷圖片是否存在
        List<survey_answer> answerList = DataSupport.where("surv_q_id=" + SurvQId + " AND task_id=" + TaskForm.TaskId + " AND task_proc_det_id=" + TaskForm.task_proc_det_id).find(survey_answer.class);

        if (answerList.size() > 0) {
            int SurvAnsId = answerList.get(0).getSurv_ans_id();
            //已同步資料
            Cursor cursor = DataSupport.findBySQL("SELECT * FROM " +
                    "survey_answer_image WHERE surv_ans_id = " + SurvAnsId + " AND surv_q_opts_id = " + surv_q_opts_id + " AND task_id= " + TaskForm.TaskId + " AND  survey_answer_image_is_del != 1 AND survey_answer_image_is_online = 1 "
            );

            if (cursor.getCount() > 0 && cursor != null) {
                cursor.close();
                return true;
            }
            cursor.close();
            //尚未同步
            Cursor cursor2d = DataSupport.findBySQL("SELECT * FROM " +
                    "survey_answer_image WHERE surv_ans_id = " + SurvAnsId + " AND surv_q_opts_id = " + surv_q_opts_id + " AND task_id= " + TaskForm.TaskId + " AND  survey_answer_image_is_del != 1 AND survey_answer_image_is_online = 0 "
            );

            if (cursor2d.getCount() > 0 && cursor2d != null) {
                cursor2d.close();
                return true;
            }
            cursor2d.close();
        }

        return false;
    }

    /**
     * Walks two levels: each direct child of llQuestContent and that child's direct children. The
     * tagged views reached are an option's EditText and a photo row's preview button; the CheckBox
     * sits one level deeper and is not visited. An ImageView is shown only while checkPhoto is
     * true, and an EditText stays visible either way.
     */
    public void refreshPhotoView() {


        for (int i = 0; i < llQuestContent.getChildCount(); i++) {
            View view = llQuestContent.getChildAt(i);


            if (view instanceof ViewGroup) {

                for (int j = 0; j < ((ViewGroup) view).getChildCount(); j++) {
                    View view2 = ((ViewGroup) view).getChildAt(j);

                    if (view2.getTag() != null) {
                        if (checkPhoto(Integer.parseInt(view2.getTag().toString()))) {
                            view2.setVisibility(View.VISIBLE);
                        } else {
                            if (view2 instanceof ImageView) {
                                view2.setVisibility(View.GONE);
                            } else {
                                view2.setVisibility(View.VISIBLE);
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
        // Stops back-stack changes from calling refreshPhotoView on a destroyed view. Since
        // onCreateView registers a new listener each time the view is created, removing it here
        // keeps one registered at a time.
        if (backStackListener != null) {
            getParentFragmentManager().removeOnBackStackChangedListener(backStackListener);
            backStackListener = null;
        }
        DebugUtil.d(TAG, "onDestroyView: " + SurvQName);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}

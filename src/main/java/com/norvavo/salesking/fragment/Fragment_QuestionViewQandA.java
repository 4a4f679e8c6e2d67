/*
 * Builds one survey question as a set of text inputs, saves the typed answers as a survey_answer
 * row, and tracks the photos attached to each option. onCreateView reads the question and task ids
 * from the arguments. It then builds one input row per option with loadQuestContent and fills the
 * inputs from any saved answer with loadData; this order matters because loadData walks the
 * editTexts list that loadQuestContent fills. Values pass through the shared SurveyUtil form keyed
 * by option id: loadData writes it on the way in, and checkContent writes it before getTextAnswer
 * turns it into JSON. refreshPhotoView re-checks which options have photos on resume and on every
 * parent back stack change.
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
import com.norvavo.salesking.database.table.survey_answer_image_CP;
import com.norvavo.salesking.sharedpreferences.UserInfo;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.DialogUtil;
import com.norvavo.salesking.utils.FormUtil;
import com.norvavo.salesking.utils.FragmentUtils;
import com.norvavo.salesking.utils.LogUtils;
import com.norvavo.salesking.utils.SurveyUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

public class Fragment_QuestionViewQandA extends BaseFragment {
    private final String TAG = Fragment_QuestionViewQandA.class.getSimpleName();
    @BindView(R.id.llQuestContent)
    LinearLayout llQuestContent;
    @BindView(R.id.tvQuestName)
    TextView tvQuestName;
    /**
     * Loop is the question's display number shown before its name in the title. SurvQId, TaskId
     * and ProcDetId pick out this question's saved answer.
     */
    private int Loop, SurvQId, TaskId, ProcDetId;
    private String SurvQName;
    private FormUtil.TaskForm TaskForm;
    private UserInfo userInfo;
    private SurveyUtil surveyUtil;
    /**
     * One survey_answer object is reused by every save, so an answer id set on the first insert
     * stays on it for later calls.
     */
    private survey_answer answer;
    /**
     * Sent as the PHOTO_TYPE extra when the camera button opens the photo screen.
     */
    private final String PHOTO_TYPE = "PHOTO_TYPE_SURVEY";
    /**
     * Set to true only after loadQuestContent has read at least one option row.
     */
    boolean isLoad = false;
    /**
     * A type of 1 makes the screen read-only: inputs are disabled, the camera button is left out,
     * and the photo preview reads survey_answer_image and receives type 1.
     */
    int Type;

    /**
     * Holds every input built for this question, in option order. Each input's tag is its option
     * id, which checkContent, getTextAnswer, getQidAnswer and loadData read.
     */
    private ArrayList<EditText> editTexts = new ArrayList<>();
    /**
     * MultPhotoItems and MultNoteItems are parallel lists of photo locations and notes. They are
     * rebuilt on each photo icon click and handed to the preview fragment.
     */
    private ArrayList<String> MultPhotoItems = new ArrayList<>();
    private ArrayList<String> MultNoteItems = new ArrayList<>();
    /**
     * The listener is kept in a field so onDestroyView can remove the same instance that
     * onCreateView added.
     */
    private FragmentManager.OnBackStackChangedListener backStackListener;


    @Override
    public void onStart() {
        super.onStart();
        // The form itself is read and written through static SurveyUtil calls; this instance is
        // only created here.
        surveyUtil = new SurveyUtil(activity);

        // The title is the loop number, a dot, then the name: loop 3 and name Price give
        // "3.Price".
        tvQuestName.setText(String.valueOf(Loop) + "." + SurvQName);

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_questionview_edittext, container, false);
        ButterKnife.bind(this, view);

        LogUtils.SYNCLog(DateUtils.getDateTime(), TAG);

        bundle = getArguments();
        // TaskForm comes from FormUtil. Without arguments it keeps whatever ids getTaskForm
        // returned, and the int fields stay 0.
        TaskForm = new FormUtil(getActivity()).getTaskForm();

        if (bundle != null) {
            Loop = bundle.getInt("loop");
            SurvQId = bundle.getInt("surv_q_id");
            SurvQName = bundle.getString("surv_q_name");
            Type = bundle.getInt("type", 0);
            TaskId = bundle.getInt("task_id");
            ProcDetId = bundle.getInt("task_proc_det_id");
            // The ids are copied into the task form because later queries and saves read
            // TaskForm.TaskId and TaskForm.task_proc_det_id rather than the int fields.
            TaskForm.TaskId = String.valueOf(TaskId);
            TaskForm.task_proc_det_id = String.valueOf(ProcDetId);


        }
        // Any change to the parent back stack, such as closing the photo preview, re-checks the
        // photo icons so they appear or hide once photos are added or removed.
        getParentFragmentManager().addOnBackStackChangedListener(backStackListener = new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                refreshPhotoView();


            }
        });
        userInfo = new UserInfo(getActivity());
        answer = new survey_answer();
        // The inputs must exist before loadData fills them, so loadQuestContent runs first.
        loadQuestContent(SurvQId);
        loadData();
        DebugUtil.d(TAG, "onCreateView: " + SurvQName);
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Also runs on return from the photo screen. That screen is started from the host
        // activity, so this fragment gets no result callback.
        refreshPhotoView();


    }


    private void loadQuestContent(int surv_q_id) {

        Cursor c = DBActions.getQuestinoContent(surv_q_id);
        LinearLayout linearLayout;

        if (c != null && c.getCount() > 0) {
            try {
                if (c.moveToFirst()) {

                    do {
                        int surv_q_opts_id = c.getInt(c.getColumnIndex("surv_q_opts_id"));
                        String surv_q_opts_name = c.getString(c.getColumnIndex("surv_q_opts_name"));
                        int surv_q_opts_upload = c.getInt(c.getColumnIndex("surv_q_opts_upload"));
                        // This is an exact match on the whole name, not a prefix test.
                        if (surv_q_opts_name.equals("{@input")) {
                            linearLayout = addQuestionContent(surv_q_opts_id);
                        } else {
                            linearLayout = addQuestionContent(surv_q_opts_id, surv_q_opts_name);
                        }

                        llQuestContent.addView(linearLayout);
                        if (surv_q_opts_upload == 1) {
                            llQuestContent.addView(photoview(surv_q_opts_id));

                        }
                    } while (c.moveToNext());

                    c.close();
                    isLoad = true;
                }
            } finally {
                // The finally block closes the cursor even when a column lookup throws partway
                // through the rows.
                c.close();
            }

        }
    }

    /**
     * Holds the number of saved answer rows found by the last loadData call.
     */
    int count;

    /**
     * Loads the saved answer rows for this question, task and process detail, and pushes each JSON
     * text into the SurveyUtil form. It then copies the form back into the inputs. surv_ans_answer
     * lists option ids and surv_ans_text maps each id to an array of values. For example, answer
     * "12,15," with text {"12":["3"],"15":["no_answer"]} fills input 12 with 3 and leaves 15
     * empty.
     */
    private void loadData() {
        List<survey_answer> answers = DataSupport.select("surv_ans_answer, surv_ans_text")
                .where("surv_q_id = ? AND task_id = ? AND task_proc_det_id = ?",
                        String.valueOf(SurvQId), TaskForm.TaskId, TaskForm.task_proc_det_id)
                .find(survey_answer.class);
        count = answers.size();
        if (count != 0) {
            for (int i = 0; i < answers.size(); i++) {

                try {
                    String qAnswer = answers.get(i).getSurv_ans_answer();
                    String textAnswer = answers.get(i).getSurv_ans_text();
                    // A row with null text is skipped, and its inputs are not touched for that
                    // row.
                    if (textAnswer != null) {
                        JSONObject jsonObject = new JSONObject(textAnswer);

                        // An answer longer than two characters is split on commas and each part
                        // used as a JSON key. A shorter one, with its comma removed, is used as a
                        // single key. A key
                        // missing from the JSON throws JSONException, which skips the rest of that
                        // answer row.
                        if (qAnswer.length() > 2) {
                            // split drops trailing empty strings, so "12,15," gives the keys 12
                            // and 15 and no empty key.
                            String[] spl = qAnswer.split(",");
                            for (int n = 0; n < spl.length; n++) {
                                JSONArray a = jsonObject.getJSONArray(spl[n]);
                                for (int m = 0; m < a.length(); m++) {
                                    String url = a.get(m).toString();
                                    DebugUtil.d("QA Text = " + url);
                                    SurveyUtil.setSurveyForm(spl[n], url);
                                }
                            }

                        } else {

                            // Removing the comma turns a single one-digit id such as "5," into the
                            // key 5.
                            String key = qAnswer.replace(",", "");
                            JSONArray a = jsonObject.getJSONArray(key);
                            for (int n = 0; n < a.length(); n++) {
                                String url = a.get(n).toString();
                                DebugUtil.d("QA Text = " + url);
                                SurveyUtil.setSurveyForm(key, url);
                            }

                        }

                        // The inputs are rewritten after every parsed row from the form as it
                        // stands then, so the last row parsed decides what they show.
                        for (EditText vi : editTexts) {
                            if (Type == 1) {
                                vi.setEnabled(false);
                                vi.setFocusable(false);
                            }
                            // The input's tag is the option id, the same key the JSON used.
                            String view = SurveyUtil.getSurveyForm(String.valueOf(vi.getTag()));
                            // A form value of the text "null", or any value containing no_answer
                            // (as checkContent stores for an empty input), shows as an empty
                            // field.
                            if (!view.equals("null") && !view.contains("no_answer")) {
                                vi.setText(view);

                            } else {
                                vi.setText("");

                            }

                        }


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        } else {
            // With no saved answer, the inputs keep their empty text and are only locked in
            // read-only mode.
            for (EditText vi : editTexts) {
                if (Type == 1) {
                    vi.setEnabled(false);
                    vi.setFocusable(false);
                }
            }

        }


    }


    /**
     * Builds a horizontal row with one input half the screen width, for example 540 px on a 1080
     * px wide display. The input is tagged with the option id and added to editTexts so that loads
     * and saves include it.
     */
    private LinearLayout addQuestionContent(int id) {

        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        layoutParam.setMargins(5, 15, 5, 0);
        linearLayout.setLayoutParams(layoutParam);


        EditText editText = new EditText(activity);


        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        int width = (dm.widthPixels) / 2;

        editText.setTag(id);
        editText.setWidth(width);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            editText.setBackground(res.getDrawable(R.drawable.style_board));
        }

        editTexts.add(editText);


        linearLayout.addView(editText);


        return linearLayout;
    }


    private LinearLayout addQuestionContent(int id, String string) {

        EditText editText = new EditText(activity);
        String spl[];
        if (string.contains("{@input@}")) {

            spl = string.split("\\{@input@\\}");
        } else if (string.contains("{@input:num@}")) {
            spl = string.split("\\{@input:num@\\}");
            // The numeric token allows signed decimal numbers only.
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
                    | InputType.TYPE_NUMBER_FLAG_SIGNED);
        } else if (string.contains("{@input:date@}")) {
            spl = string.split("\\{@input:date@\\}");
            // Making the field unfocusable keeps the keyboard closed, so the value is only set
            // through the date dialog opened on click.
            editText.setFocusable(false);
            editText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.showDateDialog0(activity, editText, null);
                }
            });

        } else if (string.contains("{@input:time@}")) {
            spl = string.split("\\{@input:time@\\}");
            Calendar calendar = Calendar.getInstance();
            int cHour = calendar.get(Calendar.HOUR_OF_DAY);
            int cMin = calendar.get(Calendar.MINUTE);
            // As with dates, the value is only set through the time dialog.
            editText.setFocusable(false);
            editText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.showTimeDialog(activity, editText, null);
                }
            });

        } else {
            spl = string.split("\\{@input@\\}");
        }

        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParam.setMargins(5, 15, 5, 0);
        linearLayout.setLayoutParams(layoutParam);

        // A name that is only the token splits to an empty array, because split drops the trailing
        // empty strings; for example "{@input@}" gives length 0, so no label is added.
        if (spl.length == 0 || spl[0] == null) {
        } else {
            TextView textView = new TextView(activity);
            textView.setTextColor(res.getColor(R.color.DeepBlack));
            textView.setTextSize(18);
            textView.setText(spl[0]);
            linearLayout.addView(textView);
        }


        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Inputs with labels take a third of the screen width, for example 360 px at 1080 px.
        int width = (dm.widthPixels) / 3;

        editText.setTag(id);
        editText.setWidth(width);
        editText.setSingleLine(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            editText.setBackground(res.getDrawable(R.drawable.style_board));
        }

        editTexts.add(editText);

        linearLayout.addView(editText);

        // The second label is added only when text follows the token.
        if (spl.length >= 2 && spl[1] != null) {
            TextView textView = new TextView(activity);
            textView.setTextColor(res.getColor(R.color.DeepBlack));
            textView.setTextSize(18);
            textView.setText(spl[1]);
            linearLayout.addView(textView);
        }
        return linearLayout;
    }

    /**
     * Builds the photo row for one option. It holds a camera button that opens the photo screen,
     * left out in read-only mode, and a photo icon that opens the preview of that option's photos.
     * The icon starts visible only when checkPhoto finds a photo; refreshPhotoView updates it
     * later.
     */
    private View photoview(final int surv_q_opts_id) {
        LinearLayout linearLayout_photoview = new LinearLayout(activity);
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParam.setMargins(5, 15, 5, 0);
        linearLayout_photoview.setLayoutParams(layoutParam);

        ImageView imageView = new ImageView(getActivity());
        LinearLayout.LayoutParams photo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        photo.setMargins(0, 0, 50, 0);
        imageView.setLayoutParams(photo);
        imageView.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.mipmap.btn_shoot, null));

        // The camera button carries the plain option id. For ids below 100000, refreshPhotoView's
        // division by 100000 gives 0, so it leaves this button alone.
        imageView.setTag(surv_q_opts_id);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), PhotoManagerActivity.class);
                // These flags are passed to the photo screen through the shared task form rather
                // than as extras.
                FormUtil.setTaskForm("multshoot", "true");
                FormUtil.setTaskForm("take_photo", "survey");
                intent.putExtra("limit", 30);
                // New photos are filed under answer id 777 for this option and task.
                // saveSurveyContent2 later moves rows still under 777 to the saved answer's id.
                intent.putExtra("surv_ans_id", 777);
                intent.putExtra("surv_q_opts_id", surv_q_opts_id);
                intent.putExtra("task_id", TaskForm.TaskId);
                intent.putExtra("PHOTO_TYPE", PHOTO_TYPE);

                // Request code 1 is used on the host activity, so the icon refresh depends on
                // onResume or the back stack listener.
                getActivity().startActivityForResult(intent, 1);
            }
        });
        if (Type != 1) {
            linearLayout_photoview.addView(imageView);
        }

        ImageView _imageview = new ImageView(getActivity());
        _imageview.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.mipmap.action_photo, null));

        // the scaled tag lets refreshPhotoView find this icon and recover the option id
        _imageview.setTag(surv_q_opts_id * 100000);
        if (checkPhoto(surv_q_opts_id)) {
            _imageview.setVisibility(View.VISIBLE);
        } else {
            _imageview.setVisibility(View.GONE);
        }

        _imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both lists are cleared so a repeated click does not append to the photos from an
                // earlier click.
                MultPhotoItems.clear();
                MultNoteItems.clear();
                // In read-only mode photos come from survey_answer_image under the saved answer:
                // uploaded ones (is_online 1) as server URLs, otherwise local ones (is_online 0)
                // by their stored uri. With no saved answer row the click opens nothing.
                if (Type == 1) {
                    List<survey_answer> answers = DataSupport.where("surv_q_id=" + SurvQId + " AND task_id=" + TaskForm.TaskId +
                            " AND task_proc_det_id=" + TaskForm.task_proc_det_id)
                            .find(survey_answer.class);
                    if (answers.size() > 0) {
                        int sSurv_ans_id = answers.get(0).getSurv_ans_id();
                        Cursor cursorServer = DataSupport.findBySQL("SELECT * FROM survey_answer_image WHERE surv_ans_id = " + sSurv_ans_id
                                + " AND surv_q_opts_id = " + surv_q_opts_id + " AND task_id= " + TaskForm.TaskId +
                                " AND  survey_answer_image_is_del != 1 AND survey_answer_image_is_online = 1 ");
                        if (cursorServer.getCount() > 0 && cursorServer != null) {


                            if (cursorServer.moveToFirst()) {
                                do {

                                    // The URL is the base, the company name, the year, the month,
                                    // "large", then the image name, a dot and the extension.
                                    String imgurl = AppUtils.SURVEYPHOTOURL + userInfo.getUserInfo("com_ename") + "/"
                                            + cursorServer.getString(cursorServer.getColumnIndex("survey_answer_image_year"))
                                            + "/" + cursorServer.getString(cursorServer.getColumnIndex("survey_answer_image_month"))
                                            + "/large/"
                                            + cursorServer.getString(cursorServer.getColumnIndex("survey_answer_image_name"))
                                            + "." + cursorServer.getString(cursorServer.getColumnIndex("survey_answer_image_ext"))
                                            ;
                                    DebugUtil.d("img url=" + imgurl);
                                    MultPhotoItems.add(imgurl);
                                    MultNoteItems.add(cursorServer.getString(cursorServer.getColumnIndex("survey_answer_image_explan")));
                                } while (cursorServer.moveToNext());

                            }


                            Bundle bundle = new Bundle();
                            FormUtil.setTaskForm("surv_q_opts_id", String.valueOf(surv_q_opts_id));
                            bundle.putInt("surv_ans_id", sSurv_ans_id);
                            bundle.putInt("surv_q_opts_id", surv_q_opts_id);
                            bundle.putInt("task_id", Integer.parseInt(TaskForm.TaskId));
                            // Type 1 tells the preview to open in read-only mode.
                            bundle.putInt("type", 1);
                            bundle.putStringArrayList("uri", MultPhotoItems);
                            bundle.putStringArrayList("note", MultNoteItems);

                            FragmentUtils.loadFragment(fm, bundle, FragmentUtils.PHOTO_SRUVEY_PREVIEW);
                        } else {
                            Cursor cursor = DataSupport.findBySQL("SELECT * FROM survey_answer_image WHERE surv_ans_id = " + sSurv_ans_id
                                    + " AND surv_q_opts_id = " + surv_q_opts_id + " AND task_id= " + TaskForm.TaskId +
                                    " AND  survey_answer_image_is_del != 1 AND survey_answer_image_is_online = 0 ");

                            if (cursor.getCount() > 0 && cursor != null) {


                                if (cursor.moveToFirst()) {
                                    do {
                                        MultPhotoItems.add(cursor.getString(cursor.getColumnIndex("survey_answer_image_uri")));
                                        MultNoteItems.add(cursor.getString(cursor.getColumnIndex("survey_answer_image_explan")));

                                    } while (cursor.moveToNext());

                                }


                                Bundle bundle = new Bundle();
                                FormUtil.setTaskForm("surv_q_opts_id", String.valueOf(surv_q_opts_id));
                                bundle.putInt("surv_ans_id", sSurv_ans_id);
                                bundle.putInt("surv_q_opts_id", surv_q_opts_id);
                                bundle.putInt("task_id", Integer.parseInt(TaskForm.TaskId));
                                bundle.putInt("type", 1);
                                bundle.putStringArrayList("uri", MultPhotoItems);
                                bundle.putStringArrayList("note", MultNoteItems);

                                FragmentUtils.loadFragment(fm, bundle, FragmentUtils.PHOTO_SRUVEY_PREVIEW);
                            } else {
                                // Shows a toast saying this question has no photos.
                                Toast.makeText(getActivity(), "該題沒有照片", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } else {
                    // In edit mode, the click first looks for staged rows in
                    // survey_answer_image_CP still under 777 for this option and task. It then
                    // looks for rows already moved to the saved answer's id, and shows a
                    // no-photos-yet toast when neither is found.
                    Cursor cursor = DataSupport.findBySQL("SELECT * FROM survey_answer_image_CP WHERE surv_ans_id = 777"
                            + " AND surv_q_opts_id =" + surv_q_opts_id + " AND task_id=" + TaskForm.TaskId +
                            " AND  survey_answer_image_is_del != 1 ");
                    if (cursor.getCount() > 0 && cursor != null) {

                        if (cursor.moveToFirst()) {
                            do {
                                MultPhotoItems.add(cursor.getString(cursor.getColumnIndex("survey_answer_image_uri")));
                                MultNoteItems.add(cursor.getString(cursor.getColumnIndex("survey_answer_image_explan")));

                            } while (cursor.moveToNext());

                        }


                        Bundle bundle = new Bundle();
                        FormUtil.setTaskForm("surv_q_opts_id", String.valueOf(surv_q_opts_id));
                        // The preview receives 777 so it works on the staged rows. Unlike the
                        // read-only paths, no type is put in this bundle.
                        bundle.putInt("surv_ans_id", 777);
                        bundle.putInt("surv_q_opts_id", surv_q_opts_id);
                        bundle.putInt("task_id", Integer.parseInt(TaskForm.TaskId));
                        bundle.putStringArrayList("uri", MultPhotoItems);
                        bundle.putStringArrayList("note", MultNoteItems);

                        FragmentUtils.loadFragment(fm, bundle, FragmentUtils.PHOTO_SRUVEY_PREVIEW);
                    } else {
                        List<survey_answer> answers = DataSupport.where("surv_q_id=" + SurvQId + " AND task_id=" + TaskForm.TaskId +
                                " AND task_proc_det_id=" + TaskForm.task_proc_det_id)
                                .find(survey_answer.class);
                        // With no staged rows and no saved answer, the click does nothing.
                        if (answers.size() > 0) {
                            int sSurv_ans_id = answers.get(0).getSurv_ans_id();
                            Cursor cursorServer = DataSupport.findBySQL("SELECT * FROM survey_answer_image_CP WHERE surv_ans_id = " + sSurv_ans_id
                                    + " AND surv_q_opts_id = " + surv_q_opts_id + " AND task_id= " + TaskForm.TaskId +
                                    " AND  survey_answer_image_is_del != 1 ");

                            if (cursorServer.getCount() > 0 && cursorServer != null) {
                                if (cursorServer.moveToFirst()) {
                                    do {
                                        MultPhotoItems.add(cursorServer.getString(cursorServer.getColumnIndex("survey_answer_image_uri")));
                                        MultNoteItems.add(cursorServer.getString(cursorServer.getColumnIndex("survey_answer_image_explan")));

                                    } while (cursorServer.moveToNext());

                                }


                                Bundle bundle = new Bundle();
                                FormUtil.setTaskForm("surv_q_opts_id", String.valueOf(surv_q_opts_id));
                                bundle.putInt("surv_ans_id", sSurv_ans_id);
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
        linearLayout_photoview.addView(_imageview);


        return linearLayout_photoview;
    }

    /**
     * Copies each input's text into the SurveyUtil form under its option id. An empty field is
     * stored as no_answer, which loadData later shows as empty.
     */
    private void checkContent() {

        for (int i = 0; i < editTexts.size(); i++) {
            EditText editText = editTexts.get(i);
            String id = String.valueOf(editText.getTag());
            String content = editText.getText().toString();
            if (content.equals("")) {
                content = "no_answer";
            }
            SurveyUtil.setSurveyForm(id, content);
        }
    }


    /**
     * checkContent runs first so the form matches the inputs, then each value is wrapped in a
     * one-element array, the shape loadData reads. For example, inputs 12 and 15 holding "3" and
     * nothing give {"12":["3"],"15":["no_answer"]}.
     */
    private String getTextAnswer() {
        checkContent();
        JSONObject jsonObject = new JSONObject();

        for (int i = 0; i < editTexts.size(); i++) {
            String id = String.valueOf(editTexts.get(i).getTag());
            String view = SurveyUtil.getSurveyForm(id);
            JSONArray a = new JSONArray();
            a.put(view);

            try {
                jsonObject.put(id, a);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        DebugUtil.d("Json String = " + jsonObject.toString());
        return jsonObject.toString();
    }

    /**
     * Joins the option ids in input order. The condition below holds for every index, so each id,
     * including the last, is followed by a comma: tags 12 and 15 give "12,15,". With no inputs the
     * result is an empty string.
     */
    private String getQidAnswer() {
        StringBuffer answer = new StringBuffer("");
        for (int i = 0; i < editTexts.size(); i++) {
            answer.append(String.valueOf(editTexts.get(i).getTag()));

            if (i <= editTexts.size() - 1) {
                answer.append(",");
            }

        }
        return answer.toString();
    }

    /**
     * Inserts a new answer row when none matches this question, the given task id and the process
     * detail; otherwise it updates the matching rows. A new row takes its id from
     * getMinSurveyAnswerId only while the reused answer still has id 0.
     */
    public void saveSurveyContent(int taskid) {
        DebugUtil.d("save Q & A");
        DebugUtil.d("Q & A qid = " + getQidAnswer());
        // getTextAnswer calls checkContent, so this debug line already syncs the form before the
        // save.
        DebugUtil.d("Q & A text = " + getTextAnswer());

        List<survey_answer> answers = DataSupport.select("surv_ans_answer, surv_ans_text")
                .where("surv_q_id = ? AND task_id = ? AND task_proc_det_id = ?",
                        String.valueOf(SurvQId), String.valueOf(taskid), TaskForm.task_proc_det_id)
                .find(survey_answer.class);

        if (answers.size() == 0) {
            answer.setSurv_ans_loop(Loop);
            if (answer.getSurv_ans_id() == 0) {
                answer.setSurv_ans_id(DAOFactory.getSurveyAnswerModel().getMinSurveyAnswerId());
            }
            answer.setSurv_q_id(SurvQId);
            answer.setSurv_ans_answer(getQidAnswer());
            answer.setSurv_ans_text(getTextAnswer());
            // Integer.parseInt throws NumberFormatException if the stored user id is not a number.
            answer.setUser_id(Integer.parseInt(getUserInfo("user_id")));
            answer.setTask_proc_det_id(Integer.parseInt(TaskForm.task_proc_det_id));
            answer.setTask_id(Integer.parseInt(TaskForm.TaskId));
            answer.setSurv_ans_created_date(DateUtils.getDateTime());
            answer.setSurv_ans_created_user(Integer.parseInt(getUserInfo("user_id")));
            answer.setSurv_ans_edited_date(DateUtils.getDateTime());
            answer.setSurv_ans_edited_user(Integer.parseInt(getUserInfo("user_id")));
            answer.save();

        } else {
            answer.setSurv_ans_answer(getQidAnswer());
            answer.setSurv_ans_text(getTextAnswer());
            // Every row matching this question, task and process detail receives the new id list
            // and JSON text.
            answer.updateAll("surv_q_id = '" + SurvQId + "' AND task_id = '" + TaskForm.TaskId +
                    "' AND task_proc_det_id = '" + TaskForm.task_proc_det_id + "'");
        }


    }

    /**
     * Same save as saveSurveyContent, but it also keeps the staged photos in
     * survey_answer_image_CP tied to the answer. On insert, this task's rows still under 777 for
     * each option move to the new answer id. On update, options that were in the old id list but
     * are missing from the new list are marked deleted. This task's rows still under 777 for the
     * current options are then moved to the existing answer id.
     */
    public void saveSurveyContent2(int taskid) {
        DebugUtil.d("save Q & A");
        DebugUtil.d("Q & A qid = " + getQidAnswer());
        DebugUtil.d("Q & A text = " + getTextAnswer());

        List<survey_answer> answers = DataSupport.select("surv_ans_id,surv_ans_answer, surv_ans_text")
                .where("surv_q_id = ? AND task_id = ? AND task_proc_det_id = ?",
                        String.valueOf(SurvQId), String.valueOf(taskid), TaskForm.task_proc_det_id)
                .find(survey_answer.class);

        if (answers.size() == 0) {
            // Staged photo rows are moved to this fetched id after the insert.
            int id = DAOFactory.getSurveyAnswerModel().getMinSurveyAnswerId();
            answer.setSurv_ans_loop(Loop);
            if (answer.getSurv_ans_id() == 0) {
                answer.setSurv_ans_id(id);
            }
            answer.setSurv_q_id(SurvQId);
            answer.setSurv_ans_answer(getQidAnswer());
            answer.setSurv_ans_text(getTextAnswer());
            answer.setUser_id(Integer.parseInt(getUserInfo("user_id")));
            answer.setTask_proc_det_id(Integer.parseInt(TaskForm.task_proc_det_id));
            answer.setTask_id(Integer.parseInt(TaskForm.TaskId));
            answer.setSurv_ans_created_date(DateUtils.getDateTime());
            answer.setSurv_ans_created_user(Integer.parseInt(getUserInfo("user_id")));
            answer.setSurv_ans_edited_date(DateUtils.getDateTime());
            answer.setSurv_ans_edited_user(Integer.parseInt(getUserInfo("user_id")));
            answer.save();

            // Splitting the saved id list, for example "12,15,", gives one update per option.
            String[] spl = getQidAnswer().split(",");


            for (int i = 0; i < spl.length; i++) {
                ContentValues values = new ContentValues();
                values.put("surv_ans_id", id);
                values.put("task_id", TaskForm.TaskId);
                DataSupport.updateAll(survey_answer_image_CP.class, values, " surv_ans_id = 777 AND task_id = " + TaskForm.TaskId
                        + " AND surv_q_opts_id = " + spl[i]);
            }

        } else {
            // Only the first matching row supplies the answer id and the old id list.
            int surv_ans_id = answers.get(0).getSurv_ans_id();
            String surv_ans_answer = answers.get(0).getSurv_ans_answer();

            // An old list of two characters or fewer, such as "5,", skips the check for removed
            // options.
            if (surv_ans_answer.length() > 2) {
                String[] spl = surv_ans_answer.split(",");
                for (int m = 0; m < spl.length; m++) {
                    if (!getQidAnswer().contains(spl[m])) {

                        survey_answer_image_CP pp = new survey_answer_image_CP();
                        pp.setSurvey_answer_image_is_del(1);

                        // The new object has only its delete flag set, so the matching staged rows
                        // for a removed option are marked deleted.
                        pp.updateAll(" surv_ans_id = " + surv_ans_id + " AND surv_q_opts_id = " + spl[m] + " AND task_id = " + TaskId);

                    }
                }
            }

            // With no inputs there are no option ids, so no staged rows are moved.
            if (!getQidAnswer().trim().equals("")) {
                String[] spl2 = getQidAnswer().split(",");
                for (int n = 0; n < spl2.length; n++) {
                    ContentValues values2 = new ContentValues();
                    values2.put("surv_ans_id", surv_ans_id);
                    values2.put("task_id", TaskForm.TaskId);
                    DataSupport.updateAll(survey_answer_image_CP.class, values2, " surv_ans_id = 777 AND task_id = " + TaskForm.TaskId
                            + " AND surv_q_opts_id = " + spl2[n]);
                }
            }


            answer.setSurv_ans_answer(getQidAnswer());
            answer.setSurv_ans_text(getTextAnswer());
            answer.updateAll("surv_q_id = '" + SurvQId + "' AND task_id = '" + TaskForm.TaskId +
                    "' AND task_proc_det_id = '" + TaskForm.task_proc_det_id + "'");
        }


    }


    /**
     * Reports whether an option has any photo not marked deleted. It first counts staged rows in
     * survey_answer_image_cp for this option and task under any answer id. It then counts uploaded
     * and then local rows in survey_answer_image under this question's saved answer. Each cursor
     * is closed right after counting.
     */
    private boolean checkPhoto(int surv_q_opts_id) {

        Cursor cursorUpload = DataSupport.findBySQL("SELECT * FROM survey_answer_image_cp "
                + " WHERE surv_q_opts_id = " + surv_q_opts_id + " AND task_id= " + TaskForm.TaskId +
                " AND survey_answer_image_is_del != 1  ");
        boolean hasDraft = cursorUpload.getCount() > 0;
        cursorUpload.close();
        if (hasDraft) {
            return true;
        } else {
            List<survey_answer> answers = DataSupport.where("surv_q_id=" + SurvQId + " AND task_id=" + TaskForm.TaskId +
                    " AND task_proc_det_id=" + TaskForm.task_proc_det_id)
                    .find(survey_answer.class);
            if (answers.size() > 0) {
                int surv_ans_id = answers.get(0).getSurv_ans_id();
                Cursor cursorServer = DataSupport.findBySQL("SELECT * FROM survey_answer_image WHERE surv_ans_id = " + surv_ans_id
                        + " AND surv_q_opts_id = " + surv_q_opts_id + " AND task_id= " + TaskForm.TaskId +
                        " AND  survey_answer_image_is_del != 1 AND survey_answer_image_is_online = 1 ");
                boolean hasOnline = cursorServer.getCount() > 0;
                cursorServer.close();
                if (hasOnline) {
                    return true;
                } else {
                    Cursor cursor = DataSupport.findBySQL("SELECT * FROM survey_answer_image WHERE surv_ans_id = " + surv_ans_id
                            + " AND surv_q_opts_id = " + surv_q_opts_id + " AND task_id= " + TaskForm.TaskId +
                            " AND  survey_answer_image_is_del != 1 AND survey_answer_image_is_online = 0 ");
                    boolean hasLocal = cursor.getCount() > 0;
                    cursor.close();
                    if (hasLocal) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Walks every child row of llQuestContent. For each child whose tag divided by 100000 is
     * positive, it re-runs checkPhoto on the recovered option id and shows or hides that child.
     * For example, tag 700000 gives option 7.
     */
    public void refreshPhotoView() {
        View viewObj;
        ViewGroup viewGroup;
        for (int i = 0; i < llQuestContent.getChildCount(); i++) {
            viewObj = llQuestContent.getChildAt(i);
            if (viewObj instanceof ViewGroup) {
                for (int j = 0; j < ((ViewGroup) viewObj).getChildCount(); j++) {
                    View viewChild = ((ViewGroup) viewObj).getChildAt(j);
                    if (viewChild.getTag() != null) {
                        // Every tag set in these rows is an int, so parsing its string form
                        // succeeds.
                        if (Integer.parseInt(viewChild.getTag().toString()) / 100000 > 0) {
                            if (checkPhoto(Integer.parseInt(viewChild.getTag().toString()) / 100000)) {
                                viewChild.setVisibility(View.VISIBLE);

                            } else {
                                // Only ImageViews are hidden; any other child with such a tag is
                                // kept visible.
                                if (viewChild instanceof ImageView) {
                                    viewChild.setVisibility(View.GONE);
                                } else {
                                    viewChild.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the listener added in onCreateView, so back stack changes after the view is gone
        // no longer call refreshPhotoView.
        getParentFragmentManager().removeOnBackStackChangedListener(backStackListener);
        DebugUtil.d(TAG, "onDestroyView: " + SurvQName);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

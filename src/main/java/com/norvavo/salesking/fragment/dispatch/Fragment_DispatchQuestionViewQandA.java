/*
 * Shows one fill-in survey question of a dispatch: it builds a text field for each option row of
 * the question, fills the fields from the stored answer, and writes them back as an answer row
 * plus a JSON text of the typed values. Each field is tagged with its option id, and values pass
 * between the fields and the saved JSON through SurveyUtil's static form, keyed by that id.
 * Options flagged for upload also get a photo panel whose camera button opens PhotoManagerActivity
 * and whose gallery icon opens a preview of the option's pending, online or offline images. The
 * options must be built before loadData runs, because filling walks the field list. A type
 * argument of 1 shows the question read-only.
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
import com.norvavo.salesking.database.table.appointment_survey_answer_image_CP;
import com.norvavo.salesking.database.table.appointment_survey_question_options;
import com.norvavo.salesking.fragment.BaseFragment;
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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * The arguments "loop", "surv_q_id", "surv_q_name", "type" and "dispatch_id" drive everything
 * below; with no arguments the ids stay 0 and the queries match only rows stored under id 0.
 */
public class Fragment_DispatchQuestionViewQandA extends BaseFragment {

    private final String TAG = Fragment_DispatchQuestionViewQandA.class.getSimpleName();
    private final String PHOTO_TYPE = "PHOTO_TYPE_APPOINTMENT_SURVEY";
    @BindView(R.id.tvQuestName)
    TextView tvQuestName;
    @BindView(R.id.llQuestContent)
    LinearLayout llQuestContent;
    boolean isLoad = false;
    private int DispatchId;
    private int Loop;
    private int SurvQId;
    private String SurvQName;
    /**
     * Holds one field per option in the order the option rows were read, each tagged with its
     * option id; getQidAnswer and getTextAnswer walk this list, so the saved id order follows the
     * option order.
     */
    private ArrayList<EditText> editTexts = new ArrayList<>();
    private SurveyUtil surveyUtil;
    private UserInfo userInfo;
    private appointment_survey_answer answer;
    /**
     * count receives the number of stored answer rows in loadData; Type 1 disables the fields,
     * hides the camera button and routes the gallery icon to the saved-answer image tables.
     */
    int count, q, Type;
    /**
     * Parallel lists for the preview: note i belongs to photo i. Both are cleared at the start of
     * each gallery click and handed to the bundle as they are.
     */
    private ArrayList<String> MultPhotoItems = new ArrayList<>();
    private ArrayList<String> MultNoteItems = new ArrayList<>();
    /**
     * Kept in a field so onDestroyView can remove the exact listener instance that onCreateView
     * registered.
     */
    private FragmentManager.OnBackStackChangedListener backStackListener;

    @Override
    public void onStart() {
        super.onStart();
        //問卷題號和問題名稱
        tvQuestName.setText(String.valueOf(Loop) + "." + SurvQName);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_questionview_edittext, container, false);
        ButterKnife.bind(this, view);
        LogUtils.SYNCLog(DateUtils.getDateTime(), "Fragment_DispatchQuestionViewQandA");
        bundle = getArguments();
        if (bundle != null) {
            // Missing int keys read as 0; a missing "type" leaves the question editable.
            Loop = bundle.getInt("loop");
            SurvQId = bundle.getInt("surv_q_id");
            SurvQName = bundle.getString("surv_q_name");
            Type = bundle.getInt("type", 0);
            DispatchId = bundle.getInt("dispatch_id");
        }
        // The listener is registered on the parent manager, so popping the photo preview pushed
        // from this fragment triggers a refresh of the gallery icons.
        getParentFragmentManager().addOnBackStackChangedListener(backStackListener = new FragmentManager.OnBackStackChangedListener() {
            // 當前面的Fragment被返回或finish，刷新頁面
            @Override
            public void onBackStackChanged() {
                refreshPhotoView();
            }
        });
        userInfo = new UserInfo(getActivity());
        answer = new appointment_survey_answer();

        // Order matters: loadQuestContent fills editTexts, and loadData then writes the stored
        // values into those fields; swapping the calls would leave every field empty.
        loadQuestContent(SurvQId);
        loadData();
        // loadData calls SurveyUtil's static methods, so it does not need this instance to exist
        // yet.
        surveyUtil = new SurveyUtil(activity);

        DebugUtil.d(TAG, "onCreateView: " + SurvQName);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also runs when the user comes back from PhotoManagerActivity, so a newly taken photo
        // makes the gallery icon appear.
        refreshPhotoView();
    }

    /**
     * 載入選項內容
     */
    private void loadQuestContent(int SurvQId) {
        // Reads every option row of this question; each row becomes one input row and, when
        // flagged, one photo panel.
        List<appointment_survey_question_options> questionList = DataSupport.where("appointment_surv_q_id = ?", String.valueOf(SurvQId)).find(appointment_survey_question_options.class);
        if (questionList != null && questionList.size() > 0) {
            try {
                for (appointment_survey_question_options questionItem : questionList) {
                    int qid = questionItem.getAppointment_surv_q_opts_id();
                    String name = questionItem.getAppointment_surv_q_opts_name();
                    int isupload = questionItem.getAppointment_surv_q_opts_upload();
                    LinearLayout linear;

                    // An option named exactly "{@input" gets a bare, label-free field; any other
                    // name is parsed for inline input markers.
                    if (!name.equals("{@input")) {
                        linear = addQuestionContent(qid, name);

                    } else {
                        linear = addQuestionContent(qid);
                    }
                    llQuestContent.addView(linear);

                    // The photo panel is added right after its option row as a separate child of
                    // llQuestContent, which is the nesting refreshPhotoView expects.
                    if (isupload == 1) {
                        llQuestContent.addView(photoview(qid));
                    }
                }
                // An exception anywhere in the loop is swallowed, so isLoad stays false and only
                // the rows added before the failure are shown.
                isLoad = true;
            } catch (Exception ex) {
            }
        }
    }

    private void loadData() {
        // Only the answer ids and the JSON text are selected; the surv_q_id and dispatch_id filter
        // is the same one the save methods use.
        List<appointment_survey_answer> surveyAnswer = DataSupport
                .select("surv_ans_answer, surv_ans_text")
                .where("surv_q_id = ? AND dispatch_id = ? ",
                        String.valueOf(SurvQId), String.valueOf(DispatchId))
                .find(appointment_survey_answer.class);

        if ((count = surveyAnswer.size()) != 0) {
            for (int i = 0; i < surveyAnswer.size(); i++) {
                try {
                    String ans_answer = surveyAnswer.get(i).getSurv_ans_answer();//0
                    String ans_text = surveyAnswer.get(i).getSurv_ans_text();//{"0":["111"]}
                    // When the stored text is null, nothing below runs for that row, including the
                    // Type 1 lock.
                    if (ans_text != null) {
                        JSONObject objJson = new JSONObject(ans_text);
                        // Anything longer than two characters is read as a list. "1,2,3," splits
                        // into ["1","2","3"], because split drops the trailing empty piece. A
                        // shorter value, such as a lone id "5,", is used as the JSON key with its
                        // comma removed.
                        if (ans_answer.length() > 2) {
                            String[] idlist = ans_answer.split(",");                //0  → [0]
                            for (int x = 0; x < idlist.length; x++) {
                                // getJSONArray throws JSONException when the id is not a key of
                                // the stored JSON; the catch below then skips the rest of this
                                // row, including the loop that fills the fields.
                                JSONArray id_key = objJson.getJSONArray(idlist[x]);
                                for (int j = 0; j < id_key.length(); j++) {
                                    String TextAnswer = id_key.get(j).toString();
                                    DebugUtil.d("QA Text = " + TextAnswer);
                                    // Each stored value goes into the shared form under its option
                                    // id, which is the same key the fields use as their tag.
                                    SurveyUtil.setSurveyForm(idlist[x], TextAnswer);
                                }
                            }
                        } else {
                            String key = ans_answer.replace(",", "");
                            JSONArray id_key = objJson.getJSONArray(key);
                            for (int j = 0; j < id_key.length(); j++) {
                                String TextAnswer = id_key.get(j).toString();
                                DebugUtil.d("QA Text = " + TextAnswer);
                                SurveyUtil.setSurveyForm(key, TextAnswer);
                            }
                        }

                        // The fields are filled once per answer row, each from the form entry
                        // keyed by its own tag.
                        for (EditText et : editTexts) {
                            //設定為不可編輯狀態
                            if (Type == 1) {
                                et.setEnabled(false);
                                et.setFocusable(false);
                            }
                            String textContent = SurveyUtil.getSurveyForm(String.valueOf(et.getTag()));
                            // "no_answer" is what checkContent writes for an empty field, and
                            // "null" is the text form of a missing value, so both read back as a
                            // blank field.
                            if (textContent.equals("null") || textContent.contains("no_answer")) {
                                et.setText("");
                            } else {
                                et.setText(textContent);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // With no stored answer there is nothing to fill; only the read-only lock is applied.
            for (EditText et : editTexts) {
                if (Type == 1) {
                    et.setEnabled(false);
                    et.setFocusable(false);
                }
            }
        }
    }

    /**
     * Builds the bare field: a horizontal row holding one field half the screen width wide, e.g.
     * 1080 px gives 540 px. The field is added to editTexts so it is saved like the labelled ones.
     */
    private LinearLayout addQuestionContent(int id) {
        LinearLayout llQuestContent = new LinearLayout(activity);
        llQuestContent.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams llqlp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT
        );
        llqlp.setMargins(5, 15, 5, 0);
        llQuestContent.setLayoutParams(llqlp);
        EditText et = new EditText(activity);
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int mWidthPixels = dm.widthPixels / 2;
        et.setTag(id);
        et.setWidth(mWidthPixels);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {   //API 16
            et.setBackground(res.getDrawable(R.drawable.style_board));   //更新API 16 方法
        }
        editTexts.add(et);   //新增到ArrayList
        llQuestContent.addView(et);   //新增到LinearLayout
        return llQuestContent;
    }

    private LinearLayout addQuestionContent(int id, String name) {
        EditText et = new EditText(activity);
        String[] strArr;
        if (name.contains("{@input@}")) {
            strArr = name.split("\\{@input@\\}");
        } else if (name.contains("{@input:num@}")) {
            strArr = name.split("\\{@input:num@\\}");
            // 設定編輯框輸入內容為數字
            et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } else if (name.contains("{@input:date@}")) {
            strArr = name.split("\\{@input:date@\\}");

            // Not focusable so no keyboard opens; a tap opens the date dialog, which writes into
            // this field.
            et.setFocusable(false);
            et.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.showDateDialog0(activity, et, null);
                }
            });
        } else if (name.contains("{@input:time@}")) {
            strArr = name.split("\\{@input:time@\\}");

            // Only digits and ':' can be typed, e.g. "14:30".
            et.setKeyListener(DigitsKeyListener.getInstance("0123456789:"));
            et.setInputType(InputType.TYPE_CLASS_DATETIME);
        } else {
            // With no marker, split returns the whole name as one element, so it shows as a header
            // with no footer.
            strArr = name.split("\\{@input@\\}");
        }
        LinearLayout llQuestContent = new LinearLayout(activity);
        llQuestContent.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams llqlp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
        );
        llqlp.setMargins(5, 15, 5, 0);
        llQuestContent.setLayoutParams(llqlp);
        // split drops trailing empty pieces, so a name that is only a marker gives an empty array
        // and no header; a leading marker, as in "{@input@} kg", gives an empty header and footer
        // " kg".
        if (strArr.length != 0 && strArr[0] != null) {
            TextView header = new TextView(activity);
            header.setTextColor(res.getColor(R.color.DeepBlack));
            header.setTextSize(18);
            header.setText(strArr[0]);
            llQuestContent.addView(header);
        }
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // A third of the screen width, e.g. 1080 px gives 360 px.
        int mWidthPixels = dm.widthPixels / 3;
        et.setTag(id);
        et.setWidth(mWidthPixels);
        et.setSingleLine(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {   //API 16
            et.setBackground(res.getDrawable(R.drawable.style_board));   //更新API 16 方法
        }
        editTexts.add(et);//新增到ArrayList
        llQuestContent.addView(et);

        if (strArr.length >= 2 && strArr[1] != null) {
            TextView footer = new TextView(activity);
            footer.setTextColor(res.getColor(R.color.DeepBlack));
            footer.setTextSize(18);
            footer.setText(strArr[1]);
            llQuestContent.addView(footer);
        }
        return llQuestContent;
    }

    /**
     * Builds the photo row of one option: a camera button, unless the question is read-only, and a
     * gallery icon that is shown only while checkPhoto finds an image for the option.
     */
    private View photoview(int surv_q_opts_id) {
        // 設定照相機圖片panel的屬性
        LinearLayout ll = new LinearLayout(activity);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
        );
        param.setMargins(5, 15, 5, 0);
        ll.setLayoutParams(param);
        // 圖片設定
        ImageView ivPhoto = new ImageView(getActivity());
        LinearLayout.LayoutParams ivphoto = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
        );
        ivphoto.setMargins(0, 0, 50, 0);
        ivPhoto.setLayoutParams(ivphoto);
        ivPhoto.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.mipmap.btn_shoot, null));
        // Tagged with the plain option id, so for ids below 100000 refreshPhotoView's division
        // gives 0 and leaves the camera button alone.
        ivPhoto.setTag(surv_q_opts_id);
        ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.setClass(getActivity(), PhotoManagerActivity.class);
                // These task-form values are set before the activity starts.
                FormUtil.setTaskForm("multshoot", "true");
                FormUtil.setTaskForm("take_photo", "dispatch");
                i.putExtra("limit", 10);                    //限制照片數量
                // The same literal 777 is what the gallery branch below queries in the copy table,
                // and saveSurveyContent2 later rewrites surv_ans_id on copy rows of this option
                // and dispatch; the values must stay in step.
                i.putExtra("surv_ans_id", 777);
                i.putExtra("surv_q_opts_id", surv_q_opts_id);
                i.putExtra("dispatch_id", String.valueOf(DispatchId));
                i.putExtra("PHOTO_TYPE", "PHOTO_TYPE_APPOINTMENT_SURVEY");
                // Started from the activity, so the result goes to the activity; this fragment
                // picks up changes through onResume.
                getActivity().startActivityForResult(i, 1);       //開啟圖片管理器
            }
        });
        if (Type != 1) ll.addView(ivPhoto);

        // Action Photo 設定
        ImageView ivMorePhoto = new ImageView(getActivity());
        ivMorePhoto.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.mipmap.action_photo, null));
        // Encodes the option id as id * 100000, e.g. 12 gives 1200000; refreshPhotoView divides by
        // 100000 to get 12 back and tell this icon apart from other tagged children.
        ivMorePhoto.setTag(surv_q_opts_id * 100000);

        // 判斷是否有圖片
        if (checkPhoto(surv_q_opts_id))
            ivMorePhoto.setVisibility(View.VISIBLE);    //有圖片
        else ivMorePhoto.setVisibility(View.GONE);      //沒有圖片
        ivMorePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MultPhotoItems.clear();
                MultNoteItems.clear();
                //已上傳
                if (Type == 1) {
                    List<appointment_survey_answer> list = DataSupport.where("surv_q_id=" + SurvQId + " AND dispatch_id=" + DispatchId).find(appointment_survey_answer.class);
                    if (list.size() > 0) {
                        int surv_ans_id = list.get(0).getSurv_ans_id();
                        Cursor dataPhotoOnline = DataSupport.findBySQL("SELECT * FROM appointment_survey_answer_image WHERE surv_ans_id = "
                                + surv_ans_id + " AND surv_q_opts_id = " + surv_q_opts_id + " AND dispatch_id= " + DispatchId + " AND  survey_answer_image_is_del != 1 AND survey_answer_image_is_online = 1 ");
                        if (dataPhotoOnline.getCount() > 0 && dataPhotoOnline != null) {
                            if (dataPhotoOnline.moveToFirst()) {
                                do {
                                    //get image path
                                    String img = AppUtils.SURVEYPHOTOURL + userInfo.getUserInfo("com_ename") + "/" + dataPhotoOnline.getString(dataPhotoOnline.getColumnIndex("survey_answer_image_year")) + "/" +
                                            dataPhotoOnline.getString(dataPhotoOnline.getColumnIndex("survey_answer_image_month")) + "/large/" +
                                            dataPhotoOnline.getString(dataPhotoOnline.getColumnIndex("survey_answer_image_name")) + "." + dataPhotoOnline.getString(dataPhotoOnline.getColumnIndex("survey_answer_image_ext"));
                                    DebugUtil.d("img url=" + img);
                                    MultPhotoItems.add(img);
                                    MultNoteItems.add(dataPhotoOnline.getString(dataPhotoOnline.getColumnIndex("survey_answer_image_explan")));
                                } while (dataPhotoOnline.moveToNext());
                            }

                            Bundle bundle = new Bundle();
                            FormUtil.setTaskForm("surv_q_opts_id", String.valueOf(surv_q_opts_id));
                            bundle.putInt("surv_ans_id", surv_ans_id);
                            bundle.putInt("surv_q_opts_id", surv_q_opts_id);
                            bundle.putInt("dispatch_id", DispatchId);
                            // type 1 tells the preview to open in read-only mode; the editable
                            // branches below leave it out.
                            bundle.putInt("type", 1);
                            bundle.putStringArrayList("uri", MultPhotoItems);
                            bundle.putStringArrayList("note", MultNoteItems);

                            //將取出的資料，傳給下一頁
                            FragmentUtils.loadFragment(fm, bundle, FragmentUtils.PHOTO_DISPATCH_APPOINTMENT_SRUVEY_PREVIEW);

                        } else {

                            Cursor dataPhotonotUpload = DataSupport.findBySQL("SELECT * FROM appointment_survey_answer_image WHERE surv_ans_id = "
                                    + surv_ans_id + " AND surv_q_opts_id = " + surv_q_opts_id + " AND dispatch_id= " + DispatchId + " AND  survey_answer_image_is_del != 1 AND survey_answer_image_is_online = 0 ");
                            if (dataPhotonotUpload.getCount() > 0 && dataPhotonotUpload != null) {
                                if (dataPhotonotUpload.moveToFirst()) {
                                    do {
                                        // Offline images are shown from their local uri instead of
                                        // a built URL.
                                        MultPhotoItems.add(dataPhotonotUpload.getString(dataPhotonotUpload.getColumnIndex("survey_answer_image_uri")));
                                        MultNoteItems.add(dataPhotonotUpload.getString(dataPhotonotUpload.getColumnIndex("survey_answer_image_explan")));
                                    } while (dataPhotonotUpload.moveToNext());
                                }

                                Bundle bundle = new Bundle();
                                FormUtil.setTaskForm("surv_q_opts_id", String.valueOf(surv_q_opts_id));
                                bundle.putInt("surv_ans_id", surv_ans_id);
                                bundle.putInt("surv_q_opts_id", surv_q_opts_id);
                                bundle.putInt("dispatch_id", DispatchId);
                                bundle.putInt("type", 1);
                                bundle.putStringArrayList("uri", MultPhotoItems);
                                bundle.putStringArrayList("note", MultNoteItems);

                                //將取出的資料，傳給下一頁
                                FragmentUtils.loadFragment(fm, bundle, FragmentUtils.PHOTO_DISPATCH_APPOINTMENT_SRUVEY_PREVIEW);
                            } else {
                                Toast.makeText(getActivity(), "該題沒有照片", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }

                //上傳中
                else {
                    // Editable case: copy-table rows still under the 777 placeholder, taken before
                    // the answer was saved, come first.
                    Cursor datelist = DataSupport.findBySQL("SELECT * FROM appointment_survey_answer_image_CP WHERE surv_ans_id = 777 AND surv_q_opts_id =" + surv_q_opts_id + " AND dispatch_id=" + DispatchId + " AND  survey_answer_image_is_del != 1 ");
                    if (datelist.getCount() > 0 && datelist != null) {
                        if (datelist.moveToFirst()) {
                            do {
                                MultPhotoItems.add(datelist.getString(datelist.getColumnIndex("survey_answer_image_uri")));
                                MultNoteItems.add(datelist.getString(datelist.getColumnIndex("survey_answer_image_explan")));
                            } while (datelist.moveToNext());
                        }
                        Bundle bundle = new Bundle();
                        FormUtil.setTaskForm("surv_q_opts_id", String.valueOf(surv_q_opts_id));
                        bundle.putInt("surv_ans_id", 777);
                        bundle.putInt("surv_q_opts_id", surv_q_opts_id);
                        bundle.putInt("dispatch_id", DispatchId);
                        bundle.putStringArrayList("uri", MultPhotoItems);
                        bundle.putStringArrayList("note", MultNoteItems);

                        //將取出的資料，傳給下一頁
                        FragmentUtils.loadFragment(fm, bundle, FragmentUtils.PHOTO_DISPATCH_APPOINTMENT_SRUVEY_PREVIEW);
                    } else {
                        // Otherwise copy rows already moved to the saved answer's id are used;
                        // when no answer row exists, the tap does nothing.
                        List<appointment_survey_answer> list = DataSupport.where("surv_q_id=" + SurvQId + " AND dispatch_id=" + DispatchId).find(appointment_survey_answer.class);
                        if (list.size() > 0) {
                            int surv_ans_id = list.get(0).getSurv_ans_id();
                            Cursor cp_list = DataSupport.findBySQL("SELECT * FROM appointment_survey_answer_image_CP WHERE surv_ans_id = "
                                    + surv_ans_id + " AND surv_q_opts_id = " + surv_q_opts_id + " AND dispatch_id= " + DispatchId + " AND  survey_answer_image_is_del != 1 ");
                            if (cp_list.getCount() > 0 && cp_list != null) {
                                if (cp_list.moveToFirst()) {
                                    do {
                                        MultPhotoItems.add(cp_list.getString(cp_list.getColumnIndex("survey_answer_image_uri")));
                                        MultNoteItems.add(cp_list.getString(cp_list.getColumnIndex("survey_answer_image_explan")));
                                    } while (cp_list.moveToNext());
                                }
                                Bundle bundle = new Bundle();
                                FormUtil.setTaskForm("surv_q_opts_id", String.valueOf(surv_q_opts_id));
                                bundle.putInt("surv_ans_id", surv_ans_id);
                                bundle.putInt("surv_q_opts_id", surv_q_opts_id);
                                bundle.putInt("dispatch_id", DispatchId);
                                bundle.putStringArrayList("uri", MultPhotoItems);
                                bundle.putStringArrayList("note", MultNoteItems);

                                //將取出的資料，傳給下一頁
                                FragmentUtils.loadFragment(fm, bundle, FragmentUtils.PHOTO_DISPATCH_APPOINTMENT_SRUVEY_PREVIEW);
                            } else {
                                Toast.makeText(getActivity(), "目前還沒有照片", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            }
        });
        ll.addView(ivMorePhoto);
        return ll;
    }

    /**
     * Copies every field into the shared form, storing "no_answer" for an empty one so that
     * loadData blanks it again on the next load.
     */
    private void checkContent() {
        for (int i = 0; i < editTexts.size(); i++) {
            EditText et = editTexts.get(i);

            String key = String.valueOf(et.getTag());
            String content = et.getText().toString();
            if (content.equals("")) content = "no_answer";

            SurveyUtil.setSurveyForm(key, content);
        }
    }

    /**
     * Builds the saved JSON: each option id maps to a one-element array holding the form value.
     * For example, fields 1 and 2 holding "111" and "" give {"1":["111"],"2":["no_answer"]}.
     */
    private String getTextAnswer() {
        checkContent();
        JSONObject obj = new JSONObject();
        for (int i = 0; i < editTexts.size(); i++) {
            EditText et = editTexts.get(i);
            String key = String.valueOf(et.getTag());
            String value = SurveyUtil.getSurveyForm(key);

            JSONArray list = new JSONArray();
            list.put(value);
            try {
                obj.put(key, list);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        DebugUtil.d("Json String = " + obj.toString());
        return obj.toString();
    }

    /**
     * Joins the field tags, each followed by a comma, since the condition holds for every index.
     * Tags 1,2,3 give "1,2,3,", and a lone option 5 gives "5,", which is the two-character form
     * loadData treats as a single key.
     */
    private String getQidAnswer() {
        StringBuffer sb = new StringBuffer("");
        for (int i = 0; i < editTexts.size(); i++) {
            sb.append(String.valueOf(editTexts.get(i).getTag()));
            if (i <= editTexts.size() - 1)
                sb.append(",");
        }
        return sb.toString();
    }

    /**
     * Inserts a new answer row when none exists for this question and dispatch; otherwise it
     * rewrites the answer ids and JSON text on the matching rows. Both lookups and writes use the
     * DispatchId field.
     */
    public void saveSurveyContent(int dispatch_id) {
        DebugUtil.d("save Q & A");
        DebugUtil.d("Q & A qid = " + getQidAnswer());                           //1,2,3
        DebugUtil.d("Q & A text = " + getTextAnswer());                         //{"1":["111"],"2":["222"],"3":["333"]}

        List<appointment_survey_answer> surveyAnswer = DataSupport
                .select("surv_ans_answer, surv_ans_text")
                .where("surv_q_id = ? AND dispatch_id = ? ",
                        String.valueOf(SurvQId), String.valueOf(DispatchId))
                .find(appointment_survey_answer.class);
        if (surveyAnswer.size() == 0) {
            answer.setSurv_ans_loop(Loop);
            // The answer object lives as long as the fragment, so after the first save it keeps
            // its id, and a repeated insert reuses it instead of asking for a new minimum id.
            if (answer.getSurv_ans_id() == 0) {
                answer.setSurv_ans_id(DAOFactory.getAppointmentSurveyAnswerModel().getMinAppointmentSurveyAnswerId());
            }
            answer.setSurv_q_id(SurvQId);
            answer.setSurv_ans_answer(getQidAnswer());
            answer.setSurv_ans_text(getTextAnswer());
            // Integer.parseInt throws NumberFormatException when the stored user_id is not a
            // number, and the save stops there.
            answer.setUser_id(Integer.parseInt(getUserInfo("user_id")));
            answer.setDispatch_id(DispatchId);
            answer.setSurv_ans_created_date(DateUtils.getDateTime());
            answer.setSurv_ans_created_user(Integer.parseInt(getUserInfo("user_id")));
            answer.setSurv_ans_edited_date(DateUtils.getDateTime());
            answer.setSurv_ans_edited_user(Integer.parseInt(getUserInfo("user_id")));
            answer.save();
        } else {
            answer.setSurv_ans_answer(getQidAnswer());
            answer.setSurv_ans_text(getTextAnswer());
            answer.updateAll("surv_q_id = '" + SurvQId + "' AND dispatch_id = '" + DispatchId + "' ");
        }
    }

    /**
     * Saves like saveSurveyContent and also keeps the option images in step: new copy-table rows
     * of the answered options are moved onto the answer's id, and the images of options dropped
     * since the last save are flagged deleted. The lookup filters on the dispatch_id argument,
     * while the writes use the DispatchId field.
     */
    public void saveSurveyContent2(int dispatch_id) {
        DebugUtil.d("save Q & A");
        DebugUtil.d("Q & A qid = " + getQidAnswer());                           //1,2,3
        DebugUtil.d("Q & A text = " + getTextAnswer());                         //{"1":["111"],"2":["222"],"3":["333"]}

        List<appointment_survey_answer> surveyAnswer = DataSupport.select("surv_ans_id,surv_ans_answer, surv_ans_text").where("surv_q_id = ? AND dispatch_id = ? ", String.valueOf(SurvQId), String.valueOf(dispatch_id)).find(appointment_survey_answer.class);
        if (surveyAnswer.size() == 0) {
            // Fetched before save() so the same value can be written to the image rows below.
            int min_surv_ans_id = DAOFactory.getAppointmentSurveyAnswerModel().getMinAppointmentSurveyAnswerId();
            answer.setSurv_ans_loop(Loop);
            if (answer.getSurv_ans_id() == 0) {
                answer.setSurv_ans_id(min_surv_ans_id);
            }


            answer.setSurv_q_id(SurvQId);
            answer.setSurv_ans_answer(getQidAnswer());
            answer.setSurv_ans_text(getTextAnswer());
            answer.setUser_id(Integer.parseInt(getUserInfo("user_id")));
            answer.setDispatch_id(DispatchId);
            answer.setSurv_ans_created_date(DateUtils.getDateTime());
            answer.setSurv_ans_created_user(Integer.parseInt(getUserInfo("user_id")));
            answer.setSurv_ans_edited_date(DateUtils.getDateTime());
            answer.setSurv_ans_edited_user(Integer.parseInt(getUserInfo("user_id")));
            answer.save();
            // The trailing comma from getQidAnswer leaves no empty piece, e.g. "1,2,3," gives
            // ["1","2","3"].
            String[] list = getQidAnswer().split(",");

            for (int i = 0; i < list.length; i++) {
                ContentValues cv = new ContentValues();
                // Every copy row of the option and dispatch takes this id, including rows still
                // under the 777 placeholder from the camera button.
                cv.put("surv_ans_id", min_surv_ans_id);
                // The filter is on option id and this dispatch, so rows of other dispatches are
                // left alone.
                DataSupport.updateAll(appointment_survey_answer_image_CP.class, cv, " surv_q_opts_id = " + list[i] + " AND dispatch_id = " + DispatchId);
            }

        } else {
            // The previous answer's id and option list are read from the first matching row.
            int surv_ans_id = surveyAnswer.get(0).getSurv_ans_id();
            String ans_answer = surveyAnswer.get(0).getSurv_ans_answer();
            //有舊資料，判斷選項差異刪除圖片
            if (ans_answer.length() > 2) {
                String[] list = ans_answer.split(",");
                for (int i = 0; i < list.length; i++) {
                    // contains is a substring test on the joined id string, not a match on whole
                    // ids.
                    if (!getQidAnswer().contains(list[i])) {
                        appointment_survey_answer_image_CP del = new appointment_survey_answer_image_CP();
                        del.setSurvey_answer_image_is_del(1);
                        // Only copy rows under the old answer's id for the dropped option are
                        // flagged deleted; they remain in the table.
                        del.updateAll(" surv_ans_id = " + surv_ans_id + " AND surv_q_opts_id = " + list[i] + " AND dispatch_id = " + dispatch_id);
                    }
                }
            }
            // When there are no fields the id string is empty, and no image rows are moved.
            if (!getQidAnswer().trim().equals("")) {
                String[] slist = getQidAnswer().split(",");
                for (int i = 0; i < slist.length; i++) {
                    ContentValues cv = new ContentValues();
                    cv.put("surv_ans_id", surv_ans_id);
                    DataSupport.updateAll(appointment_survey_answer_image_CP.class, cv, " surv_q_opts_id = " + slist[i] + " AND dispatch_id = " + DispatchId);
                }
            }

            answer.setSurv_ans_answer(getQidAnswer());
            answer.setSurv_ans_text(getTextAnswer());
            // The quotes make the filter compare as text; the answer ids and text set just above
            // are what get written.
            answer.updateAll("surv_q_id = '" + SurvQId + "' AND dispatch_id = '" + DispatchId + "' ");
        }
    }

    /**
     * Reports whether an option has any image not flagged deleted: copy-table rows under any
     * answer id are checked first, then online and then offline images of the saved answer. It
     * returns false when none is found or when no answer row exists.
     */
    private boolean checkPhoto(int surv_q_opts_id) {
        // 判斷有沒有待編輯或待上傳
        Cursor data = DataSupport.findBySQL("SELECT * FROM appointment_survey_answer_image_cp  WHERE surv_q_opts_id = "
                + surv_q_opts_id + " AND dispatch_id= " + DispatchId + " AND survey_answer_image_is_del != 1  ");
        boolean hasCp = data.getCount() > 0;
        // Each cursor is closed as soon as its count is read, because this runs for every panel on
        // each refresh.
        data.close();
        if (hasCp) {
            return true;
        }
        //沒有待編輯、待上傳，判斷有沒有已上傳在線的圖片
        else {
            List<appointment_survey_answer> list = DataSupport.where("surv_q_id=" + SurvQId + " AND dispatch_id=" + DispatchId).find(appointment_survey_answer.class);
            if (list.size() > 0) {
                int surv_ans_id = list.get(0).getSurv_ans_id();
                Cursor dataPhoto = DataSupport.findBySQL("SELECT * FROM appointment_survey_answer_image WHERE surv_ans_id = "
                        + surv_ans_id + " AND surv_q_opts_id = " + surv_q_opts_id + " AND dispatch_id= " + DispatchId + " AND  survey_answer_image_is_del != 1 AND survey_answer_image_is_online = 1 ");
                boolean hasOnline = dataPhoto.getCount() > 0;
                dataPhoto.close();
                if (hasOnline) {
                    return true;
                } else {
                    Cursor dataphoto_not = DataSupport.findBySQL("SELECT * FROM appointment_survey_answer_image WHERE surv_ans_id = "
                            + surv_ans_id + " AND surv_q_opts_id = " + surv_q_opts_id + " AND dispatch_id= " + DispatchId + " AND  survey_answer_image_is_del != 1 AND survey_answer_image_is_online = 0 ");
                    boolean hasOffline = dataphoto_not.getCount() > 0;
                    dataphoto_not.close();
                    if (hasOffline) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    // 用於返回前頁時刷新頁面
    public void refreshPhotoView() {
        for (int i = 0; i < llQuestContent.getChildCount(); i++) {
            View view = llQuestContent.getChildAt(i);
            if (view instanceof ViewGroup) {
                for (int j = 0; j < ((ViewGroup) view).getChildCount(); j++) {
                    View child = ((ViewGroup) view).getChildAt(j);
                    if (child.getTag() != null) {
                        // A tag divided by 100000 is above 0 only for encoded gallery icons; field
                        // and camera tags below 100000 give 0 and are skipped. The quotient is the
                        // option id passed to checkPhoto.
                        if (Integer.parseInt(child.getTag().toString()) / 100000 > 0) {
                            if (checkPhoto((Integer.parseInt(child.getTag().toString())) / 100000))
                                child.setVisibility(View.VISIBLE);
                            else {
                                if (child instanceof ImageView) child.setVisibility(View.GONE);
                                else child.setVisibility(View.VISIBLE);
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
        // Removed here so the parent manager stops calling refreshPhotoView on this fragment's old
        // views after they are gone.
        getParentFragmentManager().removeOnBackStackChangedListener(backStackListener);
        DebugUtil.d(TAG, "onDestroyView: " + SurvQName);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

/*
 * Shows and stores a signature image for one survey question of a dispatch. lazyLoad reads the
 * question id and name, type, dispatch id and check flag from the arguments. loadContent then
 * finds the stored answer and file rows and draws either a remote image through Glide or a local
 * URI into ivSingView. The static onActivityResult takes the drawn bytes, stamps a user and time
 * watermark on them and keeps the bitmap in a static field. saveSurveyContent writes that bitmap
 * to a JPEG, then inserts new answer and file rows, or updates the file row that loadContent
 * found.
 */
package com.norvavo.salesking.fragment.dispatch;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.norvavo.salesking.R;
import com.norvavo.salesking.database.dao.DAOFactory;
import com.norvavo.salesking.database.table.appointment_survey_answer;
import com.norvavo.salesking.database.table.appointment_survey_answer_file;
import com.norvavo.salesking.fragment.LazyLoadFragment;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.FileUtils;
import com.norvavo.salesking.utils.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 簽名
 */
public class Fragment_DispatchSignature extends LazyLoadFragment {
    @BindView(R.id.ivSignpad)
    ImageView ivSignpad;
    /**
     * These fields are static so the static onActivityResult can reach them. Every instance of
     * this fragment shares them, so the last lazyLoad to run decides the label and the user shown
     * in the watermark.
     */
    private static String SurvQName = "";
    private static TextView survQName;
    private static String WaterMark = "";
    private static String UserId = "0";
    private static String UserName = "";
    private int SurvQId;
    private int Type;
    private int DispatchId;
    private int IsCheck;
    /**
     * onActivityResult needs lazyLoad to have run first, because lazyLoad assigns this view and
     * survQName.
     */
    public static ImageView ivSingView;
    /**
     * uri：儲存圖片使用的URI
     */
    private Uri signUri;
    /**
     * Holds the watermarked signature between onActivityResult and saveSurveyContent. SaveImage
     * sets it back to null after writing, so a second save without a new signature does nothing.
     */
    private static Bitmap bitmap = null;

    /**
     * Number of file rows found for the last answer in loadContent. saveSurveyContent inserts new
     * rows when it is 0 and otherwise updates the row with mfileId.
     */
    int count = 0;
    int mfileId = 0;
    /**
     * Name of the JPEG that SaveImage writes. It becomes null when compression fails or writing
     * throws, and then saveSurveyContent skips the database step.
     */
    private String signFileName = "";
    /**
     * Only request code 0 is handled. An empty byte array clears the pending bitmap. Otherwise the
     * bytes are decoded, the label is refreshed and a white watermark is drawn before the image is
     * shown. For example, user id 12 and name abc give the text "12_abc_" followed by the current
     * date-time.
     */
    public static void onActivityResult(int requestCode, Intent data) {
        switch (requestCode) {
            case 0: {
                if (data != null) {
                    byte[] bis = data.getByteArrayExtra("image");
                    if (bis.length == 0) {
                        bitmap = null;
                    } else {
                        survQName.setText(SurvQName);
                        bitmap = BitmapFactory.decodeByteArray(bis, 0, bis.length);
                        WaterMark = UserId + "_" + UserName + "_" + DateUtils.getDateTime();
                        bitmap = ImageUtils.markDate(bitmap, WaterMark, Color.WHITE, 50, false);
                        Fragment_DispatchSignature.ivSingView.setImageBitmap(bitmap);
                    }
                }
                break;
            }
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // With Type 1 the signature pad is hidden, so no new signature can be drawn; this is
        // repeated on each start as well as in lazyLoad.
        if (this.Type == 1) {
            this.ivSignpad.setVisibility(View.GONE);
        }
    }

    @Override
    protected void lazyLoad() {
        // Binding happens here, not at view creation. onStart touches ivSignpad only when Type is
        // 1, and Type is set only below this line, so onStart never reaches an unbound view.
        ButterKnife.bind(this, getContentView());
        survQName = getContentView().findViewById(R.id.surv_q_name);
        UserId = this.getUserInfo("user_id");
        UserName = this.getUserInfo("user_name");

        // Missing type and isCheck keys default to 0, and the other int keys also read as 0 when
        // absent.
        bundle = getArguments();
        if (bundle != null) {
            SurvQId = bundle.getInt("surv_q_id");
            SurvQName = bundle.getString("surv_q_name");
            Type = bundle.getInt("type", 0);
            DispatchId = bundle.getInt("dispatch_id");
            IsCheck = bundle.getInt("isCheck", 0);
            survQName.setText(SurvQName);
        }

        ivSingView = getContentView().findViewById(R.id.ivSingView);

        if (this.Type == 1) {
            this.ivSignpad.setVisibility(View.GONE);
        } else {
            this.ivSignpad.setVisibility(View.VISIBLE);
        }

        loadContent();
    }
    /**
     * Selects the answers for this question and dispatch whose online column equals IsCheck, then
     * each answer's file rows with the same online value ("1" when IsCheck is 1, else "0").
     * mfileId and count are overwritten for each answer, so after several answers they hold the
     * values for the last one, and the last image drawn stays in ivSingView.
     */
    private void loadContent() {
        List<appointment_survey_answer> data = DataSupport.where("surv_q_id = ? AND dispatch_id = ? AND surv_ans_is_online = ?",
                String.valueOf(SurvQId), String.valueOf(DispatchId), String.valueOf(IsCheck)).find(appointment_survey_answer.class);

        for (int i = 0; i < data.size(); i++) {
            mfileId = data.get(i).getSurv_ans_file_id();

            String isOnline = "0";
            if (this.IsCheck == 1) { isOnline = "1"; }
            List<appointment_survey_answer_file> data2 = DataSupport.where("surv_ans_file_id = ? AND surv_ans_file_is_online = ?",
                    String.valueOf(mfileId), isOnline).find(appointment_survey_answer_file.class);
            count = data2.size();

            if (count != 0) {
                for (int q = 0; q < data2.size(); q++) {
                    // Remote images load only when Type and IsCheck are both 1. The path is
                    // PHOTOURL plus company name, year, month, "large" and name.ext, for example
                    // company abc and file sig.jpg give ".../abc/Y/M/large/sig.jpg". Local URIs
                    // show only when IsCheck is 0.
                    if (this.Type == 1 && data2.get(q).getSurv_ans_file_is_online() == 1 && this.IsCheck == 1 ) {
                        String filename = data2.get(q).getSurv_ans_file_name();

                        String imgPath = AppUtils.PHOTOURL + getUserInfo("com_ename") + '/' + data2.get(q).getSurv_ans_file_year()
                                + '/' + data2.get(q).getSurv_ans_file_month() + "/large/" + data2.get(q).getSurv_ans_file_name() +
                                '.' + data2.get(q).getSurv_ans_file_ext();

                        //載圖
                        Glide.with(getActivity()).load(imgPath).fitCenter().into(ivSingView);

                    } else if (data2.get(q).getSurv_ans_file_is_online() == 0 && this.IsCheck == 0) {
                        Uri getUri = Uri.parse(data2.get(q).getSurv_ans_file_uri());
                        Fragment_DispatchSignature.ivSingView.setImageURI(getUri);
                    }
                }
            }
        }
    }
    @OnClick(R.id.ivSignpad)
    public void callSignpad(View view) {
        // Replaces the flSignature container with a new doodle fragment and adds the change to the
        // back stack, so Back returns to this screen.
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment_DispatchDoodleView fragment_dispatchSignature = new Fragment_DispatchDoodleView();
        transaction.addToBackStack(null);
        transaction.replace(R.id.flSignature, fragment_dispatchSignature).commit();
    }

    /**
     * Does nothing unless a signature arrived since the last save. SaveImage runs first and sets
     * signFileName and signUri, which both branches read.
     */
    public void saveSurveyContent() {
        if (bitmap != null) {
            SaveImage(bitmap);
            appointment_survey_answer item = new appointment_survey_answer();
            appointment_survey_answer_file answerFile = new appointment_survey_answer_file();
            if (signFileName != null) {
                if (count == 0) {
                    //新增
                    mfileId = (int) ((Math.random() * 10000 + 1) * -1);
                    // Keeps the text before the first dot, so "x.jpg" is stored as "x". The
                    // extension is stored separately as jpg.
                    String fileName = signFileName.split("\\.")[0];
                    answerFile.setDispatch_id(DispatchId);
                    answerFile.setSurv_ans_file_id(mfileId);
                    answerFile.setSurv_ans_file_name(fileName);
                    answerFile.setSurv_ans_file_uri(signUri.toString());
                    answerFile.setSurv_ans_file_ext("jpg");
                    answerFile.setSurv_ans_file_type("0");
                    answerFile.setSurv_ans_file_year(DateUtils.getYear());
                    answerFile.setSurv_ans_file_month(DateUtils.getMonth());
                    answerFile.setSurv_ans_file_created_date(DateUtils.getDateTime());
                    answerFile.setSurv_ans_file_created_user(Integer.parseInt(this.getUserInfo("user_id")));
                    answerFile.setSurv_ans_file_edited_date(DateUtils.getDateTime());
                    answerFile.setSurv_ans_file_created_user(Integer.parseInt(this.getUserInfo("user_id")));
                    answerFile.save();

                    // When the id is 0, it is taken from getMinAppointmentSurveyAnswerId of the
                    // answer DAO before the row is saved.
                    if (item.getSurv_ans_id() == 0) {
                        item.setSurv_ans_id(DAOFactory.getAppointmentSurveyAnswerModel().getMinAppointmentSurveyAnswerId());
                    }

                    item.setSurv_q_id(SurvQId);
                    item.setSurv_ans_answer(",");
                    item.setSurv_ans_file_id(mfileId);
                    item.setSurv_ans_text("");
                    item.setUser_id(Integer.parseInt(this.getUserInfo("user_id")));
                    item.setDispatch_id(DispatchId);
                    item.setSurv_ans_created_date(DateUtils.getDateTime());
                    item.setSurv_ans_created_user(Integer.parseInt(this.getUserInfo("user_id")));
                    item.setSurv_ans_edited_date(DateUtils.getDateTime());
                    item.setSurv_ans_edited_user(Integer.parseInt(this.getUserInfo("user_id")));
                    item.save();

                } else {
                    // For an existing signature only the name, URI, year and month change.
                    // updateAll writes them to every file row whose surv_ans_file_id equals the
                    // mfileId found by loadContent, and no answer row is touched.
                    answerFile.setSurv_ans_file_name(signFileName.split("\\.")[0]);
                    answerFile.setSurv_ans_file_uri(signUri.toString());
                    answerFile.setSurv_ans_file_year(DateUtils.getYear());
                    answerFile.setSurv_ans_file_month(DateUtils.getMonth());
                    answerFile.updateAll("surv_ans_file_id = '" + mfileId + "'");
                }
            }
        }
    }
    /**
     * 方法作用：儲存圖片SaveImage(Bitmap finalBitmap)
     * @param finalBitmap 要儲存的圖片
     */
    private void SaveImage(Bitmap finalBitmap) {
        //若前面沒傳入圖片則return
        if(finalBitmap==null)
            return ;

        String root = activity.getFilesDir().getPath() + "/album/signImage";
        FileUtils.makeRootDirectory(root);

        //設定檔案名稱
        this.signFileName = DateUtils.getFileDate() + ".jpg";

        //建立放置圖片的檔案
        File file = new File (root, this.signFileName);
        String path = "file://" + file.getPath();
        DebugUtil.d("uriPath = " + path);

        //儲存uri到signUri
        signUri = Uri.parse(path);
        //若存在則刪除
        if (file.exists())
            file.delete();

        //將圖片寫入檔案
        try {
            FileOutputStream out = new FileOutputStream(file);
            //儲存成JPEG
            if (!finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                // A false return from compress clears signFileName, so saveSurveyContent records
                // nothing for this file.
                this.signFileName = null;
            }
            //沒釋放記憶體完所以設定bitmap為null
            bitmap = null ;
            //flush、close
            out.flush();
            // If compress or write throws, close is skipped and the stream stays open; no row is
            // saved for the file.
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            this.signFileName = null;
            file.delete();
        }
        //釋放記憶體
        System.gc();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_signature;
    }
}

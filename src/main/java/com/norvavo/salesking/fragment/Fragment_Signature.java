/*
 * Captures a signature drawn on a separate drawing screen, stamps a watermark on it, shows it, and
 * stores it as a JPEG with matching survey_answer and survey_answer_file rows. lazyLoad reads the
 * arguments into fields and into the shared TaskForm, then loadContent shows any signature already
 * stored, either from the remote photo URL or from a local URI. callSignpad opens
 * Fragment_DoodleView, and the static onActivityResult receives the drawn bytes into the static
 * bitmap. saveSurveyContent then calls SaveImage to write the file before it inserts or updates
 * the rows. The static views are set in lazyLoad, so onActivityResult works only after a load has
 * run.
 */
package com.norvavo.salesking.fragment;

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
import com.norvavo.salesking.database.SQLActions;
import com.norvavo.salesking.database.dao.DAOFactory;
import com.norvavo.salesking.database.table.survey_answer;
import com.norvavo.salesking.database.table.survey_answer_file;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.FileUtils;
import com.norvavo.salesking.utils.FormUtil;
import com.norvavo.salesking.utils.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public class Fragment_Signature extends LazyLoadFragment {
    /**
     * Static and replaced on every lazyLoad; lazyLoad writes TaskId and task_proc_det_id into it
     * as strings, and saveSurveyContent parses them back with Integer.parseInt.
     */
    private static FormUtil.TaskForm TaskForm;
    @BindView(R.id.ivSignpad)
    ImageView ivSignpad;
    private int SurvQId;
    private int Type;
    private int TaskId;
    private int ProcDetId;
    private int IsCheck;
    /**
     * Pending signature: set by the static onActivityResult and cleared by SaveImage, so it is
     * non-null only between a new drawing and the next save.
     */
    private static Bitmap bitmap;
    /**
     * Public and static so the static onActivityResult can draw into it; assigned in lazyLoad.
     */
    public static ImageView ivSingView;
    private static String SurvQName="";
    private static TextView survQName;
    private static String UserId="0";
    private static String UserName="";
    private static String WaterMark="";
    private Uri signUri;
    /**
     * Number of file rows that loadContent found for the last answer it read. Zero makes
     * saveSurveyContent insert new rows; any other value makes it update row mfileId.
     */
    int count = 0;
    /**
     * File id of the last answer read by loadContent, or the negative id given to a newly inserted
     * file row.
     */
    int mfileId=0;
    /**
     * Set by SaveImage to the timestamped file name, or to null when the write fails.
     */
    private String signFileName = "";
    /**
     * Handles only request code 0 with non-null data. An empty byte array drops any pending
     * signature; otherwise the bytes are decoded and the text userId_userName_dateTime is stamped
     * on the image through ImageUtils.markDate before it is shown.
     */
    public static void onActivityResult(int requestCode, Intent data) {
        if(requestCode==0) {
            if (data != null) {
                    byte[] imgByte = data.getByteArrayExtra("image");
                    if (imgByte.length == 0) {
                        bitmap = null;
                    } else {
                        survQName.setText(SurvQName);
                        bitmap = BitmapFactory.decodeByteArray(imgByte, 0, imgByte.length);
                        WaterMark = UserId + "_" + UserName + "_" + DateUtils.getDateTime();
                        bitmap = ImageUtils.markDate(bitmap, WaterMark, Color.WHITE, 50, false);
                        ivSingView.setImageBitmap(bitmap);
                    }
                }
            }
    }
    /**
     * Type 1 shows the signature without letting it be redrawn, so the signpad button is hidden on
     * every start as well as in lazyLoad.
     */
    @Override
    public void onStart() {
        super.onStart();
        if(Type==1){
            ivSignpad.setVisibility(View.GONE);
        }
    }
    @Override
    protected void lazyLoad() {
        ButterKnife.bind(this, getContentView());
        survQName = (TextView) getContentView().findViewById(R.id.surv_q_name);
        TaskForm = new FormUtil(getActivity()).getTaskForm();
        UserId=getUserInfo("user_id");
        UserName=getUserInfo("user_name");
        // Missing keys fall back to 0 or "", so with no arguments the queries in loadContent use
        // ids of 0.
        bundle=getArguments();
        if(bundle!=null) {
            SurvQName= bundle.getString("surv_q_name", "");
            SurvQId= bundle.getInt("surv_q_id", 0);
            Type= bundle.getInt("type", 0);
            TaskId= bundle.getInt("task_id", 0);
            ProcDetId= bundle.getInt("task_proc_det_id", 0);
            IsCheck= bundle.getInt("isCheck", 0);
            // loadContent queries with these strings, and the save path parses them back to ints.
            TaskForm.TaskId = String.valueOf(TaskId);
            TaskForm.task_proc_det_id = String.valueOf(ProcDetId);
            survQName.setText(SurvQName);
        }
        ivSingView = (ImageView) getContentView().findViewById(R.id.ivSingView);
        if(Type==1){
            ivSignpad.setVisibility(View.GONE);
        }else{
            ivSignpad.setVisibility(View.VISIBLE);
        }
        loadContent();
    }
    private void loadContent() {
        // Finds answers matching the question, task, process detail and online flag (IsCheck). For
        // each answer, it looks up the file rows, so when several answers match, the last one
        // decides mfileId and count.
        List<survey_answer> answerlist = SQLActions.selectSurveyAnswer("surv_ans_file_id", "surv_q_id = ? AND task_id = ? AND task_proc_det_id = ? AND surv_ans_is_online = ? ", String.valueOf(SurvQId), TaskForm.TaskId,TaskForm.task_proc_det_id,String.valueOf(IsCheck));
        for(int i=0;i<answerlist.size();i++){
            mfileId = answerlist.get(i).getSurv_ans_file_id();
            // Maps IsCheck 1 to "1" and every other value to "0" for the file-row online filter.
            String type = (IsCheck == 1) ? "1" : "0";
            List<survey_answer_file> answerfilelist = SQLActions.selectSurveyAnswerFile("*", "surv_ans_file_id = ? AND surv_ans_file_is_online = ?", String.valueOf(mfileId), type);
            count = answerfilelist.size();
            if(count != 0) {
                for (int j = 0; j < answerfilelist.size(); j++) {
                    // Loads a remote image only in Type 1 with an online file and IsCheck 1. The
                    // URL is PHOTOURL + com_ename/year/month/large/name.ext; for example, name "a"
                    // with ext "jpg" ends in "/large/a.jpg".
                    if(Type==1 && answerfilelist.get(j).getSurv_ans_file_is_online() == 1 && IsCheck == 1) {
                        String filename = answerfilelist.get(j).getSurv_ans_file_name();
                        String com_ename = getUserInfo("com_ename");
                        String fileurl = AppUtils.PHOTOURL + com_ename + "/" + answerfilelist.get(j).getSurv_ans_file_year() + "/" + answerfilelist.get(j).getSurv_ans_file_month() +"/"+"large"+ "/" + answerfilelist.get(j).getSurv_ans_file_name() + "." + answerfilelist.get(j).getSurv_ans_file_ext();
                        Glide.with(getActivity()).load(fileurl).fitCenter().into(ivSingView);
                    }else if(answerfilelist.get(j).getSurv_ans_file_is_online() == 0  && IsCheck == 0) {
                        Uri imageUri = Uri.parse(answerfilelist.get(j).getSurv_ans_file_uri());
                        ivSingView.setImageURI(imageUri);
                    }
                }
            }
        }
    }
    @Override
    public int setContentView() {
        return R.layout.fragment_signature;
    }
    /**
     * Replaces the flSignature container with the drawing fragment and puts the change on the back
     * stack, so Back returns here; the drawn result comes back through onActivityResult.
     */
    @OnClick(R.id.ivSignpad)
    public void callSignpad(View view){
        FragmentTransaction ft =  fm.beginTransaction();
        Fragment_DoodleView doodleview = new Fragment_DoodleView();
        ft.addToBackStack(null);
        ft.replace(R.id.flSignature, doodleview).commit();
    }
    /**
     * Does nothing without a pending bitmap. Because SaveImage clears it, a second call with no
     * new drawing writes nothing.
     */
    public void saveSurveyContent() {
        if(bitmap!=null) {
            SaveImage(bitmap);
            survey_answer dbanswer = new survey_answer();
            survey_answer_file dbanswerfile = new survey_answer_file();
            // Null here means SaveImage failed to write the JPEG, so no row is stored.
            if(signFileName!=null){
                if(count == 0){
                    // Negative temporary id for a file not yet synced
                    mfileId = (int) ((Math.random() * 10000 + 1) * -1);
                    // Keeps the part before the first dot, so "x.jpg" becomes "x"; the extension
                    // is stored separately as "jpg".
                    String filename = signFileName.split("\\.")[0];
                    dbanswerfile.setSurv_ans_file_id(mfileId);
                    dbanswerfile.setSurv_ans_file_name(filename);
                    dbanswerfile.setSurv_ans_file_uri(signUri.toString());
                    dbanswerfile.setSurv_ans_file_ext("jpg");
                    dbanswerfile.setSurv_ans_file_type("0");
                    dbanswerfile.setSurv_ans_file_year(DateUtils.getYear());
                    dbanswerfile.setSurv_ans_file_month(DateUtils.getMonth());
                    dbanswerfile.setTask_id(Integer.parseInt(TaskForm.TaskId));
                    dbanswerfile.setSurv_ans_file_created_date(DateUtils.getDateTime());
                    dbanswerfile.setSurv_ans_file_created_user(Integer.parseInt(getUserInfo("user_id")));
                    dbanswerfile.setSurv_ans_file_edited_date(DateUtils.getDateTime());
                    dbanswerfile.setSurv_ans_file_created_user(Integer.parseInt(getUserInfo("user_id")));
                    dbanswerfile.save();
                    // Takes the id from getMinSurveyAnswerId when the new answer object has id 0.
                    if(dbanswer.getSurv_ans_id()==0){
                        int dbansweris = DAOFactory.getSurveyAnswerModel().getMinSurveyAnswerId();
                        dbanswer.setSurv_ans_id(dbansweris);
                    }
                    dbanswer.setSurv_q_id(SurvQId);
                    dbanswer.setSurv_ans_answer(",");
                    dbanswer.setSurv_ans_file_id(mfileId);
                    dbanswer.setSurv_ans_text("");
                    dbanswer.setUser_id(Integer.parseInt(getUserInfo("user_id")));
                    dbanswer.setTask_proc_det_id(Integer.parseInt(TaskForm.task_proc_det_id));
                    dbanswer.setTask_id(Integer.parseInt(TaskForm.TaskId));
                    dbanswer.setSurv_ans_created_date(DateUtils.getDateTime());
                    dbanswer.setSurv_ans_created_user(Integer.parseInt(getUserInfo("user_id")));
                    dbanswer.setSurv_ans_edited_date(DateUtils.getDateTime());
                    dbanswer.setSurv_ans_edited_user(Integer.parseInt(getUserInfo("user_id")));
                    dbanswer.save();
                    // Later saves from this instance take the update branch and reuse mfileId, so
                    // they overwrite the row just inserted instead of adding another.
                    count = 1;

                } else {
                    // Only name, URI, year and month change; the id, extension and creation fields
                    // of row mfileId stay as they were.
                    String filename = signFileName.split("\\.")[0];
                    dbanswerfile.setSurv_ans_file_name(filename);
                    dbanswerfile.setSurv_ans_file_uri(signUri.toString());
                    dbanswerfile.setSurv_ans_file_year(DateUtils.getYear());
                    dbanswerfile.setSurv_ans_file_month(DateUtils.getMonth());
                    dbanswerfile.updateAll("surv_ans_file_id = '" + mfileId + "'");
                }
            }
        }
    }
    private void SaveImage(Bitmap bitmap) {
        if(bitmap ==null)
            return;
        String filename = "signImage";
        String rootPath = activity.getFilesDir().getPath()+"/album/";
        FileUtils.makeRootDirectory(rootPath+filename);
        signFileName = DateUtils.getFileDate() + ".jpg";
        File file = new File(rootPath+filename , signFileName);
        String uriPath = "file://" +file.getPath();
        DebugUtil.d("uriPath = "+uriPath);

        // signUri is set before the write, so it holds the path even when the write fails; callers
        // check signFileName instead.
        signUri = Uri.parse(uriPath);
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                signFileName = null;
            }
            // Clears the pending signature once it is compressed, so another save call writes
            // nothing until a new one is drawn. A failed write leaves signFileName null, so no
            // row is saved for it.
            Fragment_Signature.bitmap = null;
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            signFileName = null;
            file.delete();
        }
        System.gc();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
    }
}

/*
 * Shows a problem-report screen where the user picks a question type from a list dialog, types a
 * note and confirms to send it to the server. onCreate inflates the layout into content_frame,
 * binds the views, reads company and user values from preferences and applies the company colors.
 * The dialog callback stores the chosen type in QuestionTypeId, and that value decides what the OK
 * button does. Type 1 hands the note to UploadAppLogFileAPI. Type 2 zips the files in the crash
 * folder on external storage and posts them as a multipart form on an IO thread. Type 0 only shows
 * a notice.
 */
package com.norvavo.salesking.activity;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.google.gson.Gson;
import com.norvavo.salesking.R;
import com.norvavo.salesking.api.SyncData.SyncData;
import com.norvavo.salesking.api.UploadAppLogFileAPI;
import com.norvavo.salesking.dialog.DialogCallBack;
import com.norvavo.salesking.dialog.SearchListDialog;
import com.norvavo.salesking.networking.HttpClientProvider;
import com.norvavo.salesking.networking.response.NetResponse;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.sharedpreferences.UserInfo;
import com.norvavo.salesking.utils.ApiUtils;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.LogUtils;
import com.norvavo.salesking.utils.WorkUtils;
import com.norvavo.salesking.utils.ZipUtils;
import com.norvavo.salesking.widegts.CustomButton;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class QuestionReportActivity extends InitActivity {

    private final static String TAG = "QuestionReportActivity";
    /**
     * Type id chosen in the list dialog. It stays 0 until a choice is made, and onBtnClicked
     * branches on it.
     */
    private int QuestionTypeId = 0;
    /**
     * Company name and user id, read once from UserInfo in onCreate. Both go into the upload form
     * fields, and UserId is parsed as an int for work records.
     */
    private String ComEname = "", UserId = "";

    @BindView(R.id.btnCancel)
    CustomButton btnCancel;
    @BindView(R.id.btnOk)
    CustomButton btnOk;
    @BindView(R.id.ivMsgIcon)
    ImageView ivTitleIcon;
    @BindView(R.id.ivComLogo)
    ImageView ivComLogo;
    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;
    @BindView(R.id.tvHeader)
    TextView tvHeader;
    @BindView(R.id.rlSubHeader)
    RelativeLayout rlSubHeader;
    @BindView(R.id.tvMsgText)
    TextView tvMsgText;
    @BindView(R.id.rlFooter)
    RelativeLayout rlFooter;
    @BindView(R.id.tvBottom)
    TextView tvBottom;
    @BindView(R.id.tvVer)
    TextView tvVer;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.etQuestionType)
    EditText etQuestionType;
    @BindView(R.id.etQuestionNote)
    EditText etQuestionNote;

    private CompanyStyle companyStyle;
    private UserInfo userInfo;
    private CompanyConfig config;
    /**
     * Replaced by a new dialog on each tap on the question type field.
     */
    private SearchListDialog SearchDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated into content_frame rather than set as the content view.
        // ButterKnife.bind must come after this, or the bound views cannot be found.
        getLayoutInflater().inflate(R.layout.activity_question_report, content_frame);
        ButterKnife.bind(this);

        mTracker.setScreenName(getString(R.string.Problem_return));
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        LogUtils.SYNCLog(DateUtils.getDateTime(), QuestionReportActivity.class.getName());

        companyStyle = new CompanyStyle(this);
        userInfo = new UserInfo(this);
        config = new CompanyConfig(this);

        //change default image
        ivTitleIcon.setImageResource(R.mipmap.icn_issue);
        setMsgText(config.getConfig("com_dashBoard"), "com_question_report_switch", tvMsgText,
                getString(R.string.Problem_return));

        ComEname = userInfo.getUserInfo("com_ename");
        UserId = userInfo.getUserInfo("user_id");

        // Needs companyStyle, created above, and the bound views, so it cannot move before either
        // of them.
        changeComStyle();
        // The header text is shown only when the config value is exactly 1; any other value hides
        // it.
        if (config.getConfigInt("com_about_salesking_switch") == 1) {
            tvHeader.setVisibility(View.VISIBLE);
        } else {
            tvHeader.setVisibility(View.GONE);
        }
    }

    /**
     * Both buttons share this handler. Each logs a click event and, when com_work_switch is 1,
     * records a work entry before acting.
     */
    @OnClick({R.id.btnCancel, R.id.btnOk})
    public void onBtnClicked(View v) {
        switch (v.getId()) {
            case R.id.btnCancel:
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory(getString(R.string.Problem_return))
                        .setAction("click")
                        .setLabel(getString(R.string.public_cancel))
                        .setValue(1)
                        .build());

                if (config.getConfigInt("com_work_switch") == 1) {
                    WorkUtils.InsertWork(0, "2023", 0, Integer.parseInt(UserId), "", 0, "");
                }
                finish();
                break;
            case R.id.btnOk:
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory(getString(R.string.Problem_return))
                        .setAction("click")
                        .setLabel(getString(R.string.public_confirm))
                        .setValue(1)
                        .build());

                if (config.getConfigInt("com_work_switch") == 1) {
                    WorkUtils.InsertWork(0, "2023", 0, Integer.parseInt(UserId), "", 0, "");
                }

                // With no network, a dialog is shown and nothing is sent, whatever type is
                // selected; the work entry above has already been recorded.
                if (!checkNetworkStatus(this)) {
                    showDialog(this);
                    return;
                }

                // 0 means no type has been picked yet, so a notice is shown. A value other than 0,
                // 1 or 2 matches no case and does nothing.
                switch (QuestionTypeId) {
                    case 0:
                        AppUtils.SystemDialog(activity, res.getString(R.string.notify), getResources().getString(R.string.NotifyApplyTitle),
                                "", null, res.getString(R.string.public_confirm), null);
                        break;
                    case 1:
                        String note = etQuestionNote.getText().toString().trim();
                        // For type 1 the trimmed note is passed to UploadAppLogFileAPI, and no
                        // crash zip is built here.
                        new UploadAppLogFileAPI(this, ComEname, UserId, QuestionTypeId, note).execute();
                        break;
                    case 2:
                        uploadCrashLogAsync();
                        break;
                }
                break;
        }
    }

    /**
     * Zips the crash logs and posts them with the note inside one Single. The work runs on
     * Schedulers.io() and the result arrives on the main thread. The emitted string is empty when
     * the server reports success and holds the server status code otherwise. Missing logs and
     * non-2xx replies arrive through onError.
     */
    private void uploadCrashLogAsync() {

        Single.create((SingleEmitter<String> emitter) -> {

            // The old crash.zip is deleted before the directory is listed, so it is not zipped
            // into the new one. When the list is empty, onError is emitted and nothing is sent.
            File zippedLogs = getZippedCrashLogs();
            List<File> logFiles = getCrashLogs();
            if (logFiles.isEmpty()) {
                emitter.onError(new FileNotFoundException("Crash log not found."));
                DebugUtil.d(TAG, "uploadCrashLogAsync: no crash log found.");
                return;
            } else {
                DebugUtil.d(TAG, "uploadCrashLogAsync: compressing crash logs.");
                try {
                    ZipUtils.compressFiles(logFiles, zippedLogs.getAbsolutePath(), false);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                DebugUtil.d(TAG, "uploadCrashLogAsync: zip created.");
            }

            // The form carries the company, user, type and trimmed note, plus the zip under the
            // part name log_file with type application/zip.
            RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("com_ename", ComEname)
                    .addFormDataPart("user_id", UserId)
                    .addFormDataPart("app_q_type", String.valueOf(QuestionTypeId))
                    .addFormDataPart("app_q_content", etQuestionNote.getText().toString().trim())
                    .addFormDataPart("log_file", zippedLogs.getName(),
                            RequestBody.create(MediaType.parse("application/zip"), zippedLogs))
                    .build();

            // ApiUtils supplies the header values, so each request carries a request id, app
            // version, device OS and model, user id and company.
            ApiUtils.HeaderData headerData = ApiUtils.generateHeaderData(getApplicationContext());
            Request request = new Request.Builder().url(ApiUtils.UploadAppLogFile)
                    .addHeader("App-request-id", headerData.getGuid())
                    .addHeader("App-version", headerData.getAppVersion())
                    .addHeader("App-mobile-os", headerData.getDevOS())
                    .addHeader("App-mobile-model", headerData.getDevModel())
                    .addHeader("App-user-id", headerData.getUserId())
                    .addHeader("App-com", headerData.getAppCompany())
                    .post(requestBody)
                    .build();

            // execute() blocks until the reply arrives, which is why the Single is subscribed on
            // Schedulers.io().
            Response response = HttpClientProvider.getInstance()
                    .newCall(request)
                    .execute();

            // A 2xx reply with a body is parsed as NetResponse. A business failure emits its
            // status code, so onSuccess can tell it apart from the empty-string success.
            if (response.isSuccessful() && response.body() != null) {
                String json = response.body().string();

                NetResponse netResponse = new Gson().fromJson(json, NetResponse.class);
                if (!netResponse.isSuccess()) {
                    emitter.onSuccess(netResponse.getStatusCode());
                } else {
                    emitter.onSuccess("");
                }
            } else {
                // A non-2xx reply or a missing body ends in onError, with the HTTP code in the
                // message.
                emitter.onError(new IOException("Request failed: " + response.code() + (response.body() == null ? "body: null" : "")));
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<String>() {

                    // The subscription handle and the loading dialog live in the observer so that
                    // both terminal callbacks can clean them up.
                    Disposable d;
                    ProgressDialog mLoading;

                    @Override
                    public void onSubscribe(Disposable d) {
                        this.d = d;
                        // The loading dialog opens at subscription, before the upload starts.
                        mLoading = showLoading(R.string.notify_msg_data_sync);
                    }

                    @Override
                    public void onSuccess(String s) {
                        // disposeSelf runs first so the loading dialog closes before any alert,
                        // toast or finish.
                        disposeSelf();
                        // A non-empty string is a server status code: the user sees an alert and
                        // stays on the screen. For example, "42" makes the message the sync-failed
                        // text followed by "(42)". An empty string means success, so a toast is
                        // shown and the activity closes.
                        if (!s.isEmpty()) {
                            showAlert(getString(R.string.notify),
                                    getString(R.string.notify_msg_data_sync_failed) + "(" + s + ")",
                                    getString(R.string.public_confirm), null);
                        } else {
                            Toast.makeText(activity, R.string.notify_msg_img_upload_done, Toast.LENGTH_SHORT).show();

                            // finish is skipped when the activity is already finishing.
                            if (activity != null && !activity.isFinishing()) {
                                activity.finish();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        disposeSelf();
                        // The failure toast appears only while the activity is still alive. The
                        // loading dialog has already been closed in either case.
                        if (activity != null && !activity.isFinishing()) {
                            Toast.makeText(QuestionReportActivity.this.activity, R.string.notify_msg_data_sync_failed, Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }

                    // Closes the loading dialog if it is showing and disposes the subscription.
                    // The checks let this run more than once without effect.
                    private void disposeSelf() {
                        if (mLoading != null && mLoading.isShowing()) {
                            mLoading.dismiss();
                        }

                        if (d != null && !d.isDisposed()) {
                            d.dispose();
                        }
                    }
                });
    }

    /**
     * Returns the fixed path crash/crash.zip under external storage and deletes any file already
     * at that path first.
     */
    private File getZippedCrashLogs() {
        String filePath = Environment.getExternalStorageDirectory()
                + File.separator + "crash"
                + File.separator + "crash.zip";
        File crashFile = new File(filePath);

        if (crashFile.exists()) {
            //noinspection ResultOfMethodCallIgnored
            crashFile.delete();
        }

        return crashFile;
    }

    /**
     * Lists the files in the crash folder whose modification time is before now. When external
     * storage is not mounted it returns an empty list, which the upload reports as missing logs.
     */
    private List<File> getCrashLogs() {
        String state = Environment.getExternalStorageState();

        if (state.equals(Environment.MEDIA_MOUNTED)) {

            String dirPath = Environment.getExternalStorageDirectory()
                    + File.separator + "crash";

            long now = System.currentTimeMillis();
            return Arrays.asList(
                    new File(dirPath).listFiles(file ->
                            file.lastModified() < now
                    )
            );
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * 變更App Style
     */
    private void changeComStyle() {
        // Each style value goes through Color.parseColor, so every key must hold a color string
        // such as #RRGGBB.
        if (companyStyle != null) {
            rlHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_header")));
            tvHeader.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_header")));
            rlSubHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_subheader")));
            tvMsgText.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_subheader")));
            rlFooter.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_footer")));
            tvBottom.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            tvVer.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            tvRight.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            tvLeft.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));

            setCusBtn(btnCancel);
            setCusBtn(btnOk);
        }
    }

    /**
     * Commons 選單
     */
    @OnClick(R.id.etQuestionType)
    public void onViewClicked() {
        // The callback reads the String tag R.id.tag_id from etQuestionType and parses it into
        // QuestionTypeId, which onBtnClicked later switches on.
        SearchDialog = new SearchListDialog(this, etQuestionType, false, new DialogCallBack() {
            @Override
            public void getId() {
                QuestionTypeId = Integer.parseInt((String) etQuestionType.getTag(R.id.tag_id));
            }
        });
        // The dialog is opened with list QUESTION_TYPE and an empty search string.
        SearchDialog.showDialog(SearchListDialog.QUESTION_TYPE, "");
    }

    /**
     * Sync Data
     */
    @OnClick(R.id.ivSyncData)
    public void onSyncClicked() {
        // Opens the sync page through SyncData, with this activity as the context.
        SyncData.SyncDataPage(this);
    }
}

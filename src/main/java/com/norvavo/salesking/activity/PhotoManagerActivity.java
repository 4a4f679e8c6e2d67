/*
 * Pass-through screen that immediately opens PhotoSelectActivity with the ids and photo type it
 * was given and keeps its own main layout hidden. It reads the extras into fields once in
 * onCreate, and forwards the same values again whenever the selector is relaunched, either after a
 * RESULT_PHOTO_RESTART result or after a tap on the select row. A RESULT_OK from the selector
 * closes this screen; other result codes leave it open.
 */
package com.norvavo.salesking.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.norvavo.salesking.R;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.FormUtil;
import com.norvavo.salesking.utils.LogUtils;

public class PhotoManagerActivity extends InitActivity {
    /**
     * Extra key shared with PhotoSelectActivity for the limit value; read here with a default of
     * 1.
     */
    public final static String Limit = "limit";
    /**
     * Result code from the selector that asks for the selector to be opened again with the same
     * extras.
     */
    public final static int RESULT_PHOTO_RESTART = 2;

    @BindView(R.id.llMainLayout)
    LinearLayout llMainLayout;
    @BindView(R.id.llPhotoSelectFrom)
    LinearLayout llPhotoSelectFrom;
    @BindView(R.id.llReturn)
    LinearLayout llReturn;
    /**
     * The "0" defaults are replaced in onCreate by getStringExtra, which yields null for a missing
     * extra.
     */
    private String task_id = "0";
    private String dispatch_id = "0";

    private String task_process_detail_id = "0";
    /**
     * The survey ids are read and forwarded as int extras, defaulting to 0 when absent.
     */
    private int surv_ans_id;

    private int surv_q_opts_id = 0;
    private String dispatchId = "0";
    private String distapchImgType = "";
    private String componentViewIndex = "";
    private String photo_type;
    private int limit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_photomanager, content_frame);
        ButterKnife.bind(this);
        mTracker.setScreenName(getString(R.string.order_mng));
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        LogUtils.SYNCLog(DateUtils.getDateTime(), PhotoManagerActivity.class.getName());

        // 獲取傳遞過來的 intent 實體
        Intent intent = getIntent();
        limit = intent.getIntExtra(Limit, 1);
        surv_ans_id = intent.getIntExtra("surv_ans_id", 0);

        surv_q_opts_id = intent.getIntExtra("surv_q_opts_id", 0);
        task_id = intent.getStringExtra("task_id");
        dispatch_id = intent.getStringExtra("dispatch_id");
        task_process_detail_id = intent.getStringExtra("task_process_detail_id");
        // task_id goes into FormUtil's task form only when the extra is present.
        if(task_id!=null) {
            FormUtil.setTaskForm("task_id", task_id);
        }

        photo_type = intent.getStringExtra("PHOTO_TYPE");

        // The selection screen is opened right away, so the main layout stays hidden
        llMainLayout.setVisibility(View.GONE);
        // Request code 1 is used for every selector launch; onActivityResult acts only on the
        // result code and does not check it.
        Intent intent_photoSelect = new Intent(PhotoManagerActivity.this, PhotoSelectActivity.class);
        intent_photoSelect.putExtra(Limit, limit);
        intent_photoSelect.putExtra("task_id", task_id);
        intent_photoSelect.putExtra("dispatch_id", dispatch_id);
        intent_photoSelect.putExtra("task_process_detail_id", task_process_detail_id);
        intent_photoSelect.putExtra("surv_ans_id", surv_ans_id);
        intent_photoSelect.putExtra("surv_q_opts_id", surv_q_opts_id);
        intent_photoSelect.putExtra("PHOTO_TYPE", photo_type);

        dispatchId = intent.getStringExtra("dispatch_id");
        distapchImgType = intent.getStringExtra("DISTAPCH_IMG_TYPE");
        componentViewIndex = intent.getStringExtra("component_view_index");

        // dispatchId came from the same dispatch_id extra, so this put replaces the earlier one
        // with the same value.
        intent_photoSelect.putExtra("dispatch_id", dispatchId);
        intent_photoSelect.putExtra("DISTAPCH_IMG_TYPE", distapchImgType);
        intent_photoSelect.putExtra("component_view_index", componentViewIndex);
        startActivityForResult(intent_photoSelect, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A completed selection finishes this screen too, so control returns straight to the
        // screen that opened it.
        if( resultCode == Activity.RESULT_OK){
            finish();
        }
        else if (resultCode == RESULT_PHOTO_RESTART) {
            Intent intent_photoSelect = new Intent(this, PhotoSelectActivity.class);
            intent_photoSelect.putExtra(Limit, limit);
            intent_photoSelect.putExtra("task_id", task_id);
            intent_photoSelect.putExtra("dispatch_id", dispatch_id);

            intent_photoSelect.putExtra("task_process_detail_id", task_process_detail_id);

            intent_photoSelect.putExtra("surv_ans_id", surv_ans_id);
            intent_photoSelect.putExtra("surv_q_opts_id", surv_q_opts_id);

            intent_photoSelect.putExtra("PHOTO_TYPE", photo_type);

            intent_photoSelect.putExtra("dispatch_id", dispatchId);
            intent_photoSelect.putExtra("DISTAPCH_IMG_TYPE", distapchImgType);
            intent_photoSelect.putExtra("component_view_index", componentViewIndex);

            startActivityForResult(intent_photoSelect, 1);
        }
    }


    /**
     * Reopens the selector with the same extras as onCreate.
     */
    @OnClick({R.id.llPhotoSelectFrom})
    public void onClickPhotoSelectFrom() {

        Intent intent_photoSelect = new Intent(this, PhotoSelectActivity.class);
        intent_photoSelect.putExtra(Limit, limit);
        intent_photoSelect.putExtra("task_id", task_id);
        intent_photoSelect.putExtra("dispatch_id", dispatch_id);

        intent_photoSelect.putExtra("task_process_detail_id", task_process_detail_id);

        intent_photoSelect.putExtra("surv_ans_id", surv_ans_id);

        intent_photoSelect.putExtra("surv_q_opts_id", surv_q_opts_id);

        intent_photoSelect.putExtra("PHOTO_TYPE", photo_type);

        intent_photoSelect.putExtra("dispatch_id", dispatchId);
        intent_photoSelect.putExtra("DISTAPCH_IMG_TYPE", distapchImgType);
        intent_photoSelect.putExtra("component_view_index", componentViewIndex);

        startActivityForResult(intent_photoSelect, 1);
    }

    /**
     * Closes without setting a result.
     */
    @OnClick({R.id.llReturn})
    public void onClickllReturn() {
        finish();
    }
}

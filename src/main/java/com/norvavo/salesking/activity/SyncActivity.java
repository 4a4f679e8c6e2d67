/*
 * Gives a screen whose single button starts a full upload-and-download sync for the logged-in
 * member's company. On each tap the company value stored under "com_ename" is read and a new
 * SyncDataAPI is built with it. That call is then run on its own background executor.
 */
package com.norvavo.salesking.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvavo.salesking.R;
import com.norvavo.salesking.api.SyncData.SyncDataAPI;
import com.norvavo.salesking.config.SyncDataCfg;
import com.norvavo.salesking.sharedpreferences.MemberLogin;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SyncActivity extends AppCompatActivity{
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sync);

        ButterKnife.bind(this);
        mContext = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.sync_btnSync)
    protected void syncAllData() {
        MemberLogin memberLogin = new MemberLogin(this);
        String v_com_eid = memberLogin.getMemberLogin("com_ename");
        // The "1" argument and the upload-and-download mode are fixed, so every tap asks for both
        // directions.
        SyncDataAPI syncDataApi = new SyncDataAPI(this, v_com_eid, "1", SyncDataCfg.SYNC_DATA_UPLOAD_AND_DOWNLOAD);
        // A fresh SyncDataAPI and single-thread executor are made per tap, so repeated taps are
        // not queued behind one another.
        ExecutorService exec = Executors.newSingleThreadExecutor();
        syncDataApi.executeOnExecutor(exec);
    }
}

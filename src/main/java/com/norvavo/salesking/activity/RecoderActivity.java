/*
 * Lets a user record audio clips for one task step, list the finished clips and play them back,
 * while the recording itself runs in RecorderService and this screen only starts and stops that
 * service and counts elapsed time. Launch extras set the static task, step and user ids that
 * reload() and the service both use to find task_record rows. Views, lists, adapter, action state
 * and counter are static, so changeToNormalState() and reload() work without an instance but only
 * after onCreate has filled those fields. A background thread ticks once a second while
 * mIsRecorder is true. The Done button stops any recording and may save a leave geofence for the
 * task before closing.
 */
package com.norvavo.salesking.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.google.android.gms.common.util.Base64Utils;
import com.norvavo.salesking.R;
import com.norvavo.salesking.adapter.RecoderAdapter;
import com.norvavo.salesking.comment.Comm;
import com.norvavo.salesking.database.DBActions;
import com.norvavo.salesking.database.SQLActions;
import com.norvavo.salesking.database.table.geofence_manager;
import com.norvavo.salesking.database.table.task_record;
import com.norvavo.salesking.helper.MediaPlayerHelper;
import com.norvavo.salesking.helper.MediaRecorderHelper;
import com.norvavo.salesking.helper.RecorderService;
import com.norvavo.salesking.service.GeofenceSetupJobIntentService;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.sharedpreferences.TimeWork;
import com.norvavo.salesking.sharedpreferences.UserInfo;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.WorkUtils;
import com.norvavo.salesking.widegts.CustomButton;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class RecoderActivity extends InitActivity implements Runnable {
    /**
     * Values for mCurrentActionState; the playback states are set in PLAY() and
     * changeToNormalState() puts the state back to NORMAL.
     */
    private static final int ACTION_NORMAL = 0;
    private static final int ACTION_RECORDING = 1;
    private static final int ACTION_COMMPLETE = 2;
    private static final int ACTION_PLAYING = 3;
    private static final int ACTION_PAUSE = 4;

    @BindView(R.id.ivMsgIcon)
    ImageView ivMsgIcon;
    @BindView(R.id.tvMsgText)
    TextView tvMsgText;
    @BindView(R.id.lvFile)
    ListView lvFile;
    @BindView(R.id.btnDone)
    CustomButton btnDone;
    @BindView(R.id.llRecoder)
    LinearLayout llRecoder;
    @BindView(R.id.ivSyncData)
    ImageView ivSyncData;

    /**
     * Held statically so the static changeToNormalState() can reach them; they stay tied to the
     * most recently created instance.
     */
    private static TextView tvTime;
    private static ImageView ivAction;
    /**
     * Parallel lists of clip file names and creation dates shown by the adapter; index i in one
     * matches index i in the other, and reload() refills both together.
     */
    private static ArrayList mFileName, mFileTime;

    private static int mCurrentActionState;

    /**
     * Filled from launch extras in onCreate; being static, TaskProcDetId keeps its earlier value
     * when the task_proc_det_id extra is absent.
     */
    private static int TaskProcDetId;
    private static int TaskId;
    private static int UserId;
    private static int IsSuccess;
    /**
     * Loop flag for run(); clearing it ends the counting thread after its current one-second
     * sleep.
     */
    private static boolean mIsRecorder;
    private static RecoderAdapter mAdapter;
    private static Thread mCountTimeThread;
    private CompanyConfig companyConfig;
    private UserInfo userInfo;
    /**
     * Path is the clip from the latest tap, CheckPath the clip now selected for playback;
     * CheckPath is cleared when the same clip is tapped again.
     */
    private String Path = "";
    private String CheckPath = "";
    public static final String Name = "name";
    private TimeWork timeWork;
    /**
     * The only geofence type this screen looks up or creates.
     */
    private String geofenceType = "leave";

    /**
     * Seconds counted by run() since recording started or the screen was last reset.
     */
    private static int mTotalSecond;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recoder);
        ButterKnife.bind(this);
        ivSyncData.setVisibility(View.GONE);

        // Looked up directly rather than through the binding, which sets only instance fields.
        tvTime = (TextView) findViewById(R.id.tvTime);
        ivAction = findViewById(R.id.ivAction);
        companyConfig = new CompanyConfig(this);
        userInfo = new UserInfo(this);
        setCusBtn(btnDone);

        Intent it = getIntent();
        if (it != null) {
            tvMsgText.setText(it.getStringExtra(Name));

            String procDetId = it.getStringExtra("task_proc_det_id");
            if (procDetId != null) {
                // A non-numeric extra makes Integer.parseInt throw NumberFormatException and ends
                // onCreate.
                TaskProcDetId = Integer.parseInt(procDetId);
            }

            TaskId = it.getIntExtra("task_id", 0);
            // A user_id that is not a number makes parsing throw here.
            UserId = Integer.parseInt(userInfo.getUserInfo("user_id"));
            IsSuccess = it.getIntExtra("isSuccess", 0);
        }

        if (isRecording())
            mIsRecorder = true;
        else
            mIsRecorder = false;


        // When the step is already marked successful, the recording controls are hidden and only
        // the clip list remains.
        if (IsSuccess == 1) {
            llRecoder.setVisibility(View.GONE);
        } else {
            llRecoder.setVisibility(View.VISIBLE);
        }

        // The lists must exist before reload() fills them and before the adapter wraps them.
        mFileName = new ArrayList();
        mFileTime = new ArrayList();
        reload();

        mAdapter = new RecoderAdapter(this, mFileName, mFileTime);
        lvFile.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Brings the UI back in line with a service that kept recording while the screen was away;
        // a counting thread is started only if none is alive, so returning does not start a second
        // one.
        if (isRecording()) {
            mCurrentActionState = ACTION_RECORDING;
            ivAction.setImageResource(R.mipmap.btn_record_end);
            if (mCountTimeThread == null || !mCountTimeThread.isAlive()) {
                mIsRecorder = true;
                mCountTimeThread = new Thread(this);
                mCountTimeThread.start();
            }
        } else {
            changeToNormalState();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any playback when the screen leaves the foreground.
        MediaPlayerHelper.realese();
    }

    /**
     * Rebuilds both lists from task_record rows for the current task and step. A row is listed
     * only if its status is 1 and its file exists in the recorder directory; any other row is
     * deleted. E.g. a status 1 row whose file was removed from storage is dropped from the table
     * and not shown.
     */
    private static void reload() {
        mFileName.clear();
        mFileTime.clear();
        Cursor mCursor = DBActions.gerRecoderList(TaskId, TaskProcDetId, 0);

        if (mCursor != null) {
            try {
                if (mCursor.moveToFirst()) {
                    do {

                        int status = mCursor.getInt(mCursor.getColumnIndex("task_record_status"));
                        String rName = mCursor.getString(mCursor.getColumnIndex("task_record_name"));
                        String Date = mCursor.getString(mCursor.getColumnIndex("task_record_created_date"));

                        File file = new File(MediaRecorderHelper.getRecorderFilePath(), rName);
                        if (file.exists() && status == 1) {
                            mFileName.add(rName);
                            mFileTime.add(Date);
                        } else {
                            // Drop records whose file is missing or whose recording did not finish
                            SQLActions.deleteAll(task_record.class, "task_record_name = '" + rName +
                                    "' AND task_id = '" + TaskId + "' AND task_proc_det_id = '" + TaskProcDetId + "'" +
                                    " AND task_record_created_date = '" + Date + "' ");

                        }

                    } while (mCursor.moveToNext());
                    mCursor.close();
                }
            } catch (SQLiteException e) {
                // A read error ends the scan, leaving the lists with the rows read before it.
                mCursor.close();
            } finally {
                mCursor.close();
            }
        }
    }

    @OnClick({R.id.btnDone, R.id.ivAction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnDone:
                // Stopping the service ends any running recording before the screen closes.
                if (isRecording()) {
                    stopService(new Intent(this, RecorderService.class));
                }

                try {
                    // Geofence setup happens only when Play services are available; any exception,
                    // such as unparsable stored coordinates, is swallowed so finish() still runs.
                    if (AppUtils.checkPlayServices(this)) {
                        timeWork = new TimeWork(getBaseContext());

                        List<geofence_manager> geofenceList = DataSupport
                                .where("geofence_is_del = 0 and task_id = ? and geofence_type = ?",
                                        String.valueOf(TaskId), geofenceType).find(geofence_manager.class);

                        // A leave geofence is created only when no undeleted one of that type
                        // exists for the task, so repeated Done presses add no duplicates.
                        if (geofenceList == null || geofenceList.size() <= 0) {
                            geofence_manager geofenceManager = new geofence_manager();
                            // The id is the URL-safe Base64 of TaskId + "_" + geofenceType; e.g.
                            // task 42 encodes "42_leave", so the id is the same every time for one
                            // task.
                            geofenceManager.setGeofence_id(Base64Utils.
                                    encodeUrlSafeNoPadding((TaskId + "_" + geofenceType)
                                            .getBytes(Charset.defaultCharset())));

                            geofenceManager.setGeofence_type(geofenceType);
                            geofenceManager.setTask_id(TaskId);
                            // Radius comes from the company setting com_task_leave_distance; the
                            // centre is the last position stored in TimeWork.
                            geofenceManager.setRadiusInKm(companyConfig
                                    .getConfigInt("com_task_leave_distance"));
                            geofenceManager.setLng(Double.parseDouble(
                                    timeWork.getTimeWork("lng")));
                            geofenceManager.setLat(Double.parseDouble(
                                    timeWork.getTimeWork("lat")));
                            geofenceManager.setGeofence_str_date(DateUtils.getDateTime());
                            geofenceManager.setGeofence_is_del(0);
                            geofenceManager.save();
                        }

                        // The setup job is enqueued even when a matching geofence already existed.
                        Intent work_intent = new Intent(getBaseContext(),
                                GeofenceSetupJobIntentService.class);
                        GeofenceSetupJobIntentService.enqueueWork(getBaseContext(), work_intent);
                    }
                }catch (Exception exception){
                }

                finish();

                break;
            case R.id.ivAction:
                // Recording needs more than 100 of free internal storage and more than 128 of
                // memory, in the units the two helpers return; low memory alone does nothing,
                // while low storage shows a dialog.
                if (getAvailableInternalSize() > 100) {
                    if (getMemorySize() > 128) {
                        if (checkNeededPermissions(Comm.PERMISSION_RECORD_AUDIO)){
                            switchActionState();
                        }
                        else{
                            // When shouldShowRecordPermission() is true the permission is
                            // requested; otherwise the user is sent back to MainActivity with
                            // closeAPP set.
                            if (shouldShowRecordPermission()) {
                                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.RECORD_AUDIO},Comm.PERMISSION_RECORD_AUDIO);
                            } else {
                                Toast.makeText(this, getString(R.string. please_allow_microphone_permission), Toast.LENGTH_LONG).show();
                                Intent it = new Intent(this, MainActivity.class);
                                it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                it.putExtra("closeAPP", true);//是否退出APP
                                startActivity(it);
                            }
                        }
                    }
                } else {
                    AppUtils.ConfirmDialog(this, getString(R.string.notify), getString(R.string.RecoderSizeMsg),
                            getString(R.string.public_confirm));
                }

                break;
        }
    }

    /**
     * Tapping a clip plays it and tapping the same clip again stops it; taps are ignored while
     * recording.
     */
    @OnItemClick(R.id.lvFile)
    public void onItemClick(int position) {
        Path = getRecorderFilePath() + mFileName.get(position).toString();

        if (mCurrentActionState != ACTION_RECORDING) {
            if (!CheckPath.equals(Path)) {
                mCurrentActionState = ACTION_COMMPLETE;
                CheckPath = getRecorderFilePath() + mFileName.get(position).toString();
                mAdapter.setSeclection(position, mCurrentActionState);
                mAdapter.notifyDataSetChanged();
                PLAY(Path);
            } else {
                CheckPath = "";
                changeToNormalState();
            }
        }
    }

    public static String getRecorderFilePath() {
        return MediaRecorderHelper.getRecorderFilePath();
    }

    /**
     * Toggles between idle and recording. From idle it deletes this step's rows whose status is
     * not 1, starts RecorderService with the ids and starts the counting thread; from recording it
     * asks for confirmation and stops only on confirm.
     */
    private void switchActionState() {
        if (mCurrentActionState == ACTION_NORMAL) {
            mIsRecorder = false;
            mCurrentActionState = ACTION_RECORDING;
            ivAction.setImageResource(R.mipmap.btn_record_end);

            SQLActions.deleteAll(task_record.class, "task_id = '"+TaskId+"' AND task_proc_det_id = '"+TaskProcDetId+"'" +
                    " AND task_record_status != 1 ");

            startService(new Intent(this, RecorderService.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("Type", 1).putExtra("TaskId", TaskId)
                    .putExtra("ProcDetId", TaskProcDetId)
                    .putExtra("UserID", UserId));

            // mIsRecorder must be true before start(), or run() would leave its loop at once.
            mIsRecorder = true;
            mCountTimeThread = new Thread(this);
            mCountTimeThread.start();

        } else if (mCurrentActionState == ACTION_RECORDING) {

            try {
                // On confirm, changeToNormalState() reloads the list, which shows the clip just
                // made only if its row already has status 1 and its file exists.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AppUtils.SystemDialog(RecoderActivity.this, getString(R.string.notify), getString(R.string.RecoderMsg),
                                getString(R.string.public_confirm), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        mCurrentActionState = ACTION_COMMPLETE;
                                        stopService(new Intent(RecoderActivity.this, RecorderService.class));
                                        changeToNormalState();
                                    }
                                }, getString(R.string.public_cancel), null);
                    }
                });
            } catch (Exception ex) {
            }

        }
    }

    /**
     * Plays the clip at URl. A running recording is stopped first, logging work event 1007 when
     * com_work_switch is 1. The state is set to COMMPLETE just before the branch, so the first
     * branch is the one taken: playback starts, the record button is disabled and completion
     * returns the screen to normal.
     */
    public void PLAY(String URl) {
        mIsRecorder = false;
        mCurrentActionState = ACTION_COMMPLETE;

        if (isRecording()) {

            if (companyConfig.getConfigInt("com_work_switch") == 1) {
                WorkUtils.InsertWork(0, "1007", 1,
                        Integer.parseInt(userInfo.getUserInfo("user_id")), "", 0, "");
            }

            stopService(new Intent(this, RecorderService.class));
        }

        if (mCurrentActionState == ACTION_COMMPLETE) {
            mCurrentActionState = ACTION_PLAYING;
            ivAction.setEnabled(false);

            MediaPlayerHelper.playSound(RecoderActivity.this, URl, new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mCurrentActionState = ACTION_NORMAL;
                    changeToNormalState();
                }
            });
        } else if (mCurrentActionState == ACTION_PLAYING) {
            mCurrentActionState = ACTION_PAUSE;
            ivAction.setEnabled(false);
            MediaPlayerHelper.pause();
        } else if (mCurrentActionState == ACTION_PAUSE) {
            mCurrentActionState = ACTION_PLAYING;
            ivAction.setEnabled(false);
            MediaPlayerHelper.resume();
        }
    }

    /**
     * Resets the screen to idle: stops counting and playback, re-enables the record button, zeroes
     * the timer and reloads the clip list with no row selected. It uses the static views and
     * adapter, so onCreate must have run first.
     */
    public static void changeToNormalState() {
        mIsRecorder = false;
        ivAction.setEnabled(true);
        MediaPlayerHelper.realese();
        mCurrentActionState = ACTION_NORMAL;
        ivAction.setImageResource(R.mipmap.btn_record);
        mTotalSecond = 0;
        tvTime.setText("00:00:00");

        if (mFileName != null) {
            mFileName.clear();
        }
        reload();
        mAdapter.setSeclection(-1, mCurrentActionState);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Counting loop on mCountTimeThread: each second it bumps mTotalSecond and posts a UI update
     * that shows only while the state is RECORDING. The flag is checked only after each sleep, so
     * one more tick can follow a stop.
     */
    @Override
    public void run() {
        while (mIsRecorder) {

            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            mTotalSecond++;

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mCurrentActionState == ACTION_RECORDING) {
                        tvTime.setText(getTime(mTotalSecond));
                    }
                }
            });
        }
    }

    /**
     * Formats seconds as mm:ss with zero padding and no hours; e.g. 5 gives 00:05, 75 gives 01:15
     * and 3725 gives 62:05.
     */
    public String getTime(int Second) {
        String mTime = "";

        if (Second < 10) {
            mTime = "00:0" + Second;
        } else if (Second < 60) {
            mTime = "00:" + Second;
        } else {
            int mMin = Second / 60;
            int mSec_Mox = Second % 60;

            if (mMin < 10) {
                mTime = "0" + mMin + ":";
            } else {
                mTime = mMin + ":";
            }

            if (mSec_Mox < 10) {
                mTime += "0" + mSec_Mox;

            } else {
                mTime += mSec_Mox;

            }
        }
        return mTime;
    }

    /**
     * Finds RecorderService among running services by class name; this is how the screen learns of
     * a recording started earlier.
     */
    private boolean isRecording() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service :
                manager.getRunningServices(Integer.MAX_VALUE)) {
            if (service.service.getClassName().equals(RecorderService.class.getName()))
                return true;
        }

        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the flag ends the counting thread, and a recording still running is stopped
        // along with the screen.
        mIsRecorder = false;

        if (isRecording()) {
            stopService(new Intent(this, RecorderService.class));
        }
    }
}

package com.norvavo.salesking.fragment;

import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.norvavo.salesking.R;
import com.norvavo.salesking.adapter.DownloadFileAdapter;
import com.norvavo.salesking.application.SysApplication;
import com.norvavo.salesking.database.SQLActions;
import com.norvavo.salesking.database.table.push_file;
import com.norvavo.salesking.database.table.task_file;
import com.norvavo.salesking.pojo.DownloadFileItem;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.FileUtils;
import com.norvavo.salesking.utils.FragmentUtils;
import com.norvavo.salesking.utils.LogUtils;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.litepal.crud.DataSupport;

/**
 * 下載文件列表Fragment
 */
public class Fragment_DownloadFile extends BaseFragment {
    @BindView(R.id.lvDownloadFileList)
    ListView lvDownloadFileList;//文件列表ListView
    @BindView(R.id.tvMsgText)
    TextView tvMsgText;//文件列表Title TextView
    @BindView(R.id.rlSubHeader)
    RelativeLayout rlSubHeader;//文件列表Title Layout

    private DownloadFileAdapter adapter;
    private int pushHistId = 0;
    private int taskId = 0;
    private long myDownloadId = 0;
    private final Set<String> downloadingFiles = Collections.synchronizedSet(new HashSet<String>());
    private String FilePath = "";
    private String taskName = "";
    private int from;

    private CompanyStyle companyStyle;

    public static final String From = "from";
    public static final String TaskName = "task_name";
    public static final String PushHistId = "push_hist_id";
    public static final String UserId = "user_id";
    public static final String ComEname = "com_ename";

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_download_file, container, false);
        ButterKnife.bind(this, view);
        LogUtils.SYNCLog(DateUtils.getDateTime(), Fragment_DownloadFile.class.getName());

        companyStyle = new CompanyStyle(getActivity());
        // Downloads are kept in the app's external files directory; the viewer reuses this path to
        // check whether a file already exists.
        FilePath = SysApplication.getAppContext().getExternalFilesDir(null).getPath() + "/Salesking/file";
        FileUtils.makeRootDirectory(FilePath);

        bundle = getArguments();
        if (bundle != null) {
            from = bundle.getInt(From);
            taskId = bundle.getInt("task_id");
            taskName = bundle.getString(TaskName);
            pushHistId = bundle.getInt(PushHistId);
            //set title
            tvMsgText.setText(taskName+getActivity().getString(R.string.task_download_file_list));
        }
        adapter = new DownloadFileAdapter(activity);
        lvDownloadFileList.setAdapter(adapter);

        // A non-zero push history id takes priority; otherwise the list shows the files of the
        // task.
        if (pushHistId != 0) {
            loadPushFileList(pushHistId);
        } else {
            loadFileList(taskId);
        }

        changeComStyle();
        return view;
    }

    //task file list
    private void loadFileList(int taskId) {
        // taskId is an int, so concatenating it into the query only ever adds digits; deleted
        // files are excluded.
        List<task_file> task_files = DataSupport.where(
                "task_id = " + taskId + " AND " +
                        "task_file_is_del = 0 ").find(task_file.class);

        if (task_files != null && task_files.size() > 0) {
            for (int i = 0; i < task_files.size(); i++) {
                int fileTaskId = task_files.get(i).getTask_id();
                int fileId = task_files.get(i).getTask_file_id();
                String fileName = task_files.get(i).getTask_file_name();
                String fileExt = task_files.get(i).getTask_file_ext();
                String fileYear = task_files.get(i).getTask_file_year();
                String fileMonth = task_files.get(i).getTask_file_month();
                String fileUrl = task_files.get(i).getTask_file_url();
                String fileRealName = task_files.get(i).getTask_file_real_name();
                adapter.add(new DownloadFileItem(fileTaskId, fileId, fileName, fileExt, fileUrl, fileYear, fileMonth, fileRealName));
            }
            adapter.notifyDataSetChanged();
        }
    }

    //push file list
    private void loadPushFileList(int pushHistId) {
        List<push_file> push_files = SQLActions.selectPushFile("push_hist_id = ? AND push_file_is_del = 0 ", String.valueOf(pushHistId));
        if (push_files != null && push_files.size() > 0) {
            for (int i = 0; i < push_files.size(); i++) {
                // The push history id fills the item's task id slot.
                int taskId = push_files.get(i).getPush_hist_id();
                int fileId = push_files.get(i).getPush_file_id();
                String fileName = push_files.get(i).getPush_file_name();
                String fileExt = push_files.get(i).getPush_file_ext();
                String fileYear = push_files.get(i).getPush_file_year();
                String fileMonth = push_files.get(i).getPush_file_month();
                String fileUrl = push_files.get(i).getPush_file_url();
                String fileRealName = push_files.get(i).getPush_file_real_name();
                adapter.add(new DownloadFileItem(taskId, fileId, fileName, fileExt, fileUrl, fileYear, fileMonth, fileRealName));
            }

            adapter.notifyDataSetChanged();
        }
    }

    @OnItemClick(R.id.lvDownloadFileList)
    void OnItemClick(int position) {
        DownloadFileItem item = (DownloadFileItem) adapter.getItem(position);
        String fileExt = item.getFileExt();
        String fileName = item.getFileName();
        String fileUrl = item.getFileUrl();
        String fileNameNew = fileName + "." + fileExt;
        String contentType = "";
        String fileRealName = item.getFileRealName();
        // Only these extensions in all-lowercase or all-uppercase get a MIME type; any other case
        // gives an empty type.
        switch (fileExt) {
            case "jpg":
            case "JPG":
                contentType = "image/jpeg";
                break;
            case "png":
            case "PNG":
                contentType = "image/png";
                break;
            case "pdf":
            case "PDF":
                contentType = "application/pdf";
                break;
            case "doc":
            case "DOC":
                contentType = "application/msword";
                break;
            case "xls":
            case "XLS":
                contentType = "application/vnd.ms-excel";
                break;
            case "ppt":
            case "PPT":
                contentType = "application/mspowerpoint";
                break;
        }
        // An existing local file means it was already downloaded, so it is opened instead of
        // fetched again.
        File myFile = new File(FilePath + "/" + fileNameNew);
        if (downloadingFiles.contains(fileNameNew)) {
            return;
        }
        if (!myFile.exists()) {
            if (checkNetworkStatus(activity)) {
                // Switches the row to show the progress bar at 0% before the download is queued.
                updateView(position, false, 0);
            } else {
                showDialog();
                return;
            }
            final Uri uri = Uri.parse(fileUrl);
            final DownloadManager downloadManager = (DownloadManager) getActivity().getSystemService(getActivity().DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            // The destination must match FilePath, or the exists check will never find the file
            // later.
            File filePath = new File(getActivity().getExternalFilesDir(null) + "/Salesking/file", fileNameNew);
            request.setDestinationUri(Uri.fromFile(filePath));
            request.setMimeType(contentType);
            final long downloadId = downloadManager.enqueue(request);
            myDownloadId = downloadId;
            downloadingFiles.add(fileNameNew);
            DebugUtil.d("Download Id = " + myDownloadId);

            // Polls DownloadManager on a background thread with no delay until the status is
            // successful or failed, or the download is gone; progress is pushed to the UI thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    boolean downloading = true;
                    while (downloading) {
                        DownloadManager.Query q = new DownloadManager.Query();
                        q.setFilterById(downloadId);
                        Cursor cursor = downloadManager.query(q);
                        if (!cursor.moveToFirst()) {
                            cursor.close();
                            break;
                        }
                        int bytes_downloaded = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                        int bytes_total = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));

                        int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                        // stop polling once the download has finished, successfully or not
                        if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                            downloading = false;
                        }
                        // Multiplying by 100L first keeps integer precision, so 512 of 2048 bytes
                        // gives 25. Until the size is known the progress is 0.
                        final int dl_progress = bytes_total > 0 ? (int) ((bytes_downloaded * 100l) / bytes_total) : 0;

                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updateView(position, false, dl_progress);
                                // Reaching 100 switches the row to its finished state with the
                                // view-file icon.
                                if (dl_progress == 100) {
                                    DebugUtil.d("download progress = " + dl_progress);
                                    updateView(position, true, dl_progress);
                                }
                            }
                        });
                        cursor.close();
                    }
                    downloadingFiles.remove(fileNameNew);
                }
            }).start();

        } else {
            Bundle bundle = new Bundle();
            bundle.putString("title", taskName);
            bundle.putString("file_name", fileName);
            bundle.putString("file_real_name", fileRealName);
            switch (fileExt) {
                case "jpg":
                case "JPG":
                    bundle.putString("open_type", "jpg");
                    bundle.putString("file", myFile.toString());
                    // The from value chooses which viewer fragment id is loaded: CHECK_OPENFILE, PUSH_OPENFILE or TODAYTASK_OPENFILE
                    // by default.
                    if (from == 1) {
                        FragmentUtils.loadFragment(fm, bundle, FragmentUtils.CHECK_OPENFILE);
                    } else if (from == 3) {
                        FragmentUtils.loadFragment(fm, bundle, FragmentUtils.PUSH_OPENFILE);
                    } else {
                        FragmentUtils.loadFragment(fm, bundle, FragmentUtils.TODAYTASK_OPENFILE);
                    }
                    break;
                case "png":
                case "PNG":
                    bundle.putString("open_type", "png");
                    bundle.putString("file", myFile.toString());
                    if (from == 1) {
                        FragmentUtils.loadFragment(fm, bundle, FragmentUtils.CHECK_OPENFILE);
                    } else if (from == 3) {
                        FragmentUtils.loadFragment(fm, bundle, FragmentUtils.PUSH_OPENFILE);
                    } else {
                        FragmentUtils.loadFragment(fm, bundle, FragmentUtils.TODAYTASK_OPENFILE);
                    }
                    break;
                case "pdf":
                case "PDF":
                    bundle.putString("open_type", "pdf");
                    bundle.putString("file", myFile.toString());
                    // For a PDF with from 1, nothing is opened.
                    if (from == 1) {
                    } else if (from == 3) {
                        FragmentUtils.loadFragment(fm, bundle, FragmentUtils.PUSH_OPENFILE);
                    } else {
                        FragmentUtils.loadFragment(fm, bundle, FragmentUtils.TODAYTASK_OPENFILE);
                    }
                    break;
                case "doc":
                case "DOC":
                case "xls":
                case "XLS":
                case "ppt":
                // Office files are only downloaded; tapping them again does nothing.
                case "PPT":

                    break;
            }
        }
    }

    private void updateView(int position, boolean isComplete, int progress) {
        // ListView recycles rows, so getChildAt needs the position relative to the first visible
        // row; rows that are off screen return null and get no update.
        View v = lvDownloadFileList.getChildAt(position -
                lvDownloadFileList.getFirstVisiblePosition());
        if (v == null) {
            return;
        }
        ImageView ivDownloadButton = (ImageView) v.findViewById(R.id.ivDownloadButton);
        ProgressBar pbDownloadBar = (ProgressBar) v.findViewById(R.id.pbDownloadBar);
        TextView tvPercent = (TextView) v.findViewById(R.id.tvPercent);
        if (isComplete) {
            ivDownloadButton.setVisibility(View.VISIBLE);
            pbDownloadBar.setVisibility(View.GONE);
            tvPercent.setVisibility(View.GONE);
        } else {
            ivDownloadButton.setVisibility(View.GONE);
            pbDownloadBar.setVisibility(View.VISIBLE);
            tvPercent.setVisibility(View.VISIBLE);
            tvPercent.setText(String.valueOf(new StringBuilder("").append(String.valueOf(progress)).append("%")));
        }
        if (progress == 100) {
            ivDownloadButton.setImageResource(R.mipmap.btn_lookfile);
        }
    }

    /**
     * 變更企業樣式
     */
    private void changeComStyle() {
        if (companyStyle != null) {
            // The style values must be colour strings that Color.parseColor accepts, or it throws.
            rlSubHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_subheader")));
            tvMsgText.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_subheader")));
        }
    }

    private void showDialog() {
        AppUtils.SystemDialog(activity, activity.getResources().getString(R.string.notify),
                activity.getResources().getString(R.string.Alert_Messgae_NetworkError) ,
                activity.getResources().getString(R.string.public_confirm),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The confirm button opens the device's system settings so the user can
                        // turn on a network connection.
                        Intent i = new Intent("android.settings.SETTINGS");
                        activity.startActivity(i);
                    }
                }, activity.getResources().getString(R.string.public_cancel), null);
    }
}

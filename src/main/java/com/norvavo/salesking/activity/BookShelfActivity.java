/*
 * Shows a grid bookshelf of e-paper records read from the local database, optionally filtered by a
 * type picked in a dialog, and lets the user open, download or share each one. loadContent
 * rebuilds the adapter from SQLActions and starts a background thread that fetches missing cover
 * images into a cover folder, working on a snapshot list. Tapping an item opens the local file in
 * OpenFileActivity if it exists. Otherwise the file is queued with DownloadManager, and a polling
 * thread pushes its progress back to the tapped grid cell on the UI thread. onCreate must run
 * first, as it sets the folders and the adapter that every other method relies on.
 */
package com.norvavo.salesking.activity;

import android.app.DownloadManager;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.OnItemLongClick;

import com.google.android.gms.analytics.HitBuilders;
import com.norvavo.salesking.R;
import com.norvavo.salesking.adapter.BookShelfAdapter;
import com.norvavo.salesking.api.SyncData.SyncData;
import com.norvavo.salesking.application.SysApplication;
import com.norvavo.salesking.database.SQLActions;
import com.norvavo.salesking.database.table.epaper;
import com.norvavo.salesking.dialog.DialogCallBack;
import com.norvavo.salesking.dialog.SearchListDialog;
import com.norvavo.salesking.pojo.BookShelfItem;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.sharedpreferences.UserInfo;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.FileUtils;
import com.norvavo.salesking.utils.LogUtils;
import com.norvavo.salesking.utils.WorkUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * mTracker, activity, content_frame, checkNetworkStatus, showDialog, setMsgText and setCompLogo
 * are inherited from InitActivity.
 */
public class BookShelfActivity extends InitActivity {

    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;
    @BindView(R.id.ivComLogo)
    ImageView ivComLogo;
    @BindView(R.id.tvHeader)
    TextView tvHeader;
    @BindView(R.id.rlSubHeader)
    RelativeLayout rlSubHeader;
    @BindView(R.id.ivMsgIcon)
    ImageView ivMsgIcon;
    @BindView(R.id.tvMsgText)
    TextView tvMsgText;
    @BindView(R.id.viewShelfTop)
    View viewShelfTop;
    @BindView(R.id.tvNoEpaper)
    TextView tvNoEpaper;
    @BindView(R.id.gvBookShelf)
    GridView gvBookShelf;
    @BindView(R.id.viewShelfBottom)
    View viewShelfBottom;
    /**
     * Bound to the etPushType view and used as a read-only type selector: its text shows the
     * chosen type and its tag_id tag holds the type id.
     */
    @BindView(R.id.etPushType)
    EditText etBookType;
    @BindView(R.id.rlFooter)
    RelativeLayout rlFooter;
    @BindView(R.id.tvBottom)
    TextView tvBottom;
    @BindView(R.id.tvVer)
    TextView tvVer;
    @BindView(R.id.pbNotifyBar)
    ProgressBar pbNotifyBar;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.viewShelfLeft)
    View viewShelfLeft;
    @BindView(R.id.viewShelfRight)
    View viewShelfRight;

    private SearchListDialog bookDialog;
    private CompanyStyle companyStyle;
    private CompanyConfig config;
    private UserInfo userInfo;
    private BookShelfAdapter adapter;
    /**
     * Latest cover thread, replaced on every loadContent that has rows and network, and
     * interrupted on reload and in onDestroy.
     */
    private Thread downloadThread;
    /**
     * Rows for the current type filter, replaced by each loadContent call.
     */
    private List<epaper> epaperList;
    /**
     * Assigned on the UI thread in downloadBookCover() and read once by the worker; volatile makes
     * that assignment visible to the worker thread.
     */
    private volatile List<epaper> coverList;

    /**
     * Both paths stay empty until onCreate sets them, so no method that builds files from them may
     * run before onCreate.
     */
    private String FilePath = "";
    private String CoverPath = "";

    /**
     * "0" is the no-filter value; loadContent selects every record for it.
     */
    private String BookTypeId = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated into the inherited content_frame before ButterKnife.bind, so the
        // bound views exist when binding runs.
        getLayoutInflater().inflate(R.layout.activity_bookshelf, content_frame);
        ButterKnife.bind(this);

        mTracker.setScreenName(getString(R.string.epaper));
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        LogUtils.SYNCLog(DateUtils.getDateTime(), BookShelfActivity.class.getName());

        companyStyle = new CompanyStyle(this);
        config = new CompanyConfig(this);
        userInfo = new UserInfo(this);

        setCompLogo(ivComLogo);

        setMsgText(config.getConfig("com_dashBoard"), "com_ebook_switch", tvMsgText, getString(R.string.epaper));

        etBookType.setText(getString(R.string.public_all_type));
        etBookType.setVisibility(View.VISIBLE);
        etBookType.setInputType(InputType.TYPE_NULL); // disable soft keyboard

        // The header text shows only when the switch is exactly 1; any other value, including a
        // missing one read as a number, hides it.
        if (config.getConfigInt("com_about_salesking_switch") == 1){
            tvHeader.setVisibility(View.VISIBLE);
        }else {
            tvHeader.setVisibility(View.GONE);
        }

        changeComStyle();

        // Books live under the app's external files directory in /Salesking/book, the same subpath
        // the DownloadManager request uses, so a finished download is found by the exists check in
        // onItemClick.
        FilePath = SysApplication.getAppContext().getExternalFilesDir(null).getPath() + "/Salesking/book";
        CoverPath = FilePath + "/cover";
        FileUtils.makeRootDirectory(FilePath);
        FileUtils.makeRootDirectory(CoverPath);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Grid size is the display size minus the shelf edge views, handed to the adapter for cell
        // sizing.
        int gridWidth = displayMetrics.widthPixels - viewShelfLeft.getWidth() - viewShelfRight.getWidth();
        int gridHeight = displayMetrics.heightPixels - viewShelfTop.getHeight() - viewShelfBottom.getHeight();

        adapter = new BookShelfAdapter(this, gridWidth, gridHeight);
        gvBookShelf.setAdapter(adapter);

        loadContent(BookTypeId);
    }

    private void loadContent(String TypeId) {
        // The adapter is emptied and redrawn first, so items from the previous filter never show
        // while the new list loads.
        adapter.removeAll();
        adapter.notifyDataSetChanged();

        if (epaperList != null && epaperList.size() > 0) {
            epaperList.clear();
        }
        // The previous cover thread is interrupted before the list is replaced; it works on its
        // own copy (coverList), so clearing epaperList here cannot break it.
        if (downloadThread != null) {
            downloadThread.interrupt();
        }

        // Only a trimmed "0" means all types; any other id is appended to the query as an
        // epaper_type_id condition.
        if (TypeId.trim().equals("0")) {
            epaperList = SQLActions.selectEpaper("");
        } else {
            epaperList = SQLActions.selectEpaper("AND epaper_type_id = " + TypeId);
        }

        // The cover thread starts before the adapter is filled; it reads its own snapshot, not the
        // adapter.
        downloadBookCover();

        // The empty-shelf label is hidden up front and shown again only in the else branch when no
        // rows came back.
        tvNoEpaper.setVisibility(View.GONE);
        if (epaperList != null && epaperList.size() > 0) {
            for (int i = 0; i < epaperList.size(); i++) {
                int epaper_id = epaperList.get(i).getEpaper_id();
                String epaper_url = epaperList.get(i).getEpaper_url();
                String epaper_title = epaperList.get(i).getEpaper_title();
                String epaper_name = epaperList.get(i).getEpaper_name();
                String epaper_ext = epaperList.get(i).getEpaper_ext();
                String epaper_edited_date = epaperList.get(i).getEpaper_edited_date();
                String epaper_img_url = epaperList.get(i).getEpaper_img_url();
                String epaper_img = epaperList.get(i).getEpaper_img();
                String epaper_img_ext = epaperList.get(i).getEpaper_img_ext();

                adapter.add(new BookShelfItem(epaper_id, epaper_title, epaper_img, epaper_img_ext,
                        epaper_img_url, epaper_name, epaper_ext, epaper_url, epaper_edited_date));
            }
            // pad the last shelf row with empty items
            int MOD = 3;
            // Fills the last row of three. With 7 items, 7 % 3 = 1 gives dummyCount 2 and 9 cells;
            // with 6 items dummyCount is 3, equal to MOD, so nothing is added.
            int dummyCount = MOD - adapter.getCount() % MOD;
            if (dummyCount != MOD) {
                for (int i = 0; i < dummyCount; i++) {
                    // Padding items get ids 100, 101 and empty strings for every text field.
                    adapter.add(new BookShelfItem(100 + i, "", "", "", "", "", "", "", ""));
                }
                adapter.notifyDataSetChanged();
            }
        } else {
            tvNoEpaper.setVisibility(View.VISIBLE);
        }
    }

    private void downloadBookCover() {
        if (epaperList != null && epaperList.size() > 0) {
            // Covers are fetched only when the network check passes; otherwise no thread starts
            // and covers wait for a later load.
            if (checkNetworkStatus(BookShelfActivity.this)) {
                // Snapshot copy taken on the UI thread, so the worker iterates a list that
                // loadContent never mutates.
                coverList = new ArrayList<>(epaperList);
                downloadThread = new Thread(downloadBookCover);
                downloadThread.start();
            }
        }
    }

    private void changeComStyle() {
        if (companyStyle != null) {
            // Each style value must be a string Color.parseColor accepts, such as #RRGGBB, or it
            // throws IllegalArgumentException.
            rlHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_header")));
            tvHeader.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_header")));

            rlSubHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_subheader")));
            tvMsgText.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_subheader")));

            rlFooter.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_footer")));
            tvBottom.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            tvVer.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            tvRight.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            tvLeft.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the cover thread from outliving the activity; the field is then cleared.
        if (downloadThread != null) {
            downloadThread.interrupt();
        }
        downloadThread = null;
    }

    @OnClick(R.id.etPushType)
    public void onTypeClicked() {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(getString(R.string.epaper))
                .setAction("click")
                .setLabel("選擇類別")
                .setValue(1)
                .build());

        bookDialog = new SearchListDialog(this, etBookType, false, new DialogCallBack() {
            @Override
            public void getId() {
                // Reads the type id held in the field's tag_id tag and reloads the shelf with it.
                BookTypeId = (String) etBookType.getTag(R.id.tag_id);
                loadContent(BookTypeId);
            }
        });
        bookDialog.showDialog(SearchListDialog.EPAPER_TYPE, "");
    }

    @OnClick(R.id.tvSync)
    public void onSyncClicked() {
        SyncData.SyncDataPage(BookShelfActivity.this);
    }

    @OnItemClick(R.id.gvBookShelf)
    public void onItemClick(final int position) {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(getString(R.string.epaper))
                .setAction("click")
                .setLabel("點擊書籍")
                .setValue(1)
                .build());

        BookShelfItem item = (BookShelfItem) adapter.getItem(position);
        int epaper_id = item.getEpaper_id();
        String epaper_url = item.getEpaper_url();
        String epaper_title = item.getEpaper_title();
        String epaper_name = item.getEpaper_name();
        String epaper_ext = item.getEpaper_ext();

        // Local file name is name plus extension, e.g. "catalog" and "pdf" give "catalog.pdf".
        String fileFullName = epaper_name + "." + epaper_ext;
        String MIME_Type = "";
        final String file_name = fileFullName;

        // Work logging runs only when the switch is 1; user_id must hold a numeric string or
        // Integer.parseInt throws NumberFormatException.
        if (config.getConfigInt("com_work_switch") == 1){
            WorkUtils.InsertWork(0,"3000",1,Integer.parseInt(userInfo.getUserInfo("user_id")),"epaper_id",
                    epaper_id,"");
        }

        // Only pdf, all lower or all upper case, gets a MIME type; every other extension leaves it
        // empty for the request.
        if (epaper_ext.equals("pdf") || epaper_ext.equals("PDF")) {
            MIME_Type = "application/pdf";
        }

        File file = new File(FilePath, file_name);
        // Rejects names that resolve outside the book folder. A padding item has empty name and
        // extension, so file_name is "." whose canonical path is FilePath itself, which fails the
        // check and returns here.
        if (!isInsideFolder(FilePath, file)) {
            return;
        }
        // Absent files are downloaded; existing files are opened in the else branch.
        if (!file.exists()) { // 檔案不存直接下載
            if (!checkNetworkStatus(activity)) {
                showDialog(activity);
                return;
            }
            // Shows the progress bar at 0% on the tapped cell before the request is even queued.
            updateView(position, false, 0);
            final DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(epaper_url));
            request.setDestinationInExternalFilesDir(BookShelfActivity.this, "/Salesking/book", file_name);
            request.setMimeType(MIME_Type);
            // The returned id is the only link to this download; the poller filters its queries by
            // it.
            final long myDownloadId = downloadManager.enqueue(request);
            DebugUtil.d(BookShelfActivity.class.getName(), "Download Id = " + myDownloadId);
            // Polls DownloadManager on a separate thread; position and myDownloadId are captured
            // as finals for it.
            new Thread(new Runnable() {
                @Override
                public void run() { //進度 progressBar
                    boolean downloading = true;
                    while (downloading) {
                        DownloadManager.Query q = new DownloadManager.Query();
                        q.setFilterById(myDownloadId);
                        Cursor cursor = null;
                        cursor = downloadManager.query(q);
                        // An empty cursor means the download no longer exists, so polling ends.
                        if (!cursor.moveToFirst()) {
                            cursor.close();
                            break;
                        }
                        int bytes_downloaded = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                        int bytes_total = cursor.getInt(
                                cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));

                        int dl_status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                        // The loop ends on success, on failure, or when the download is removed
                        // (empty cursor above); paused or pending downloads keep it polling
                        // without any delay between queries.
                        if (dl_status == DownloadManager.STATUS_SUCCESSFUL
                                || dl_status == DownloadManager.STATUS_FAILED) {
                            downloading = false;
                        }
                        // Progress is computed in long to avoid int overflow of bytes * 100; e.g.
                        // 512000 of 1024000 bytes gives 50. Until the total size is known the
                        // progress is 0.
                        final int dl_progress = bytes_total > 0 ? (int) ((bytes_downloaded * 100L) / bytes_total) : 0;
                        //update Ui
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // UI changes must run on the main thread, so each poll result is
                                // posted there for the captured grid position.
                                updateView(position, false, dl_progress);
                                // At 100% a second call marks the cell done, hiding the percent
                                // text as well.
                                if (dl_progress == 100) {
                                    DebugUtil.d(BookShelfActivity.class.getName(), "download progress = " + dl_progress);
                                    updateView(position, true, dl_progress);
                                }
                            }
                        });
                        // A fresh cursor is opened on every loop pass, so each is closed before
                        // the next query.
                        cursor.close();
                    }
                }
            }).start();
        } else {
            // Opens the already downloaded file in OpenFileActivity with its full path in the file
            // extra.
            Intent mIntent = new Intent();
            mIntent.setClass(BookShelfActivity.this, OpenFileActivity.class);

            mIntent.putExtra("title", epaper_title);
            // file_name and file_real_name both carry the name without extension.
            mIntent.putExtra("file_name", epaper_name);
            mIntent.putExtra("file_real_name", epaper_name);
            mIntent.putExtra("type", 1);

            DebugUtil.d("檔案已存在");
            // Only pdf, jpg and png, each all lower or all upper case, start the viewer; any other
            // extension, e.g. "Pdf", starts nothing.
            if (epaper_ext.equals("pdf") || epaper_ext.equals("PDF")) {
                mIntent.putExtra("open_type", "pdf");
                mIntent.putExtra("file", file.toString());
                startActivity(mIntent);
            } else if (epaper_ext.equals("jpg") || epaper_ext.equals("JPG")) {
                mIntent.putExtra("open_type", "jpg");
                mIntent.putExtra("file", file.toString());
                startActivity(mIntent);
            } else if (epaper_ext.equals("png") || epaper_ext.equals("PNG")) {
                mIntent.putExtra("open_type", "png");
                mIntent.putExtra("file", file.toString());
                startActivity(mIntent);
            }
        }
    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved before the prefix
     * test; an IOException counts as outside.
     */
    private static boolean isInsideFolder(String folder, File file) {
        try {
            String base = new File(folder).getCanonicalPath();
            // The trailing separator keeps a sibling such as /x/book2/a.pdf from matching base
            // /x/book, and the folder itself never matches.
            return file.getCanonicalPath().startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Updates only the on-screen cell for position; if the user scrolls it away, that update is
     * dropped.
     */
    private void updateView(int position, boolean isSuccess, int percent) {
        // First position of gridView
        final int firstPos = gvBookShelf.getFirstVisiblePosition();
        // GridView children are indexed from the first visible item, e.g. position 10 with first
        // visible 6 gives child 4.
        final int viewIndex = position - firstPos;
        // Child views are indexed relative to the first visible position
        View cellView = gvBookShelf.getChildAt(viewIndex);
        // getChildAt returns null for a position that is not on screen, so nothing is drawn for
        // it.
        if (cellView == null) return;
        ProgressBar pbBookCover = (ProgressBar) cellView.findViewById(R.id.pbBookCover);
        ImageView ivDownloadDone = (ImageView) cellView.findViewById(R.id.ivDownloadDone);
        TextView tvPercent = (TextView) cellView.findViewById(R.id.tvPercent);

        // isSuccess hides both the bar and the percent text; otherwise both are shown with the new
        // percent.
        if (isSuccess) {
            pbBookCover.setVisibility(View.GONE);
            tvPercent.setVisibility(View.GONE);
        } else {
            pbBookCover.setVisibility(View.VISIBLE);
            tvPercent.setVisibility(View.VISIBLE);

            tvPercent.setText(String.valueOf(percent + "%"));
        }
        // At 100 the bar is hidden and the done icon shown whatever isSuccess is, so the call with
        // false at 100 already shows the icon.
        if (percent == 100) {
            pbBookCover.setVisibility(View.GONE);
            ivDownloadDone.setVisibility(View.VISIBLE);
        }
    }

    @OnItemLongClick(R.id.gvBookShelf)
    public boolean OnItemLongClick(int position) {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(getString(R.string.epaper))
                .setAction("click")
                .setLabel("分享書籍")
                .setValue(1)
                .build());
        BookShelfItem item = (BookShelfItem) adapter.getItem(position);
        String epaper_url = item.getEpaper_url();
        String epaper_title = item.getEpaper_title();

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, epaper_title);
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, epaper_url);
        startActivity(Intent.createChooser(sharingIntent, "Sharing"));
        return true;
    }

    /**
     * A field and a method may share the name downloadBookCover because Java keeps fields and
     * methods in separate namespaces.
     */
    private Runnable downloadBookCover = new Runnable() {
        @Override
        public void run() {
            // The volatile field is read once, so the loop keeps this snapshot even if loadContent
            // assigns a new list meanwhile.
            final List<epaper> list = coverList;

            if (checkNetworkStatus(BookShelfActivity.this)) {
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        InputStream in = null;
                        // Cover file path is CoverPath/img.img_ext for each entry.
                        File file = new File(CoverPath + "/"
                                + list.get(i).getEpaper_img() + "."
                                + list.get(i).getEpaper_img_ext());
                        String url = list.get(i).getEpaper_img_url();

                        if (url.equals("") && url.contains("http")) {
                            if (downloadThread != null) {
                                downloadThread.interrupt();
                            }
                        } else if (!file.exists() && isInsideFolder(CoverPath, file)) {
                            URL url1 = null;
                            try {
                                // openStream connects and returns the body stream; any failure
                                // leaves in null and is logged.
                                url1 = new URL(list.get(i).getEpaper_img_url());

                                try {
                                    in = url1.openStream();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    DebugUtil.c(e);
                                }
                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                            }
                            // The output file is only created once the url has been opened, so a
                            // failed cover is retried on later runs.
                            if (in == null) {
                                continue;
                            }
                            try {
                                OutputStream output = new FileOutputStream(file);
                                try {
                                    int bytesRead = 0;
                                    byte[] buffer = new byte[4096];
                                    if (in != null) {
                                        // Copies in 4096-byte chunks until read returns -1 at end
                                        // of stream.
                                        while ((bytesRead = in.read(buffer, 0, buffer.length)) >= 0) {
                                            output.write(buffer, 0, bytesRead);
                                        }
                                    }
                                } catch (IOException e) {
                                    DebugUtil.c(e);
                                } finally {
                                    if (in != null) {
                                        in.close();
                                    }
                                    // The output file is closed after the copy whether or not it
                                    // failed; a copy error can leave a partial cover file, which
                                    // the exists check then skips.
                                    output.close();
                                }
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                if (in != null) {
                                    try {
                                        in.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // Without network the thread does no work and only interrupts the thread
                // referenced by the field.
                if (downloadThread != null) {
                    downloadThread.interrupt();
                }
            }
            // At the end it interrupts whatever thread downloadThread references at that moment.
            if (downloadThread != null) {
                downloadThread.interrupt();
            }
        }
    };

}

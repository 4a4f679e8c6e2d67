/*
 * Builds the home screen. Creation checks for a stored user, turns the company's dashboard JSON
 * from preferences into a grid of feature buttons, applies company colors, and writes a work log
 * entry and a monitor_log row. onStart reports the user's location and checks for a new version.
 * onResume runs either a full sync or zip and timestamp downloads, depending on today's entry in
 * Customer. A local broadcast receiver drives a progress bar while the screen is started. Each
 * generated button sends an analytics event and an optional work record, then opens its target
 * through ActivityUtils with a numeric code.
 */
package com.norvavo.salesking.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.norvavo.salesking.R;
import com.norvavo.salesking.api.GetOrderByTimestampAPI;
import com.norvavo.salesking.api.GetOrderZipAPI;
import com.norvavo.salesking.api.GetPushByTimestampAPI;
import com.norvavo.salesking.api.GetPushZIPAPI;
import com.norvavo.salesking.api.GetVersionAPI;
import com.norvavo.salesking.api.GetVersionDataAPI;
import com.norvavo.salesking.api.Interface.MapInterface;
import com.norvavo.salesking.api.MemberLogOutAPI;
import com.norvavo.salesking.api.SetUserLocationAPI;
import com.norvavo.salesking.api.SyncData.SyncData;
import com.norvavo.salesking.api.SyncData.SyncDataAPI;
import com.norvavo.salesking.config.SyncDataCfg;
import com.norvavo.salesking.database.DBActions;
import com.norvavo.salesking.database.dao.DAOFactory;
import com.norvavo.salesking.database.table.monitor_log;
import com.norvavo.salesking.dialog.DialogProgress;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.sharedpreferences.Customer;
import com.norvavo.salesking.sharedpreferences.DeviceInfo;
import com.norvavo.salesking.sharedpreferences.MemberLogin;
import com.norvavo.salesking.sharedpreferences.Token;
import com.norvavo.salesking.sharedpreferences.UploadInfo;
import com.norvavo.salesking.sharedpreferences.UserInfo;
import com.norvavo.salesking.utils.AESCryptUtils;
import com.norvavo.salesking.utils.ActivityUtils;
import com.norvavo.salesking.utils.ApiUtils;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.CheatUtil;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.GPSUtils;
import com.norvavo.salesking.utils.LangUtils;
import com.norvavo.salesking.utils.LogUtils;
import com.norvavo.salesking.utils.WorkUtils;
import com.norvavo.salesking.widegts.BtnLayout;
import com.norvavo.salesking.widegts.CustomButton;

import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends InitActivity{
    @BindView(R.id.BtnLayout) BtnLayout BtnLayout;
    @BindView(R.id.rlHeader) RelativeLayout rlHeader;
    @BindView(R.id.tvHeader) TextView tvHeader;
    @BindView(R.id.rlSubHeader) RelativeLayout rlSubHeader;
    @BindView(R.id.pbNotifyBar) ProgressBar pbNotifyBar;
    @BindView(R.id.ivMsgIcon) ImageView ivTitleIcon;
    @BindView(R.id.tvMsgText) TextView tvMsgText;
    @BindView(R.id.llInfoLayout) LinearLayout llInfoLayout;
    @BindView(R.id.ivComLogo) ImageView ivComLogo;
    @BindView(R.id.tvHomeName) TextView tvUserName;
    @BindView(R.id.tvHomeEmail) TextView tvUserMail;
    @BindView(R.id.llPush) LinearLayout llPush;
    @BindView(R.id.rlFooter) RelativeLayout rlFooter;
    @BindView(R.id.tvBottom) TextView tvBottom;
    @BindView(R.id.tvVer) TextView tvVer;
    @BindView(R.id.svBackground) ScrollView svBackground;
    @BindView(R.id.tvAbout) TextView tvAbout;
    @BindView(R.id.homeAbout) CustomButton btnAbout;
    @BindView(R.id.tvLeft) TextView tvLeft;
    @BindView(R.id.tvRight) TextView tvRight;
    @BindView(R.id.rlHomeAbout) RelativeLayout rlHomeAbout;
    /**
     * btnConfig fills these fields while the dashboard is built. A field stays null when its key
     * is missing or not placed. Several keys share one field: btnReport and btnOrder are each
     * assigned by three cases. Such a field refers to whichever of those buttons was created last.
     * updatePushMessage depends on btnPushmsg being non-null only when the push center button
     * exists.
     */
    private CustomButton btnTask,btnReject,
            btnCheck,btnNewTask, btnDispatch, btnAccount, btnWork, btnUpload,
            btnProductSerch,btnUpdateTask, btnPushmsg, btnEpaper, btnApply,
            btnOrderInfo, btnOrder, btnAddCustomer, btnReport, btnUbmsys, btnGetInventory,btnProductTraceability,
            btnSunABCM, btnReportMonth, btnProductDeliver, btnAddCompetitor, btnIssue, btnProductServey,
            btnDisplaySurvyReport, btnNearbyCustomer, btnTaskRateReach, btnAddCard, btnCheckCard,
            btnAddDispatch, btnDispatchHistory, btnOrderGutc, btnOpportunity, btnDispatchSupplement,
            btnSalesOrderSearch, btnOrderList, btnFaceShare, btnCustomermanagement;
    //userInfo
    private String com_ename = "", user_id = "", user_name = "", user_email = "";
    /**
     * Receives REQUEST_PROCESSED local broadcasts. It is registered in onStart and again in
     * onResume, and unregistered in onStop.
     */
    private BroadcastReceiver receiver;
    private DialogProgress dialogProgress;
    /**
     * Elapsed-realtime milliseconds of the last accepted click from any button wired by
     * setBtnStyle. Every such button shares this one value, so a tap on one button also blocks
     * taps on all the others for a second.
     */
    private long mLastClickTime = 0;
    private CompanyConfig config;
    private CompanyStyle companyStyle;
    private DeviceInfo deviceInfo;
    private MemberLogin memberLogin;
    private UserInfo userInfo;
    private Customer customer;
    private Token token;
    private UploadInfo uploadInfo;
    private boolean showDashBoardDialog = false;
    private static int repeatCount;

    /**
     * The order of steps matters. The preference wrappers must exist before checkUserInfo,
     * swichBtnView and changeComStyle read them. The receiver must be assigned before onStart
     * registers it. saveSystemUpTime comes last, so its possible dialog appears over a finished
     * screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the home layout into content_frame. ButterKnife.bind has to follow the
        // inflation, or the @BindView fields and @OnClick handlers would find no views.
        getLayoutInflater().inflate(R.layout.activity_main, content_frame);
        ButterKnife.bind(this);

        // Reports a "Main" screen view to Google Analytics on each creation, not on each resume.
        mTracker.setScreenName("Main");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        //data init
        memberLogin = new MemberLogin(this);
        // These wrappers are recreated on each onCreate and read throughout the class. Every later
        // lifecycle callback assumes they are non-null.
        userInfo = new UserInfo(this);
        deviceInfo = new DeviceInfo(this);
        customer = new Customer(this);
        companyStyle = new CompanyStyle(this);
        config = new CompanyConfig(this);
        token = new Token(this);
        uploadInfo = new UploadInfo(this);

        //判斷更改設定後是否要關閉APP
        if (getIntent() != null && getIntent().getBooleanExtra("closeAPP", false)){
            //開啟APP設定頁
            Intent intent = new Intent();
            // When the closeAPP extra is true, this clears the task and opens the system
            // app-details page for this package. finish() does not return from onCreate, so the
            // rest of the setup below still runs on this instance.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", this.getPackageName(), null));
            this.startActivity(intent);
            finish();
        }

        //設定版本資訊
        deviceInfo.setDeviceInfo("ver_number", "1.8.96");

        // A null or empty stored user_id counts as logged out. The login flag is cleared and the
        // login screen is opened. onCreate keeps going, so later steps guard against a missing
        // user: the work log check and saveSystemUpTime return early when user_id is empty.
        if (userInfo.getUserInfo("user_id") == null || userInfo.getUserInfo("user_id").equals("")) {
            memberLogin.setLogin(false);
            gotoPageTran(LoginActivity.class);
        }

        // onCreate already runs on the main thread, so runOnUiThread executes the block at once,
        // before the lines below. The catch makes a malformed dashboard entry, or any other
        // failure while building buttons, a logged message instead of a crash. Buttons added
        // before the failure stay on screen.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    swichBtnView();
                } catch (Exception e) {
                    DebugUtil.d(MainActivity.class.getName(), e.toString());
                }
            }
        });

        // The company logo and the home icon and title go into the sub-header. The icon and text
        // colors come from changeComStyle.
        setCompLogo(ivComLogo);
        ivTitleIcon.setImageResource(R.mipmap.icn_home);
        tvMsgText.setText(R.string.home);

        // Every companyStyle value read there is passed to Color.parseColor. A missing or
        // malformed color string throws, and that exception is not caught in onCreate.
        changeComStyle();

        //getUserInfo
        checkUserInfo();

        // These stay empty strings when userInfo.checkUserInfo() reported incomplete stored data,
        // because checkUserInfo then leaves the fields untouched.
        tvUserName.setText(user_name);
        tvUserMail.setText(user_email);

        //更新關於我們按鈕
        if (config.getConfigInt("com_about_salesking_switch") == 1)
            tvHeader.setVisibility(View.VISIBLE);
        else
            tvHeader.setVisibility(View.GONE);

        //新增Log記錄
        // Logged out (no user_id, as when a notification is tapped after logout) nothing is logged.
        if (config.getConfigInt("com_work_switch") == 1 && !TextUtils.isEmpty(userInfo.getUserInfo("user_id"))) {
            // Integer.parseInt throws if user_id is not numeric. The same holds for every
            // work log call below.
            WorkUtils.InsertWork(0, "2000", 1, Integer.parseInt(userInfo.getUserInfo("user_id")), "", 0, "");
        }

        // Senders put MSG ("go" or "done") and, for "go", the count and max extras. Missing count
        // or max default to 0. Every sender must set MSG: a switch on a null String throws
        // NullPointerException.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String message = intent.getStringExtra("MSG");
                int count = intent.getIntExtra("count", 0);
                int max = intent.getIntExtra("max", 0);
                switch (message) {
                    case "go":
                        pbNotifyBar.setVisibility(View.VISIBLE);
                        // setMax is applied before setProgress so the progress is measured against
                        // the new maximum. For example, count 3 with max 12 fills a quarter of the
                        // bar.
                        pbNotifyBar.setMax(max);
                        pbNotifyBar.setProgress(count);
                        break;
                    case "done":
                        // "done" only hides the bar; max and progress keep their values until the
                        // next "go" or onStop.
                        pbNotifyBar.setVisibility(View.GONE);
                        break;
                }
            }
        };
        // Writes the monitor_log row and may show the out-of-hours logout dialog. It returns
        // without doing anything when no user is stored.
        saveSystemUpTime();
    }

    /**
     * Copies the stored identity into the fields used by onSyncClicked, SetUserLocationAPI,
     * onResume's API calls and the sync button. If userInfo.checkUserInfo() is false, the fields
     * keep their previous values, which are empty strings on a fresh instance.
     */
    private void checkUserInfo(){
        if (userInfo.checkUserInfo()) {
            com_ename = userInfo.getUserInfo("com_ename");
            user_id = userInfo.getUserInfo("user_id");
            user_name = userInfo.getUserInfo("user_name");
            user_email = userInfo.getUserInfo("account");
        }
    }

    /**
     * ivSyncData has no field; ButterKnife attaches the click directly to the view id.
     */
    @OnClick({R.id.ivSyncData,R.id.llInfoLayout,R.id.llPush})
    public void onSyncClicked(View view) {
        switch (view.getId()) {
            case R.id.ivSyncData:
                SyncData.SyncDataPage(this);
                break;
            case R.id.llInfoLayout:
                // Passes the same code as the account button built in btnConfig (104). llPush
                // below passes the same code as the push center button (111).
                ActivityUtils.gotoActivity(activity, 104);
                break;
            case R.id.llPush:
                ActivityUtils.gotoActivity(activity, 111);
                break;
        }
    }

    /**
     * This runs on every return to the foreground, so the version check and root check repeat each
     * time. The location report repeats only while its stored flag is still 0.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Registered here and again in onResume with the same filter. The unregisterReceiver in
        // onStop drops this receiver's registrations.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("REQUEST_PROCESSED"));
        //set user location
        if (checkNetworkStatus(getApplicationContext())) {
            // The location is sent only while user_location_is_success reads 0 and the network is
            // available. With GPS off, the no-argument overload reports user_is_open_GPS as "0"
            // with empty coordinates.
            int location_is_success = config.getConfigInt("user_location_is_success");
            if (location_is_success == 0) {
                //GPS已開啟時取得定位
                if (AppUtils.isGpsOPen(this)) {
                    // The GPSUtils instance is created and then discarded; only the static
                    // AutoNaviLocation call that follows uses its result. The callback hands the
                    // raw strings to SetUserLocationAPI.
                    new GPSUtils(this);
                    GPSUtils.AutoNaviLocation(new MapInterface.getGPS() {
                        @Override
                        public void get(String... gps) {
                            //set user location
                            SetUserLocationAPI(gps);
                        }
                    });
                } else
                    //set user location
                    SetUserLocationAPI();
            }
            //檢查版本更新
            new GetVersionAPI(this, userInfo.getUserInfo("com_ename"), deviceInfo.getDeviceInfo("ver_number"), "1", userInfo.getUserInfo("user_id"),
                    userInfo.getUserInfo("user_edited_date"), false).executeOnExecutor(Executors.newCachedThreadPool());
        }

        //Root檢查
        CheatUtil.isHasRootAccess(getApplicationContext());
    }

    /**
     * Two independent checks share today's Customer entry, looked up under DateUtils.getDate().
     * With the entry at 0 and the auto-sync window open, a full sync runs. Otherwise only missing
     * zips are fetched. Independently, when the entry is non-zero and the device is online, the
     * timestamp-based updates run. On a day whose entry is still 0, the timestamp updates are
     * skipped.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // isAutoUpload is 0 while resumed, set to 1 in onPause, and back to 0 in onStop. It reads
        // 1 only while the screen is paused but not yet stopped.
        uploadInfo.setUpload("isAutoUpload", 0);

        // Both conditions must hold for the full path. If either fails, the else branch runs
        // instead.
        if (customer.getCustomer(DateUtils.getDate()) == 0 && DateUtils.autoSyncTaskTime()) {
            //上傳Log
            LogUtils.LoadLogFile();
            // LogUtils.LoadLogFile runs before the network check, so it is attempted even offline.
            if (checkNetworkStatus(getApplicationContext())){
                //安全檢查
                CheatUtil.runSafetyNetTest(getApplicationContext());

                //同步各項資料
                new SyncDataAPI(activity, com_ename, user_id, SyncDataCfg.SYNC_DATA_UPLOAD_AND_DOWNLOAD).executeOnExecutor(Executors.newSingleThreadExecutor());

                // Only null is excluded here; an empty user_id still sends the version-data
                // request.
                if (userInfo.getUserInfo("user_id") != null) {
                    new GetVersionDataAPI(this, userInfo.getUserInfo("com_ename"), userInfo.getUserInfo("user_id"),
                            deviceInfo.getDeviceInfo("ver_number"), "1", token.getToken(), deviceInfo.getDeviceInfo("user_mob_model"),
                            Build.VERSION.RELEASE).execute();
                }
            }

        } else {
            // A stored timestamp of 0 selects the full zip download. A non-zero timestamp leaves
            // this to the incremental requests below. Each download also needs the network to be
            // available.
            if(customer.getTimestamp("pushmsg_timestamp") == 0 && checkNetworkStatus(getApplicationContext()))
                new GetPushZIPAPI(activity,com_ename,user_id).execute();

            if(customer.getTimestamp("order_timestamp") == 0&& checkNetworkStatus(getApplicationContext()))
                new GetOrderZipAPI(activity,com_ename,user_id).executeOnExecutor(Executors.newCachedThreadPool());

        }

        // Recounts undone tasks on every resume, whichever sync path was taken.
        AppUtils.undoneTaskCount(this);

        // Passes the stored timestamps as the starting point. Both requests go out together, each
        // reading its own timestamp key.
        if (customer.getCustomer(DateUtils.getDate()) != 0&& checkNetworkStatus(getApplicationContext())) {
            //依時間戳記更新推播訊息
            int timestamp = customer.getTimestamp("pushmsg_timestamp");
            new GetPushByTimestampAPI(activity,com_ename,user_id, timestamp).execute();

            //依時間戳記更新訂單
            timestamp = customer.getTimestamp("order_timestamp");
            new GetOrderByTimestampAPI(activity,com_ename,user_id, timestamp).execute();
        }
        showTimeMsg();

        // The second registration covers a resume that did not pass through onStart, such as
        // returning from a dialog-styled activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("REQUEST_PROCESSED"));
    }

    @Override
    protected void onPause() {
        // Sets the flag before super.onPause, so it is already 1 when the rest of the pause
        // handling runs.
        uploadInfo.setUpload("isAutoUpload", 1);
        super.onPause();
    }

    @Override
    protected void onStop() {
        // Unregistering first means no late "go" broadcast can reopen the bar after it is reset
        // below.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);

        // Resets max and progress as well as hiding the bar, so the next "go" starts from a clean
        // bar rather than a stale value.
        pbNotifyBar.setMax(0);
        pbNotifyBar.setProgress(0);
        pbNotifyBar.setVisibility(View.GONE);
        // Returns isAutoUpload to 0, ending the window opened in onPause.
        uploadInfo.setUpload("isAutoUpload", 0);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        try {
            // dismiss is wrapped because the dialog's window may already be detached during
            // destruction. The reference is cleared either way.
            if (dialogProgress != null && dialogProgress.isShowing()) {
                dialogProgress.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialogProgress = null;
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // IntentIntegrator.parseActivityResult gives null for request codes that are not its scan
        // request. Those results are passed on to super. A cancelled scan gives a result with null
        // contents and is silently ignored.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (result != null) {
            if (result.getContents() != null) {
				 final String mUrl = result.getContents();
				                // Only http and https contents count as network URLs. Those open
				                // in QRrcodeActivity through the mUrl extra.
				                if(URLUtil.isNetworkUrl(mUrl)){
									//開啟網頁
									Intent intentWeb = new Intent(this, QRrcodeActivity.class);
									intentWeb.putExtra("mUrl", mUrl);
									startActivity(intentWeb);
								}else{
									// Any other scanned text is shown as-is in a dialog titled
									// with the product traceability string, with a single confirm
									// button and no listener.
									AppUtils.SystemDialog(this, getString(R.string.product_traceability), mUrl,
									        getString(R.string.public_confirm), null, "", null);
								}
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Accepts either no arguments or the GPS callback's values: longitude, latitude and address.
     * Any length above 1 reads index 2, so the callback must supply all three. Otherwise the index
     * access throws and the empty catch drops the request. A failure in the API constructor or
     * execute is likewise swallowed.
     */
    private void SetUserLocationAPI(String ...location){
        try {
            String user_is_open_GPS = "0", user_location_lng = "", user_location_lat = "", user_location_address = "";
            //是否開啟GPS
            if (location.length > 1) {
                user_is_open_GPS = "1";
                user_location_lng = location[0]; //經度
                user_location_lat = location[1]; //緯度
                user_location_address = location[2]; //地址
            }
            // Every key is always posted. Without GPS, the coordinates and address are empty
            // strings rather than absent.
            HashMap<String, String> postData = new HashMap<>();
            postData.put("user_is_open_GPS", user_is_open_GPS);
            postData.put("user_location_lng", user_location_lng);
            postData.put("user_location_lat", user_location_lat);
            postData.put("user_location_address", user_location_address);
            // Posts the user_id field filled by checkUserInfo, while the API arguments re-read
            // preferences. The two differ only when checkUserInfo left the field empty.
            postData.put("user_id", user_id);
            String CurrentDate = DateUtils.getDateTime();  // 取得现在日期
            postData.put("user_location_time", CurrentDate);
            new SetUserLocationAPI(getApplicationContext(), postData, userInfo.getUserInfo("com_ename"), userInfo.getUserInfo("user_id")).execute();
        }catch (Exception ex){
        }
    }

    /**
     * The button container is set to the full screen width. Each button gets either half of the
     * width minus a 46 dp margin, or the full width. Entries come from the com_dashBoard JSON
     * object, which maps feature keys to objects holding order, switch, position and per-language
     * title fields.
     */
    private void swichBtnView(){
        //計算螢幕寬度
        int WINDOW_WIDTH, WINDOW_WIDTH_COUNT = 0;
        WindowManager w = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
        Display d = w.getDefaultDisplay();
        Point size = new Point();
        d.getSize(size);
        WINDOW_WIDTH=size.x;
        // Example: a 1080 px wide screen at density 3 converts 46 dp to 138 px, giving (1080 −
        // 138) / 2 = 471 px per button.
        WINDOW_WIDTH_COUNT = (int) ((WINDOW_WIDTH - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 46, getResources().getDisplayMetrics()))/2);
        ViewGroup.LayoutParams rlp = (ViewGroup.LayoutParams) BtnLayout.getLayoutParams();
        rlp.width = WINDOW_WIDTH;
        BtnLayout.setLayoutParams(rlp);

        try {
            //由SharePreference取得功能選單JSON
            String json = config.getConfig("com_dashBoard");

            // With no stored dashboard JSON, no buttons are built and the grid stays empty.
            if(json!=null) {
                JSONObject jsonObject = new JSONObject(json);
                // length starts at the key count. It ends as the number of entries that will be
                // placed as counted grid buttons, which the odd-width rule below relies on.
                int length = jsonObject.length();
                jsonObject.keys();

                // A TreeMap keyed by order×10 sorts the entries by ascending order. The gap of 10
                // between slots leaves room for ties.
                SortedMap<Integer, String> map = new TreeMap<>();
                Iterator iterator = jsonObject.keys();
                int count = 0;
                while (iterator.hasNext()) {
                    String childKey = iterator.next().toString();
                    // optString returns the nested object's JSON text. It is wrapped as a one-key
                    // object here and parsed back in the second loop.
                    String childValue = jsonObject.optString(childKey);
                    // getJSONObject and getInt throw JSONException when an entry is not an object
                    // or lacks order, switch or position. That ends the whole method through the
                    // catch below, before any button is built.
                    int order = jsonObject.getJSONObject(childKey).getInt("order")*10;
                    int iconOrder = jsonObject.getJSONObject(childKey).getInt("switch");
                    int position = jsonObject.getJSONObject(childKey).getInt("position");
                    //判斷是否為關於我們
                    if (childKey.trim().equals("com_about_salesking_switch") || iconOrder == 0 ||
                            (iconOrder == 1 && position == 2) ) {
                        // The about entry, hidden entries (switch 0) and entries placed at
                        // position 2 are not counted toward the grid total.
                        length--;
                    }
                    // Ties take order×10 plus a running tie count that never resets. Example: two
                    // entries with order 3 go to 30 and 31. A later pair with order 5 goes to 50
                    // and 52, because count is already 2 when the second one arrives.
                    if (map.containsKey(order)) {
                        count += 1;
                        map.put((order + (1 * count)),"{" + childKey + ":" + childValue + "}");
                    } else {
                        map.put(order,"{" + childKey + ":" + childValue + "}");
                    }
                }
                LinkedList<String> jsonList = new LinkedList<String>();
                jsonList.addAll(map.values());

                // Maps the system language code to the title field read below. Codes not listed
                // here, and code 2, fall back to title_en_US.
                String LangStr = "title_en_US";
                switch (LangUtils.getSysLang(this)) {
                    case 1: // 簡體中文
                        LangStr = "title_zh_CN";
                        break;
                    case 0: // 中文-繁體
                        LangStr = "title_zh_TW";
                        break;
                    case 2: // 英文
                        LangStr = "title_en_US";
                        break;
                    case 4: // 越南
                        LangStr = "title_vi_VN";
                        break;
                }

                // Counts placed grid buttons in display order, excluding the about entry, so the
                // count can be compared with length.
                int orderSwitchCount = 0;
                for (Object object : jsonList) {
                    // Each list item is the one-key object built above, so this inner loop runs
                    // once per entry.
                    JSONObject obj = new JSONObject(object.toString());
                    Iterator<String> jsonKeys = obj.keys();
                    int jsonLength = jsonList.size();
                    while (jsonKeys.hasNext()) {

                        String jsonKey = jsonKeys.next().toString();

                        // Each entry must carry the title field for the current language. A
                        // missing one throws, and the catch stops the remaining buttons from being
                        // built.
                        String JsonLang = obj.getJSONObject(jsonKey).getString(LangStr); //多語言
                        int switchOrder = obj.getJSONObject(jsonKey).getInt("switch");
                        int position = obj.getJSONObject(jsonKey).getInt("position");
                        // Only entries switched on at position 0 or 1 reach btnConfig. The about
                        // entry is passed along too but gets its own footer treatment there.
                        if (switchOrder == 1 && (position == 0 || position == 1)) {
                            if (!jsonKey.trim().equals("com_about_salesking_switch"))
                                orderSwitchCount++;

                            // For the three business card keys, a 1 is stored under the key when
                            // the button is placed. Entries that are not placed never write a 0
                            // here, so an earlier 1 stays stored.
                            if (jsonKey.trim().equals("com_business_card_reject_switch") ||
                                    jsonKey.trim().equals("com_business_card_list_switch") ||
                                    jsonKey.trim().equals("com_business_card_upload_switch"))
                                config.setConfig(jsonKey, switchOrder);

                            // When the number of grid buttons is odd, the last one takes the full
                            // width so the two-per-row grid does not end half empty. Example: with
                            // five buttons, the first four get 471 px each on a 1080 px screen,
                            // and the fifth gets 1080 px.
                            if (orderSwitchCount == length && (length % 2) == 1) {
                                //寬度調整
                                btnConfig(jsonKey, JsonLang, WINDOW_WIDTH);
                            } else {
                                btnConfig(jsonKey, JsonLang, WINDOW_WIDTH_COUNT);
                            }
                        }
                    }

                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Creates the view for one dashboard key and appends it to BtnLayout in call order. Most cases
     * go through setBtnStyle with a work-log code and a target code for ActivityUtils. A few add a
     * Bundle carrying a URL and a display name. Keys with no case here are skipped silently, so a
     * new dashboard key needs its own case.
     */
    private void btnConfig(final String iconType, final String iconTitle, final int iconWidth){
        LayoutInflater inflater = getLayoutInflater();
        View btnView;
        String url = null;
        Cursor cursor;

        switch (iconType){
            case "com_task_switch":
                btnView = inflater.inflate(R.layout.btn_hometask, null,false);
                btnTask = (CustomButton) btnView.findViewById(R.id.homeTask);
                setBtnStyle(btnTask, iconTitle, iconWidth, "2001", 101);
                //一行兩個按鈕
                BtnLayout.addView(btnView);
                break;

            // The about entry is not added to the grid; the always-present footer button is shown
            // and relabelled instead. iconWidth is ignored. Its listener has no one-second click
            // gate.
            case "com_about_salesking_switch":
                tvAbout.setText(iconTitle);
                btnAbout.setVisibility(View.VISIBLE);
                rlHomeAbout.setVisibility(View.VISIBLE);
                btnAbout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTracker.send(new HitBuilders.EventBuilder()
                                .setCategory("Main")
                                .setAction("click")
                                .setLabel(iconTitle)
                                .setValue(1).build());
                        //新增Log記錄
                        if (config.getConfigInt("com_work_switch") == 1){
                            // The footer button, product traceability and sync listeners parse
                            // user_id the same way setBtnStyle does. A non-numeric user_id throws
                            // in the click handler.
                            WorkUtils.InsertWork(0, "2021", 1,
                                    Integer.parseInt(userInfo.getUserInfo("user_id")),"",0,"");
                        }
                        ActivityUtils.gotoActivity(activity, 105);
                    }
                });
                break;

            case "com_new_task_switch":
                btnView = inflater.inflate(R.layout.btn_homenewtask, null,false);
                btnNewTask =  (CustomButton)btnView.findViewById(R.id.homeNewTask);
                setBtnStyle(btnNewTask, iconTitle, iconWidth, "2002", 102);
                BtnLayout.addView(btnView);
                break;

            case "com_nearby_customer_switch":
                btnView = inflater.inflate(R.layout.btn_homenearbycustomer, null,false);
                btnNearbyCustomer =  (CustomButton) btnView.findViewById(R.id.homeNearbyCustomer);
                setBtnStyle(btnNearbyCustomer, iconTitle, iconWidth, "2030", 118);
                BtnLayout.addView(btnView);
                break;

            case "com_check_task_switch":
                btnView = inflater.inflate(R.layout.btn_homecheck, null,false);
                btnCheck =  (CustomButton)btnView.findViewById(R.id.homeCheck);
                setBtnStyle(btnCheck, iconTitle, iconWidth, "2003", 103);
                BtnLayout.addView(btnView);
                break;

            case "com_supplement_switch":
                btnView = inflater.inflate(R.layout.btn_homeupdatetask, null,false);
                btnUpdateTask =  (CustomButton)btnView.findViewById(R.id.homeUpdateTask);
                setBtnStyle(btnUpdateTask, iconTitle, iconWidth, "2029", 116);
                BtnLayout.addView(btnView);
                break;

            case "com_my_account_switch":
                btnView = inflater.inflate(R.layout.btn_homemyaccount, null,false);
                btnAccount =  (CustomButton)btnView.findViewById(R.id.homeMyAccount);
                setBtnStyle(btnAccount, iconTitle, iconWidth, "2020",104);
                BtnLayout.addView(btnView);
                break;

            case "com_work_switch":
                btnView = inflater.inflate(R.layout.btn_homework, null, false);
                btnWork = (CustomButton) btnView.findViewById(R.id.homeWork);
                setBtnStyle(btnWork, iconTitle, iconWidth, "2005", 220);
                BtnLayout.addView(btnView);
                break;

            case "com_dispatch_switch":
                btnView = inflater.inflate(R.layout.btn_homedispatch, null, false);
                btnDispatch = (CustomButton) btnView.findViewById(R.id.homeDispatch);
                setBtnStyle(btnDispatch, iconTitle, iconWidth, "4004", 123);
                BtnLayout.addView(btnView);
                break;

            case "com_new_customer_switch":
                btnView = inflater.inflate(R.layout.btn_homeaddcustomer, null, false);
                btnAddCustomer = (CustomButton) btnView.findViewById(R.id.homeAddCustomer);
                setBtnStyle(btnAddCustomer, iconTitle, iconWidth, "2014", 108);
                BtnLayout.addView(btnView);
                break;

            case "com_info_collect_competitor_switch":
                btnView = inflater.inflate(R.layout.btn_homeaddcompetitor, null, false);
                btnAddCompetitor = (CustomButton) btnView.findViewById(R.id.homeAddCompetitor);
                setBtnStyle(btnAddCompetitor, iconTitle, iconWidth, "2010", 217);
                BtnLayout.addView(btnView);
                break;

            case "com_daily_report_switch":
                btnView = inflater.inflate(R.layout.btn_homereport, null, false);
                btnReport = (CustomButton) btnView.findViewById(R.id.homeReport);
                setBtnStyle(btnReport, iconTitle, iconWidth, "2015", 109);
                BtnLayout.addView(btnView);
                break;

            case "com_hour_report_switch":
                btnView = inflater.inflate(R.layout.btn_homereport, null, false);
                btnSunABCM = (CustomButton) btnView.findViewById(R.id.homeReport);
                setBtnStyle(btnSunABCM, iconTitle, iconWidth, "2016", 222);
                BtnLayout.addView(btnView);
                break;

            case "com_push_center_switch":
                btnView = inflater.inflate(R.layout.btn_homepushmsg, null, false);
                btnPushmsg = (CustomButton) btnView.findViewById(R.id.homePushmsg);
                setBtnStyle(btnPushmsg, iconTitle, iconWidth, "2013", 111);
                BtnLayout.addView(btnView);
                break;

            case "com_product_identity_switch":
                btnView = inflater.inflate(R.layout.btn_homeprodtraceability, null, false);
                btnProductTraceability = (CustomButton) btnView.findViewById(R.id.homeProductTraceability);
                btnProductTraceability.setText(iconTitle);
                setMainCusBtn(btnProductTraceability);
                btnProductTraceability.setWidth(iconWidth);
                BtnLayout.addView(btnView);
                // Starts a ZXing scan in ProductTraceabilityActivity with the orientation
                // unlocked. The result comes back through onActivityResult above, which opens URLs
                // or shows the text. This listener skips the click debounce.
                btnProductTraceability.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTracker.send(new HitBuilders.EventBuilder()
                                .setCategory("Main")
                                .setAction("click")
                                .setLabel(iconTitle)
                                .setValue(1).build());

                        //新增Log記錄
                        if (config.getConfigInt("com_work_switch") == 1){
                            int user_id = Integer.parseInt(userInfo.getUserInfo("user_id"));
                            WorkUtils.InsertWork(0,"2011",1,user_id,"",0,"");
                        }
                        IntentIntegrator integrator = new IntentIntegrator(MainActivity.this);
                        integrator.setOrientationLocked(false);
                        integrator.setCaptureActivity(ProductTraceabilityActivity.class);
                        integrator.initiateScan();
                    }
                });
                break;

            case "com_opportunity_switch":
                btnView = inflater.inflate(R.layout.btn_homeopportunity, null, false);
                btnOpportunity = (CustomButton) btnView.findViewById(R.id.homeOpportunity);
                setBtnStyle(btnOpportunity, iconTitle, iconWidth, "2033", 122);
                BtnLayout.addView(btnView);
                break;

            case "com_order_switch":
                btnView = inflater.inflate(R.layout.btn_homeorder, null, false);
                btnOrder = (CustomButton) btnView.findViewById(R.id.homeOrder);
                setBtnStyle(btnOrder, iconTitle, iconWidth, "2007", 212);
                BtnLayout.addView(btnView);
                break;

            case "com_product_info_switch":
                btnView = inflater.inflate(R.layout.btn_homeproductserch, null, false);
                btnProductSerch = (CustomButton) btnView.findViewById(R.id.homeProductSerch);
                setBtnStyle(btnProductSerch, iconTitle, iconWidth, "2018", 213);
                BtnLayout.addView(btnView);
                break;

            case "com_route_switch":
                btnView = inflater.inflate(R.layout.btn_homeproductdeliver, null, false);
                btnProductDeliver = (CustomButton) btnView.findViewById(R.id.homeProductDeliver);
                setBtnStyle(btnProductDeliver, iconTitle, iconWidth, "2017", 216);
                BtnLayout.addView(btnView);
                break;

            case "com_info_collect_switch":
                btnView = inflater.inflate(R.layout.btn_homeproductservey, null, false);
                btnProductServey = (CustomButton) btnView.findViewById(R.id.homeProductServey);
                setBtnStyle(btnProductServey, iconTitle, iconWidth, "2009", 214);
                BtnLayout.addView(btnView);
                break;

            case "com_instant_reply_switch":
                btnView = inflater.inflate(R.layout.btn_homeissue, null, false);
                btnIssue = (CustomButton) btnView.findViewById(R.id.homeIssue);
                setBtnStyle(btnIssue, iconTitle, iconWidth, "2019", 219);
                BtnLayout.addView(btnView);
                break;

            case "com_ebook_switch":
                btnView = inflater.inflate(R.layout.btn_homeepaper, null, false);
                btnEpaper = (CustomButton) btnView.findViewById(R.id.homeEpaper);
                setBtnStyle(btnEpaper, iconTitle, iconWidth, "2012", 110);
                BtnLayout.addView(btnView);
                break;

            case "com_display_survey_report_switch":
                btnView = inflater.inflate(R.layout.btn_homedisplay_survy_report, null, false);
                btnDisplaySurvyReport = (CustomButton) btnView.findViewById(R.id.homeDisplay_survy_report);
                setBtnStyle(btnDisplaySurvyReport, iconTitle, iconWidth, "2026", 114);
                BtnLayout.addView(btnView);
                break;

            case "com_report_month_store_switch":
                btnView = inflater.inflate(R.layout.btn_homereportmonth, null, false);
                btnReportMonth = (CustomButton) btnView.findViewById(R.id.homeReportMonth);
                setBtnStyle(btnReportMonth, iconTitle, iconWidth, "2025", 113);
                BtnLayout.addView(btnView);
                break;

            case "com_back_end_link_switch":
                btnView = inflater.inflate(R.layout.btn_homeubmsys, null, false);
                btnUbmsys = (CustomButton) btnView.findViewById(R.id.homeUbmsys);
                setBtnStyle(btnUbmsys, iconTitle, iconWidth, "2024", 112);
                BtnLayout.addView(btnView);
                break;

            case "com_apply_form_switch":
                btnView = inflater.inflate(R.layout.btn_homeapply, null, false);
                btnApply = (CustomButton) btnView.findViewById(R.id.homeApply);
                setBtnStyle(btnApply, iconTitle, iconWidth, "2006", 221);
                BtnLayout.addView(btnView);
                break;

            case "com_get_inventory_switch":
                btnView = inflater.inflate(R.layout.btn_homegetinventory, null, false);
                btnGetInventory = (CustomButton) btnView.findViewById(R.id.homeGetInventory);
                setBtnStyle(btnGetInventory, iconTitle, iconWidth, "4007", 125);
                BtnLayout.addView(btnView);
                break;

            case "com_order_info_switch":
                btnView = inflater.inflate(R.layout.btn_homeorderinfo, null, false);
                btnOrderInfo = (CustomButton) btnView.findViewById(R.id.homeOrderInfo);
                setBtnStyle(btnOrderInfo, iconTitle, iconWidth, "2008", 218);
                BtnLayout.addView(btnView);
                break;

            // The account, the stored password and a login timestamp are joined with the "!@!"
            // separator, encrypted by AESCryptUtils with com_ename and user_id, and URL-encoded
            // into the page address. If encryption or encoding throws, aesString stays null and is
            // passed to String.format that way. The timestamp is fixed when the button is built,
            // not when it is tapped.
            case "com_customer_management_switch":
                String com_ename = userInfo.getUserInfo("com_ename");
                String user_id = userInfo.getUserInfo("user_id");
                String memberID = userInfo.getUserInfo("account");
                String pwd = memberLogin.getMemberLogin("pwd");
                String af_login_time = DateUtils.getTimestamp();
                String secretkey = memberID +"!@!"+ pwd + "!@!"+af_login_time;
                String aesString = null;
                try {
                    aesString = URLEncoder.encode(AESCryptUtils.aesEnCrypt(com_ename,user_id,secretkey),"utf-8");
                } catch (Exception e) {
                }
                btnView = inflater.inflate(R.layout.btn_homecustomermanagement, null, false);
                btnCustomermanagement = (CustomButton) btnView.findViewById(R.id.homecustomermanagement);
                Bundle extrasCustomermanagement = new Bundle();
                // Target code 115, with the URL and name in the extras, is shared by every
                // web-page button in this switch. Only the Bundle differs between them.
                url = String.format(ApiUtils.CUSMANAGE,userInfo.getUserInfo("com_ename"),userInfo.getUserInfo("user_id"),aesString);
                extrasCustomermanagement.putString("URL", url);
                extrasCustomermanagement.putString("name", iconTitle);
                setBtnStyle(btnCustomermanagement, iconTitle, iconWidth, "4000", 115, extrasCustomermanagement);
                BtnLayout.addView(btnView);
                break;

            // Follows the same token scheme as customer management but targets
            // ApiUtils.APPOINTMENT. It reuses the daily report layout and the btnReport field.
            case "com_appointment_webview_switch":
                String com_ename_ = userInfo.getUserInfo("com_ename");
                String user_id_ = userInfo.getUserInfo("user_id");
                String memberID_ = userInfo.getUserInfo("account");
                String pwd_ = memberLogin.getMemberLogin("pwd");
                String af_login_time_ = DateUtils.getTimestamp();
                String secretkey_ = memberID_ +"!@!"+ pwd_ + "!@!"+af_login_time_;
                String aesString_ = null;
                try {
                    aesString_ = URLEncoder.encode(AESCryptUtils.aesEnCrypt(com_ename_,user_id_,secretkey_),"utf-8");
                } catch (Exception e) {
                }
                btnView = inflater.inflate(R.layout.btn_homereport, null, false);
                btnReport = (CustomButton) btnView.findViewById(R.id.homeReport);
                Bundle extrasAppointment = new Bundle();
                url = String.format(ApiUtils.APPOINTMENT,userInfo.getUserInfo("com_ename"),
                        userInfo.getUserInfo("user_id"),aesString_);
                extrasAppointment.putString("URL", url);
                extrasAppointment.putString("name", iconTitle);
                setBtnStyle(btnReport, iconTitle, iconWidth, "4009", 115, extrasAppointment);
                BtnLayout.addView(btnView);
                break;

            case "com_webview_order_switch":
                btnView = inflater.inflate(R.layout.btn_homeorderlist, null, false);
                btnOrderList = (CustomButton) btnView.findViewById(R.id.homeOrderList);
                // This page address carries only com_ename and user_id, with no encrypted token.
                url = String.format(ApiUtils.ORDERLIST,userInfo.getUserInfo("com_ename"),
                        userInfo.getUserInfo("user_id"));
                Bundle extrasOrderList = new Bundle();
                extrasOrderList.putString("URL", url);
                extrasOrderList.putString("name", iconTitle);
                setBtnStyle(btnOrderList, iconTitle, iconWidth, "2032", 115, extrasOrderList);
                BtnLayout.addView(btnView);
                break;

            case "com_business_card_reject_switch":
                btnView = inflater.inflate(R.layout.btn_reject, null, false);
                btnReject = (CustomButton) btnView.findViewById(R.id.homeReject);
                // All three business card buttons log under the same work code, "2001", as the
                // task button. Their target codes differ: 121, 120 and 119.
                setBtnStyle(btnReject, iconTitle, iconWidth, "2001", 121);
                BtnLayout.addView(btnView);
                break;

            case "com_business_card_list_switch":
                btnView = inflater.inflate(R.layout.btn_checkcard, null, false);
                btnCheckCard = (CustomButton) btnView.findViewById(R.id.homeCheckCard);
                setBtnStyle(btnCheckCard, iconTitle, iconWidth, "2001", 120);
                BtnLayout.addView(btnView);
                break;

            case "com_business_card_upload_switch":
                btnView = inflater.inflate(R.layout.btn_addcard, null, false);
                btnAddCard = (CustomButton) btnView.findViewById(R.id.homeAddCard);
                setBtnStyle(btnAddCard, iconTitle, iconWidth, "2001", 119);
                BtnLayout.addView(btnView);
                break;

            case "com_sync_data_switch":
                btnView = inflater.inflate(R.layout.btn_homeupload, null, false);
                btnUpload = (CustomButton) btnView.findViewById(R.id.homeUpload);
                btnUpload.setText(iconTitle);
                setMainCusBtn(btnUpload);
                btnUpload.setWidth(iconWidth);
                BtnLayout.addView(btnView);
                // Starts the same upload-and-download sync as onResume, but at any time of day.
                // When offline it shows the network dialog and logs nothing. There is no debounce,
                // so repeated taps each start another sync executor.
                btnUpload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTracker.send(new HitBuilders.EventBuilder()
                                .setCategory("Main")
                                .setAction("click")
                                .setLabel(iconTitle)
                                .setValue(1).build());

                        if (!checkNetworkStatus(MainActivity.this)){
                            showDialog(activity);
                            return;
                        }

                        //新增Log記錄
                        if (config.getConfigInt("com_work_switch") == 1)
                            WorkUtils.InsertWork(0,"2004",1,
                                    Integer.parseInt(userInfo.getUserInfo("user_id")),"",0,"");
                        // Uses the fields from checkUserInfo rather than re-reading preferences,
                        // matching the automatic sync in onResume.
                        new SyncDataAPI(MainActivity.this, MainActivity.this.com_ename, MainActivity.this.user_id, SyncDataCfg.SYNC_DATA_UPLOAD_AND_DOWNLOAD)
                                .executeOnExecutor(Executors.newSingleThreadExecutor());
                    }
                });
                break;

            case "com_dyhot_show_order_switch":
                btnView = inflater.inflate(R.layout.btn_hometask, null, false);
                btnOrder = (CustomButton) btnView.findViewById(R.id.homeTask);
                Bundle extras = new Bundle();
                url = String.format(ApiUtils.SHOW_dyhot_order, userInfo.getUserInfo("user_id"));
                extras.putString("URL", url);
                extras.putString("name", iconTitle);
                // The three dyhot cases also pass an icon resource in the extras, alongside the
                // URL and name.
                extras.putInt("icon",R.mipmap.btn_task);
                setBtnStyle(btnOrder, iconTitle, iconWidth, "4003", 115,extras);
                BtnLayout.addView(btnView);
                break;

            case "com_dyhot_add_order_switch":
                btnView = inflater.inflate(R.layout.btn_homeorder, null, false);
                btnOrder = (CustomButton) btnView.findViewById(R.id.homeOrder);
                Bundle extrasAddOrd = new Bundle();
                url = String.format(ApiUtils.ADD_dyhot_order, userInfo.getUserInfo("user_id"));
                extrasAddOrd.putString("URL", url);
                extrasAddOrd.putString("name", iconTitle);
                extrasAddOrd.putInt("icon", R.mipmap.btn_order);
                setBtnStyle(btnOrder, iconTitle, iconWidth, "4001", 115, extrasAddOrd);
                BtnLayout.addView(btnView);
                break;

            case "com_dyhot_check_order_switch":
                btnView = inflater.inflate(R.layout.btn_homereport, null, false);
                btnReport = (CustomButton) btnView.findViewById(R.id.homeReport);
                Bundle extrasCheckOrd = new Bundle();
                url = String.format(ApiUtils.CHECK_dyhot_order, userInfo.getUserInfo("user_id"));
                extrasCheckOrd.putString("URL", url);
                extrasCheckOrd.putString("name", iconTitle);
                extrasCheckOrd.putInt("icon", R.mipmap.btn_dailyreport);
                setBtnStyle(btnReport, iconTitle, iconWidth, "4002", 115, extrasCheckOrd);
                BtnLayout.addView(btnView);
                break;
               
            case "com_product_order_switch":
                btnView = inflater.inflate(R.layout.btn_homeordergutc, null, false);
                btnOrderGutc = (CustomButton)btnView.findViewById(R.id.homeOrderGutc);
                setBtnStyle(btnOrderGutc, iconTitle, iconWidth, "2031", 223);
                BtnLayout.addView(btnView);
                break;
               
            case "com_task_rate_reach_switch":
                btnView = inflater.inflate(R.layout.btn_homedisplay_survy_report, null, false);
                btnTaskRateReach = (CustomButton) btnView.findViewById(R.id.homeDisplay_survy_report);
                // The title is set here and again inside setBtnStyle; only the second call
                // matters.
                btnTaskRateReach.setText(iconTitle);
                url = String.format(ApiUtils.TaskRateReach,userInfo.getUserInfo("com_ename"),
                        userInfo.getUserInfo("user_id"));
                Bundle extrasTaskRate = new Bundle();
                extrasTaskRate.putString("URL", url);
                extrasTaskRate.putString("name", iconTitle);
                setBtnStyle(btnTaskRateReach, iconTitle, iconWidth, "2028", 115, extrasTaskRate);
                BtnLayout.addView(btnView);
                break;

            case "com_face_share_switch":
                btnView = inflater.inflate(R.layout.btn_faceshare, null, false);
                btnFaceShare = (CustomButton) btnView.findViewById(R.id.faceShare);
                btnFaceShare.setText(iconTitle);
                //取得業務代碼
                cursor = DBActions.selectUserCode(userInfo.getUserInfo("user_id"));
                // user_code stays empty when the query returns no cursor or no rows. In that case
                // the share URL is FACESHARE with nothing appended.
                String user_code = "";
                if (cursor != null && cursor.getCount() > 0){
                    try {
                        user_code = cursor.getString(cursor.getColumnIndex("user_code"));
                    }finally {
                        cursor.close();
                    }
                }
                String faceShareUrl = null;
                try {
                    // On an encoding failure the URL extra is null, and the button still opens the
                    // target with that null URL.
                    faceShareUrl = ApiUtils.FACESHARE+ URLEncoder.encode(user_code,"UTF-8");
                } catch (Exception e) {
                    faceShareUrl = null;
                }
                Bundle extras_facehshare = new Bundle();
                extras_facehshare.putString("URL", faceShareUrl);
                extras_facehshare.putString("name", iconTitle);
                setBtnStyle(btnFaceShare, iconTitle, iconWidth, "4000", 115, extras_facehshare);
                BtnLayout.addView(btnView);
                break;

            case "com_sales_order_search_switch":
                btnView = inflater.inflate(R.layout.btn_homeproductserch, null, false);
                btnSalesOrderSearch = (CustomButton) btnView.findViewById(R.id.homeProductSerch);
                btnSalesOrderSearch.setText(iconTitle);
                setBtnStyle(btnSalesOrderSearch, iconTitle, iconWidth, "2027", 300);
                BtnLayout.addView(btnView);
                break;

            case "com_dispatch_history_switch":
                btnView = inflater.inflate(R.layout.btn_homedispatchhistory, null, false);
                btnDispatchHistory = (CustomButton) btnView.findViewById(R.id.homeDispatchHistory);
                setBtnStyle(btnDispatchHistory, iconTitle, iconWidth, "4008", 126);
                BtnLayout.addView(btnView);
                break;

            case "com_dispatch_supplement_switch":
                btnView = inflater.inflate(R.layout.btn_homedispatchsupplement, null, false);
                btnDispatchSupplement = (CustomButton)btnView.findViewById(R.id.homeDispatchSupplement);

                try {
                    // A format failure leaves the URL extra null rather than preventing the button
                    // from being built.
                    url = String.format(ApiUtils.DISPATCH_SUPPLEMENT, userInfo.getUserInfo("user_id"));
                } catch (Exception e) {
                    url = null;
                }
                Bundle extras_dispatch_supplement = new Bundle();
                extras_dispatch_supplement.putString("URL", url);
                extras_dispatch_supplement.putString("name", iconTitle);
                setBtnStyle(btnDispatchSupplement, iconTitle, iconWidth, "4005", 115, extras_dispatch_supplement);
                BtnLayout.addView(btnView);

                break;
            case "com_add_dispatch_switch":
                btnView = inflater.inflate(R.layout.btn_homeadddispatch, null, false);
                btnAddDispatch = (CustomButton)btnView.findViewById(R.id.homeAddDispatch);
               setBtnStyle(btnAddDispatch, iconTitle, iconWidth, "4006", 124);
                //一行兩個按鈕
                BtnLayout.addView(btnView);
                break;
        }
    }

    /**
     * Wires a standard dashboard button. Taps less than a second after the last accepted tap, on
     * any button, are ignored. Each accepted tap sends an analytics event labelled with the title,
     * writes a work record with the given code when com_work_switch is 1, and opens the target
     * code.
     */
    private void setBtnStyle(CustomButton btn, String title, int width, String code, int intent){
        btn.setText(title);
        setMainCusBtn(btn);
        btn.setWidth(width);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: a tap accepted at 5000 ms elapsed blocks a tap at 5600 ms. A tap at
                // 6000 ms passes, because the difference of 1000 is not below 1000.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                // The timestamp is updated before tracking and logging, so even a tap whose
                // logging throws blocks the next second of taps.
                mLastClickTime = SystemClock.elapsedRealtime();
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Main")
                        .setAction("click")
                        .setLabel(title)
                        .setValue(1).build());
                //新增Log記錄
                if (config.getConfigInt("com_work_switch") == 1){
                    // Parsed on each tap, so the current stored user_id is used. A non-numeric
                    // value throws inside the click handler.
                    int user_id = Integer.parseInt(userInfo.getUserInfo("user_id"));
                    WorkUtils.InsertWork(0,code,1,user_id,"",0,"");
                }
                ActivityUtils.gotoActivity(activity, intent);
            }
        });
    }

    /**
     * Same as the overload above, but the extras Bundle is forwarded to ActivityUtils. The Bundle
     * is built once in btnConfig and shared by every tap.
     */
    private void setBtnStyle(CustomButton btn, String title, int width, String code, int intent, Bundle extras){
        btn.setText(title);
        setMainCusBtn(btn);
        btn.setWidth(width);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Main")
                        .setAction("click")
                        .setLabel(title)
                        .setValue(1).build());
                //新增Log記錄
                if (config.getConfigInt("com_work_switch") == 1){
                    int user_id = Integer.parseInt(userInfo.getUserInfo("user_id"));
                    WorkUtils.InsertWork(0,code,1,user_id,"",0,"");
                }
                ActivityUtils.gotoActivity(activity, intent,extras);
            }
        });
    }

    /**
     * Colors come from CompanyStyle strings that must be accepted by Color.parseColor, such as
     * #RRGGBB, or it throws. The buttons themselves are styled separately through setMainCusBtn,
     * and the about button through setCusBtn.
     */
    private void changeComStyle() {
        if (companyStyle != null) {
            rlHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_header")));
            tvHeader.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_header")));
            rlSubHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_subheader")));
            tvMsgText.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_subheader")));
            llInfoLayout.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background")));
            svBackground.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background")));
            rlFooter.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_footer")));
            tvBottom.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            tvVer.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            tvRight.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            tvLeft.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            setCusBtn(btnAbout);
            tvUserName.setTextColor(Color.parseColor(companyStyle.getStyle("font_color")));
            tvUserMail.setTextColor(Color.parseColor(companyStyle.getStyle("font_color")));
        }
    }

    /**
     * Does nothing unless the push center is switched on and its button was built. The icon shows
     * the new-message variant while the unread count is positive.
     */
    public void updatePushMessage() {
        int com_push_center_switch = config.getConfigInt("com_push_center_switch");
        if (com_push_center_switch == 1 && btnPushmsg != null) {
            if (customer.getPushmsgCont("pushmsg_cont") > 0) {
                Drawable img = getResources().getDrawable(R.mipmap.btn_pushmessage_new);
                btnPushmsg.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
                int com_push_message_switch_from = config.getConfigInt("com_push_message_switch");
                // The banner appears only when com_push_message_switch is also 1. When it is not
                // 1, the banner's existing visibility is left as is.
                if (com_push_message_switch_from == 1)
                    llPush.setVisibility(View.VISIBLE);
            } else {
                // With no unread messages, the plain icon is restored and the banner hidden
                // whatever the message switch says.
                Drawable img = getResources().getDrawable(R.mipmap.btn_pushmessage);
                btnPushmsg.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
                llPush.setVisibility(View.GONE);
            }
        }
    }
    
    /**
     * Stores a monitor_log row holding seconds since boot and the wall clock time, then checks
     * whether the current time falls within company working hours. Nothing is done when no
     * user_id is stored. Integer.parseInt throws if user_id is not numeric.
     */
    public void saveSystemUpTime(){
        if (userInfo.getUserInfo("user_id") == null || userInfo.getUserInfo("user_id").equals("")) {
            return;
        }
        // Milliseconds since boot are truncated to whole seconds. For example, 3,725,400 ms is
        // stored as "3725".
        long upTime = SystemClock.elapsedRealtime() /1000;
        CharSequence format = DateFormat.format("yyyy-MM-dd kk:mm:ss", Calendar.getInstance().getTime());

        monitor_log item = new monitor_log();
        // The row id comes from DAOFactory's minimum-id query.
        item.setMonitor_log_id(DAOFactory.getMonitorLogModel().getMinMonitorLogId());
        item.setMonitor_log_system_up_time(String.valueOf(upTime)); //系統開機秒數
        item.setMonitor_log_system_datetime(String.valueOf(format)); //系統時間
        // The same formatted time is used for the system, created and edited date columns, and the
        // same user_id for the created and edited user columns.
        item.setMonitor_log_type(1);

        //user info
        item.setUser_id(Integer.parseInt(userInfo.getUserInfo("user_id")));  //user_id

        //task info
        item.setTask_id(0);  //任務代碼

        //server info
        item.setMonitor_log_is_del(0);  //server狀態
        item.setMonitor_log_created_date(String.valueOf(format));  //建立時間
        item.setMonitor_log_created_user(Integer.parseInt(userInfo.getUserInfo("user_id")));  //使用者代碼
        item.setMonitor_log_edited_date(String.valueOf(format));  //修改時間
        item.setMonitor_log_edited_user(Integer.parseInt(userInfo.getUserInfo("user_id")));  //修改使用者代碼
        // The row is saved before the working-hours check, so it is written even when a parse
        // failure ends the method early.
        item.save();  //儲存
        
        //檢查現在是否在上班時間內
        String time = DateUtils.getTime();
        String workStart = config.getConfig("com_work_start_time");
        String workEnd= config.getConfig("com_work_end_time");
        
        // The start time, end time and current time are all parsed with HH:mm:ss. All three land
        // on the same epoch day, so comparing getTime values compares times of day. A value in
        // another format throws ParseException, and the check is skipped.
        SimpleDateFormat dfs = new SimpleDateFormat("HH:mm:ss");
        Date begin;
        try {
            begin = dfs.parse(workStart);
            Date end = dfs.parse(workEnd);
            Date between = dfs.parse(time);
            // 判斷上下班時間和現在時間
            if (!begin.equals(end) && (begin.getTime() > between.getTime() || end.getTime() < between.getTime())) {
                // Equal start and end times disable the check. Otherwise, a time before the start
                // or after the end shows the notice. Example: with 09:00:00 to 18:00:00, a time of
                // 20:15:00 is after the end, so the dialog appears. A time exactly at either bound
                // does not trigger it.
                AppUtils.SystemDialog(this, getResources().getString(R.string.notify),
                        getString(R.string.notify_msg_not_worktime), getResources().getString(R.string.public_confirm),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 確認強制登出
                                SharedPreferences sp = activity.getSharedPreferences("user_info", Context.MODE_PRIVATE);
                                // The preference files are read by name here instead of through
                                // the wrappers, because this runs inside the dialog listener using
                                // activity.
                                SharedPreferences cusp = activity.getSharedPreferences("Customer", Context.MODE_PRIVATE);
                                SharedPreferences device_sp = activity.getSharedPreferences("device_info", Context.MODE_PRIVATE);
                                // Writes 0 under today's date key in the Customer preferences
                                // before logging out.
                                cusp.edit().putInt(DateUtils.getDate(), 0).apply();

                                String com_ename = sp.getString("com_ename", null);
                                String user_id = sp.getString("user_id", null);
                                String user_mob_device_id = sp.getString("user_mob_device_id", null);
                                String ver_number = device_sp.getString("ver_number", null);
                                // ver_name "1" matches the value passed to GetVersionAPI and
                                // GetVersionDataAPI elsewhere in this class.
                                String ver_name = "1";
                                String user_mob_model = device_sp.getString("user_mob_model", null);
                                String android_ver = Build.VERSION.RELEASE;
                                new MemberLogOutAPI(activity, com_ename, user_id, user_mob_device_id, ver_number, ver_name, user_mob_model,
                                        android_ver).execute();

                                // The Google sign-out is started right after the logout request
                                // without waiting for it, so the two run independently.
                                BaseActivity.logoutFromGoogle();
                            }
                        }, "", null);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}

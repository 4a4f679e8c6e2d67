/*
 * Holds the app's server endpoint strings and performs its HTTP calls. makeHttpRequest sends
 * form-encoded GET or POST requests over HttpURLConnection and parses the reply into a JSONObject.
 * makeGetZip downloads a zip with OkHttp, saves it under the app's files/zip directory and returns
 * the unzipped text. Both build App-* request headers from the shared-preference wrappers. The
 * static mContext must be set first, by the constructor or the deprecated overload, and makeGetZip
 * reads the deviceInfo and userInfo fields that only makeHttpRequest and the deprecated overload
 * assign. Each zip download records memory and stage timings in a RequestInfo stored in DeviceInfo
 * and sent with the next download as last_request_info.
 */
package com.norvavo.salesking.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.google.gson.Gson;
import com.norvavo.salesking.api.ErrorReportAPI;
import com.norvavo.salesking.application.SysApplication;
import com.norvavo.salesking.networking.HttpClientProvider;
import com.norvavo.salesking.sharedpreferences.DeviceInfo;
import com.norvavo.salesking.sharedpreferences.MemberLogin;
import com.norvavo.salesking.sharedpreferences.NetworkMeasure;
import com.norvavo.salesking.sharedpreferences.Token;
import com.norvavo.salesking.sharedpreferences.UserInfo;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiUtils {
    /**
     * makeGetZip strips the AppUtils.DOMAIN prefix back off a URL to name the API in its
     * RequestInfo, so for these constants the stored name is only the path, such as
     * member/memberLogin.
     */
    public final static String MEMBER_LOGIN = AppUtils.DOMAIN + "member/memberLogin";
    public final static String GOOGLE_LOGIN = AppUtils.DOMAIN + "member/googleLogin";
    public final static String OTHER_PLATFORM_LOGIN = AppUtils.DOMAIN + "member/otherPlatformLogin";

    public final static String MEMBERLOGOUT = AppUtils.DOMAIN + "member/memberLogout";
    public final static String SETUSERGPS = AppUtils.DOMAIN + "member/setUserGPS";
    public final static String GETUSERINFO = AppUtils.DOMAIN + "member/getUserInfo";
    public final static String SETUSERINFO = AppUtils.DOMAIN + "member/setUserInfo";

    /**
     * 取得任務清單V6
     */
    public final static String GETTASK = AppUtils.DOMAIN + "task/getTaskV6";

    /**
     * 以ZIP形式取得任務內容
     */
    public final static String GETTASKZIP = AppUtils.DOMAIN + "task/getTaskZIPV11";

    /**
     * 依時間戳記取得任務內容
     */
    public final static String GETTASKBYTIMESTAMP = AppUtils.DOMAIN + "task/getTaskByTimestamp";

    /**
     * 同步上傳任務
     */
    public final static String SYNCTASK = AppUtils.DOMAIN + "task/syncTask";

    /**
     * 設定已讀任務
     */
    public final static String SETREADTASK = AppUtils.DOMAIN + "task/setReadTask";

    /**
     * 下載客戶資料
     */
    public final static String GETCUSTOMERZIP = AppUtils.DOMAIN + "customer/getCustomerZIPV28";
    //timestamp
    public final static String GETCUSTOMERBYTIMESTAMP = AppUtils.DOMAIN + "customer/getCustomerByTimestampV2";

    /**
     * 客戶登錄
     */
    public final static String ADDCUSTOMER = AppUtils.DOMAIN + "customer/addCustomerV2";

    /**
     * 通路下載
     */
    public final static String GETPUSHZIP = AppUtils.DOMAIN + "push/getPushZIP";
    //timestamp
    public final static String GETPUSHBYTIMESTAMP = AppUtils.DOMAIN + "push/getPushByTimestamp";

    /**
     * 下載產品資訊
     */
    public final static String GETPRODUCTINSTOCK = AppUtils.DOMAIN + "product/getProductInstock";

    /**
     * 上傳商品資料
     */
    public final static String ADDPRODUCTINFOCOLLECTCOMPRTITORNAME = AppUtils.DOMAIN + "product/addProductInfoCollectCompetitor";

    /**
     * 下載訂單資訊
     */
    public final static String GETOrderZIP = AppUtils.DOMAIN + "order/getOrderZIPV6";
    //timestamp
    public final static String GETOrderTimestamp = AppUtils.DOMAIN + "order/getOrderByTimestamp";

    /**
     * 版本更新
     */
    public final static String GETVERSION = AppUtils.DOMAIN + "version/getVersion";
    public final static String GETVERSIONDATA = AppUtils.DOMAIN + "version/getVersionData";

    /**
     * API錯誤回報
     */
    public static final String ERRORREPORT = AppUtils.DOMAIN + "log/apiErrorReport";

    /**
     * APP LOG
     */
    public final static String UploadAppLogFile = AppUtils.DOMAIN + "log/uploadAppLogFile";

    public final static String AUTOUPLOAD = AppUtils.DOMAIN + "log/autoUpload";

    /**
     * 上傳使用者位置
     */
    public static final String SETUserLocation = AppUtils.DOMAIN + "log/setUserLocation";

    /**
     * 申請表第二合約圖片上傳
     */
    public final static String UploadApplyFormImage = AppUtils.DOMAIN + "apply/uploadApplyFormImage";
    public static String UploadApplyForm = AppUtils.DOMAIN + "apply/uploadApplyForm";

    /**
     * 拜訪記錄單
     */
    public final static String RECORD = AppUtils.REPORTURL + "ubmsys_social/appTaskRecordForm?com_name=%s&user_id=%s&task_proc_det_id=%s";

    /**
     * B.A.Checkin
     */
    public final static String BA = AppUtils.REPORTURL + "ubmsys_social/appTaskBACheckinList?com_name=%s&user_id=%s&task_proc_det_id=%s&task_id=%s";

    /**
     * 有效輪次回報率查詢
     */
    public final static String TaskRateReach = AppUtils.REPORTURL + "ubmsys_social/appTaskRateReachList?com_name=%s&login_user_id=%s";

    /**
     * 臉書分享
     */
    public final static String FACESHARE = AppUtils.http + "share.portal.example/fsselect/default.aspx?id=";

    /**
     * 預算查詢
     */
    public final static String ORDERLIST = AppUtils.REPORTURL + "ubmsys_social/inventory?com_name=%s&user_id_lv1=%s";

    /**
     * 聯絡人主檔處理
     */
    public final static String CUSMANAGE = AppUtils.REPORTURL + "ubmsys/ApiCustomer?com_ename=%s&user_id=%s&account_info=%s";

    /**
     * 自動訂單處理
     */
    public final static String PURCHASE_ORDER = AppUtils.REPORTURL + "ubmsys/ApiPurchaseOrder?com_ename=%s&user_id=%s&account_info=%s&task_id=%s&purchase_order_id=%s";

    /**
     * 拜訪紀錄表單的pdf列印
     */
    public final static String SURVEYPDF = AppUtils.REPORTURL + "ubmsys/ApiSurveyPdf?com_ename=%s&user_id=%s&account_info=%s&surv_id=%s&task_id=%s";

    /**
     * 專案機會
     */
    public final static String OPPORTUNITY = AppUtils.DOMAIN + "api_assoma/opportunity/get_opportunity_zip_v1";
    public final static String OPPORTUNITYTIMESTAMP = AppUtils.DOMAIN + "api_assoma/opportunity/get_opportunity_timestamp_v1";

    /**
     * 訂單系統
     */
    public final static String ADD_dyhot_order = AppUtils.REPORTURL + "dyhot/dyhot_order/add?user_id=%s";
    /**
     * Each %s slot is filled by String.format in order; this template and its two neighbours take
     * only the user id.
     */
    public final static String CHECK_dyhot_order = AppUtils.REPORTURL + "dyhot/dyhot_order/check?user_id=%s";
    public final static String SHOW_dyhot_order = AppUtils.REPORTURL + "dyhot/dyhot_order/lists?user_id=%s";

    /**
     * 派工管理
     */
    public final static String GET_DISPATCH_APPOINTMENT = AppUtils.DOMAIN + "api_freser/appointment/getAppointment";
    public final static String GET_DISPATCH_COMPONENTZIP = AppUtils.DOMAIN + "api_freser/appointment/getComponentZip";
    /**
     * Passed through String.format with user_id, com_ename and date, in that order; fewer
     * arguments make format throw MissingFormatArgumentException.
     */
    public final static String GET_DISPATCH_WEBLIST = AppUtils.REPORTURL + "/api_freser/dispatchweb/lists?user_id=%s&com_ename=%s&date=%s";
    /**
     * The two %s slots fill two successive path segments after dispatchweb/.
     */
    public final static String GET_DISPATCH_ATTACHMENT_WEB = AppUtils.REPORTURL + "/api_freser/dispatchweb/%s/%s";

    public final static String GET_MACHINE_AND_STORE_ZIP = AppUtils.DOMAIN + "api_freser/appointment/getMachineAndStoreZip ";
    public final static String GET_APPOINTMENT_TYPE_DATA = AppUtils.DOMAIN + "api_freser/appointment/getAppointmentType ";

    public final static String GET_GET_INVENTORY = AppUtils.DOMAIN + "api_freser/appointment/getInventory ";
    public final static String GET_GET_DISPATCH_HISTORY = AppUtils.DOMAIN + "api_freser/appointment/getDispatchHistory ";
    public final static String GET_CREATE_APPOINTMENT = AppUtils.DOMAIN + "api_freser/appointment/createAppointment ";

    public final static String UPDATE_DISPATCH = AppUtils.DOMAIN + "api_freser/appointment/updateDispatch";
    public final static String ADD_DISPATCH = AppUtils.DOMAIN + "api_freser/appointment/addDispatch";
    public final static String SYNC_DISPATCH = AppUtils.DOMAIN + "api_freser/appointment/syncDispatch";


    public final static String DISPATCH_SUPPLEMENT = AppUtils.REPORTURL + "api_freser/appointment_makeup/lists?user_id=%s";

    public final static String DISPATCH_READ = AppUtils.DOMAIN + "push/pushread";


    /**
     * Takes com_ename, user_id and account_info, in that order, as query values through
     * String.format.
     */
    public final static String APPOINTMENT = AppUtils.REPORTURL + "ubmsys/apiappointment?com_ename=%s&user_id=%s&account_info=%s";

    private static final String TAG = ApiUtils.class.getSimpleName();

    public static final int RESULT_OK = 0;
    public static final int RESULT_FAILED = 0;

    public static final String GETUNIDYNAMAP = "http://maps.vendor.example/";
    public static final String RYUSalesOrderSearch = "http://203.0.113.68/test_code";

    public static final int RETRY_LIMITED = 1;
    public static int RetryTimes = 0;

    private final static String FAKE_SUCCESS_RESPONSE = "{\"status_code\":\"0000\",\"data\":{},\"status_msg\":\"成功\"}";
    private static final String SPEED_TEST_URL = "http://files.vendor.example/public/app_file/demo/customer_info.zip";
    /**
     * Key names for the status, data and error fields of JSON replies; none of the methods shown
     * here read them.
     */
    public static final String TAG_STATUS = "status_code";
    public static final String TAG_DATA = "data";
    public static final String TAG_DATA_LENGTH = "data_length";
    public static final String TAG_ERROR_CODE = "error_code";
    public static final String TAG_ERROR_MSG = "error_msg";
    /**
     * Ninety seconds in milliseconds (90000); the request methods here set their own 180000 ms
     * timeouts instead of using this value.
     */
    public static final int TIMEOUT = 1000 * 90; // 90秒

    /**
     * Encoding used by URLEncoder when building query and form strings, and by unzip when decoding
     * entries to text.
     */
    private static final String CHARSET = "UTF-8";

    /**
     * Static, so every call shares whichever Context was stored last: the constructor sets it and
     * the deprecated makeGetZip overload resets it to the application context. getZipDir and the
     * preference wrappers in makeHttpRequest read it.
     */
    private static Context mContext;
    /**
     * Replaced with a new RandomGUID on each request, so it only holds the id of the most recent
     * call.
     */
    private static RandomGUID RandomGUID;
    /**
     * One Gson instance serializes RequestInfo to and from the JSON text kept in DeviceInfo.
     */
    private static Gson gson = new Gson();

    public static String ADDBUSINESSCARD = AppUtils.BUSINESSCARD + "business_card/addBusinessCard";
    public static String CHECKCARDLIST = AppUtils.BUSINESSCARD + "business_card/getBusinessCardList";
    public static String RECALIBRATION = AppUtils.BUSINESSCARD + "business_card/businessCardRecalibration";
    public static String UPDBUSINESSCARD = AppUtils.BUSINESSCARD + "business_card/updBusinessCard";

    /**
     * Zip type codes: getZipName maps each one to the file name the download is saved under, and
     * the deprecated overload maps codes 1 to 6 the same way.
     */
    public static final int TASKZIP = 1;
    public static final int CUSTOMERZIP = 2;
    public static final int TASK = 3;
    public static final int PUSHMSGZIP = 4;
    public static final int PRODUCTINSTOCKZIP = 5;
    public static final int ORDERZIP = 6;

    /**
     * Codes 7 and 8 are mapped only by getZipName; the deprecated overload leaves the file name
     * empty for them.
     */
    public static final int COMPONENTZIP = 7;
    public static final int MACHINEANDSTOREZIP = 8;
    public static final int APPOINTMENTTYPEDATA = 8;


    public static final int DISPATCH_ITEM_SWITCH_FAILED = 5000;

    /**
     * makeHttpRequest and makeGetZip compare the method argument to these exact strings, so a
     * lower-case "post" matches neither.
     */
    public static final String HTTP_METHOD_POST = "POST";
    public static final String HTTP_METHOD_GET = "GET";
    /**
     * Preference wrappers shared by all calls. makeHttpRequest recreates every one of them on each
     * call, and the deprecated overload recreates deviceInfo, userInfo and token. makeGetZip only
     * reads deviceInfo and userInfo, so one of the other two must have run first in this process.
     */
    private static DeviceInfo deviceInfo;
    private static UserInfo userInfo;
    private static NetworkMeasure networkMeasure;
    private static MemberLogin memberLogin;
    private static Token token;

    /**
     * Instances carry no state; construction only stores the Context into the static mContext that
     * the static methods use.
     */
    public ApiUtils(Context context) {
        mContext = context;
    }

    /**
     * 以 GET 或 POST 呼叫 API，回傳解析後的 JSON，失敗時回傳 null。
     *
     * @param url
     * @param method
     * @param params
     * @return
     */
    public static JSONObject makeHttpRequest(String url, String method, HashMap<String, String> params) {
        // Stays null unless a 200 reply parses as JSON or the POST write times out, so callers get
        // null for HTTP errors, unreadable bodies and connection failures.
        JSONObject jObj = null;

        // Builds key=value pairs joined by '&' in HashMap iteration order, with each value
        // URL-encoded; a null value is sent as the text null. For {a: "x y", b: null} the result
        // is a=x+y&b=null, though the pair order may differ.
        StringBuilder postData = new StringBuilder();
        int i = 0;
        for (String key : params.keySet()) {
            try {
                if (i != 0) {
                    postData.append("&");
                }
                if (params.get(key) == null) {
                    postData.append(key).append("=").append(URLEncoder.encode("null", CHARSET));
                } else {
                    postData.append(key).append("=").append(URLEncoder.encode(params.get(key), CHARSET));
                }

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            i++;
        }
        HttpURLConnection urlConnection = null;
        String requestGuid = "";

        // Header setup runs for both methods. Any failure here, from the URL or a preference read,
        // is only logged, and the request proceeds with the headers set before the throw.
        try {
            URL urls = new URL(url);
            urlConnection = (HttpURLConnection) urls.openConnection();
            deviceInfo = new DeviceInfo(mContext);
            userInfo = new UserInfo(mContext);
            networkMeasure = new NetworkMeasure(mContext);
            memberLogin = new MemberLogin(mContext);
            token = new Token(mContext);


            // A fresh id per request. The same value goes into the App-request-id header, every
            // LogUtils entry for this call and any ErrorReportAPI report, so the entries for one
            // call can be matched.
            RandomGUID = new RandomGUID(true);
            requestGuid = RandomGUID.toString();
            urlConnection.setRequestProperty("App-request-id", requestGuid);
            urlConnection.setRequestProperty("App-version", deviceInfo.getDeviceInfo("ver_number"));
            urlConnection.setRequestProperty("App-mobile-os", "Android " + Build.VERSION.RELEASE);
            urlConnection.setRequestProperty("App-mobile-model", deviceInfo.getDeviceInfo("user_mob_model"));
            urlConnection.setRequestProperty("App-user-id", userInfo.getUserInfo("user_id"));
            urlConnection.setRequestProperty("App-com", memberLogin.getMemberLogin("com_ename"));
        } catch (Exception e) {
            DebugUtil.d("POST header Error = " + e.toString());
        }

        // Only the exact strings POST and GET pick a branch. Any other value skips both, and the
        // connection opened above is connected with its default GET method.
        if (method.equals(HTTP_METHOD_POST)) {
            try {
                // POST allows 180 seconds to connect and 180 seconds to read; the GET branch sets
                // only the connect timeout.
                urlConnection.setReadTimeout(180000);
                urlConnection.setConnectTimeout(180000);

                urlConnection.setRequestMethod(method);
                urlConnection.setDoOutput(true);

                LogUtils.APILog(DateUtils.getDateTime(), url, requestGuid, postData.toString());

                // Writing the body opens the connection, so a timeout surfaces here.
                // DataOutputStream.writeBytes keeps only the low byte of each char, which holds
                // everything because URLEncoder output is ASCII.
                DataOutputStream out = new DataOutputStream(urlConnection.getOutputStream());
                out.writeBytes(postData.toString());
                out.flush();
                out.close();
            } catch (SocketTimeoutException e) {
                // A timed-out write returns at once with the object built below. It is the only
                // non-null result that does not come from the server, so callers can tell a
                // timeout from the null of other failures.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                LogUtils.APIErrorLog(DateUtils.getDateTime(), url, requestGuid, 0, "Timeout");
                try {
                    // This object holds only the timeout message under status_msg. It has no
                    // status code.
                    jObj = new JSONObject("{\"status_msg\":\"超時\"}");
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                return jObj;
            } catch (ConnectTimeoutException e) {
                // Other connection errors while writing are only logged; control still falls
                // through to the connect() block below, which decides the outcome.
                e.printStackTrace();
            } catch (IOException e) {
                DebugUtil.d("Connect Exception = " + e.toString());
            }
        } else if (method.equals(HTTP_METHOD_GET)) {
            // GET carries the parameters as a query string instead of a body; with an empty map
            // the URL is used unchanged.
            if (postData.length() != 0) {
                url += "?" + postData.toString();
            }
            try {
                urlConnection = (HttpURLConnection) new URL(url).openConnection();
                urlConnection.setDoOutput(false);
                urlConnection.setRequestMethod(HTTP_METHOD_GET);
                urlConnection.setConnectTimeout(180000);
                LogUtils.APILog(DateUtils.getDateTime(), url, requestGuid, postData.toString());

            } catch (IOException e) {
                DebugUtil.c(e);
            }
        }
        // Shared tail for both methods: connect, then branch on the HTTP status.
        if (urlConnection != null) {
            try {
                urlConnection.connect();
                // Any status other than 200, including other 2xx codes, is treated as an error.
                // The error body is logged and sent to ErrorReportAPI with the status and request
                // id, and the method returns null.
                if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    InputStream errorStream = urlConnection.getErrorStream();
                    StringBuffer sb = new StringBuffer();

                    try {
                        // Error body lines are joined with no separator.
                        BufferedReader reader = new BufferedReader(new InputStreamReader(errorStream));
                        String line = "";
                        while ((line = reader.readLine()) != null)
                            sb.append(line);

                        reader.close();

                        LogUtils.APIErrorLog(DateUtils.getDateTime(), url, requestGuid, urlConnection.getResponseCode(), sb.toString());

                        new ErrorReportAPI(mContext, requestGuid, urlConnection.getResponseCode(), sb.toString()).execute();
                        DebugUtil.d("get Error php msg = " + sb.toString());
                    } catch (IOException e) {
                        DebugUtil.c(e);
                    } finally {
                        // 錯誤回應一律回傳 null，讀取時的例外也不往外丟
                        if (urlConnection != null) {
                            urlConnection.disconnect();
                            return null;
                        }
                    }
                    return null;
                }

                InputStream inputStream = urlConnection.getInputStream();
                String data = null;

                // 接收回應資料
                StringBuffer sb = new StringBuffer();
                // Lines are concatenated without newlines, which JSON parsing does not need. The
                // connection is released in finally whether or not reading succeeds.
                try {
                    // 將接收到的資料轉成字串後傳回
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                    String line = "";
                    while ((line = reader.readLine()) != null)
                        sb.append(line);

                    reader.close();
                    data = sb.toString();

                } catch (IOException e) {
                    DebugUtil.c(e);
                } finally {
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                }

                // data stays null only when reading failed, which leaves jObj null. A body that is
                // not valid JSON is logged and reported like an HTTP error, and null is returned.
                if (data != null) {
                    try {
                        jObj = new JSONObject(data);
                    } catch (JSONException e) {
                        DebugUtil.c(e);
                        LogUtils.APIErrorLog(DateUtils.getDateTime(), url, requestGuid, urlConnection.getResponseCode(), data);

                        new ErrorReportAPI(mContext, requestGuid, urlConnection.getResponseCode(), data).execute();
                    }
                }

            } catch (IOException e) {
                // Failures of connect() or getResponseCode() land here and leave jObj unchanged.
                e.printStackTrace();
            }
        }

        return jObj;
    }

    /**
     * Downloads the test zip once on a background thread and logs the elapsed time and a derived
     * speed figure; makeGetZip starts it after a socket timeout on any other URL. The download
     * result is discarded. It still runs through makeGetZip with zip type 2, so the file is saved
     * as customer_info.zip in the zip directory, and its RequestInfo replaces the stored one.
     */
    public static void runSpeedTest() {
        DebugUtil.d("SpeedTest", "SyncDataPage");
        new AsyncTask<Void, Void, Void>() {
            // Set on the main thread in onPreExecute and read in onPostExecute, so the measured
            // span covers the whole background download plus the unzip.
            long timeStarted;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                timeStarted = System.currentTimeMillis();
                DebugUtil.d("SpeedTest", "onPostExecute: " + timeStarted);
            }

            @Override
            protected Void doInBackground(Void... voids) {
                DebugUtil.d("SpeedTest", "doInBackground");
                // Runs the blocking OkHttp call off the main thread. Even with an empty parameter
                // map, makeGetZip still adds last_request_info.
                makeGetZip(SPEED_TEST_URL, ApiUtils.HTTP_METHOD_GET, new HashMap<>(), 2);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                long timeEnded = System.currentTimeMillis();
                // Elapsed wall-clock milliseconds between onPreExecute and onPostExecute.
                long timeElapsed = timeEnded - timeStarted;
                DebugUtil.d("SpeedTest", "onPostExecute: " + timeEnded);
                DebugUtil.d("SpeedTest", "onPostExecute: " + timeElapsed);
                // Divides the fixed 4188 by the elapsed milliseconds and logs the result with two
                // decimals; for 2000 ms it logs 2.09.
                DebugUtil.d("SpeedTest", String.format("speed: %.2fMB/s", 4188f/timeElapsed));
            }
        }.execute();
    }

    /**
     * 從網路下載 zip 檔並解壓縮，回傳解壓後的內容；逾時回傳 "超時"。
     *
     * @param url
     * @param method
     * @param params
     * @param zipType
     * @return
     */
    public static Object makeGetZip(String url, String method, HashMap<String, String>params, int zipType) {
        // The API name is the URL with AppUtils.DOMAIN removed. For GETCUSTOMERZIP it becomes
        // customer/getCustomerZIPV28, while SPEED_TEST_URL, which lacks that prefix, keeps its
        // full text.
        RequestInfo requestInfo = new RequestInfo(url.replace(AppUtils.DOMAIN, ""));
        try {
            // Memory figures come from the Runtime returned by SysInfoUtils, with used memory
            // computed as total minus free heap. If this throws, the three fields keep their -1
            // defaults.
            Runtime runtime = SysInfoUtils.getMemoryInfo();
            long freeSize = runtime.freeMemory();
            long maxSize = runtime.maxMemory();
            long usedSize = runtime.totalMemory() - freeSize;

            requestInfo.setUsedMemory(usedSize);
            requestInfo.setFreeMemory(freeSize);
            requestInfo.setMaxMemory(maxSize);

        } catch (RuntimeException e) {
            e.printStackTrace();
        }

        Request request;
        // A switch on strings compares with equals, so only the exact GET and POST constants are
        // accepted; anything else is logged and returns null.
        switch (method) {
            case HTTP_METHOD_GET:
                // HttpUrl.parse returns null for a URL it cannot read, which ends the call with
                // null before any request is built.
                HttpUrl parsedUrl = HttpUrl.parse(url);
                if (parsedUrl == null) {
                    DebugUtil.e(TAG, "makeGetZip: ", new IllegalArgumentException("Invalid Url format: " + url));
                    return null;
                }

                HttpUrl.Builder httpUrlBuilder = parsedUrl.newBuilder();

                // The builder does the percent-encoding of each query parameter itself.
                for (Map.Entry<String, String> param : params.entrySet()) {
                    httpUrlBuilder.addQueryParameter(param.getKey(), param.getValue());
                }

                try {
                    // Sends the RequestInfo stored by the previous download, so each request
                    // reports the timings of the one before it. A JSONException only drops this
                    // parameter.
                    httpUrlBuilder.addQueryParameter("last_request_info", newRequestInfoParamValue(deviceInfo.getRequestInfo()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Headers follow makeHttpRequest, except that App-com is read from UserInfo here
                // rather than MemberLogin. Each request gets a new id from generateGUID.
                request = new Request.Builder()
                        .url(httpUrlBuilder.build())
                        .addHeader("App-request-id", generateGUID())
                        .addHeader("App-version", deviceInfo.getDeviceInfo("ver_number"))
                        .addHeader("App-mobile-os", "Android " + Build.VERSION.RELEASE)
                        .addHeader("App-mobile-model", deviceInfo.getDeviceInfo("user_mob_model"))
                        .addHeader("App-user-id", userInfo.getUserInfo("user_id"))
                        .addHeader("App-com", userInfo.getUserInfo("com_ename"))
                        .get()
                        .build();
                break;

            case HTTP_METHOD_POST:
                // POST sends the same parameters, plus last_request_info, as a form body instead
                // of a query string.
                FormBody.Builder formBodyBuilder = new FormBody.Builder();
                for (Map.Entry<String, String> param : params.entrySet()) {
                    formBodyBuilder.add(param.getKey(), param.getValue());
                }
                try {
                    formBodyBuilder.add("last_request_info", newRequestInfoParamValue(deviceInfo.getRequestInfo()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                RequestBody body = formBodyBuilder.build();

                Request.Builder attachRequestInfoToHeaderRequestBuilder = new Request.Builder()
                        .url(url)
                        .addHeader("App-request-id", generateGUID())
                        .addHeader("App-version", deviceInfo.getDeviceInfo("ver_number"))
                        .addHeader("App-mobile-os", "Android " + Build.VERSION.RELEASE)
                        .addHeader("App-mobile-model", deviceInfo.getDeviceInfo("user_mob_model"))
                        .addHeader("App-user-id", userInfo.getUserInfo("user_id"))
                        .addHeader("App-com", userInfo.getUserInfo("com_ename"))
                        .post(body);

                request = attachRequestInfoToHeaderRequestBuilder.build();
                break;

            default:
                DebugUtil.e(TAG, "makeGetZip: ", new IllegalArgumentException("Invalid method: " + method));
                return null;
        }

        DebugUtil.logTimestamp(url + " send request");
        try {
            // execute() blocks until the response arrives, so this method must run off the main
            // thread; HttpClientProvider supplies the client.
            Response response = HttpClientProvider.getInstance().newCall(request).execute();
            // Only 2xx replies are downloaded; any other code is logged and falls through to
            // return null without saving RequestInfo.
            if (response.isSuccessful()) {
                long onResponseElapsed = DebugUtil.logTimestamp(url + " onResponse success");
                requestInfo.setOnResponseElapsed(onResponseElapsed);
                // RequestInfo is saved after each stage, not only at the end. If a later stage
                // throws, the stored record still holds the stages already reached and -1 for the
                // rest.
                deviceInfo.setRequestInfo(gson.toJson(requestInfo));
                DebugUtil.logTimestamp(url + " receiving zip file");
                // The file name depends only on zipType, so downloads of the same type overwrite
                // one another. A leftover file that cannot be deleted is logged, and the sink
                // below overwrites it anyway.
                File zip = new File(getZipDir(), getZipName(zipType));
                if (zip.exists() && !zip.delete()) {
                    DebugUtil.d(TAG, "makeGetZip: Can not delete previous download: " + zip);
                }
                BufferedSink sink = Okio.buffer(Okio.sink(zip));

                // Streams the whole body to disk rather than holding it in memory.
                sink.writeAll(Objects.requireNonNull(response.body()).source());
                sink.close();
                response.close();
                // The second timer is read when the file is fully written, just before unzip
                // starts.
                long onZipDownloadElapsed = DebugUtil.logTimestamp(url + " unzip start");
                requestInfo.setOnZipDownloadElapsed(onZipDownloadElapsed);
                deviceInfo.setRequestInfo(gson.toJson(requestInfo));
                // Reads back the file just written, through the same directory and name helpers,
                // and returns the text of its entries.
                String jsonString = unzip(getZipFullName(zipType), getZipDir());
                long unzipCompletedElapsed = DebugUtil.logTimestamp(url + " unzip completed");
                requestInfo.setUnzipCompletedElapsed(unzipCompletedElapsed);
                deviceInfo.setRequestInfo(gson.toJson(requestInfo));
                return jsonString;
            } else {
                DebugUtil.logTimestamp(url + " onResponse failed");
                DebugUtil.e(TAG, "onResponse: ", new IOException("Failed to get response: " + response.code() + "\n" + url));
            }
        } catch (IOException e) {
            // Only a socket timeout marks all three stages as -1 and starts a speed test, unless the
            // timed-out download is the speed test itself. Other IO errors still return "超時" but
            // save nothing.
            if(e instanceof SocketTimeoutException) {
                requestInfo.setOnResponseElapsed(-1);
                requestInfo.setOnZipDownloadElapsed(-1);
                requestInfo.setUnzipCompletedElapsed(-1);
                deviceInfo.setRequestInfo(gson.toJson(requestInfo));

                if (!SPEED_TEST_URL.equals(url)) {
                    ApiUtils.runSpeedTest();
                }
            }
            e.printStackTrace();
            return "超時";
        }
        // Reached only for a non-2xx reply. Callers therefore see null for HTTP errors or a bad
        // URL or method, and "超時" for any IOException.
        return null;
    }

    /**
     * Turns the stored RequestInfo JSON into the last_request_info value. With nothing stored it
     * returns the marker no_previous_info. Otherwise it nests the stored object under its own API
     * name inside a requestInfo key, so {"api":"task/getTaskV6",...} becomes
     * {"requestInfo":{"task/getTaskV6":{"api":"task/getTaskV6",...}}}.
     */
    private static String newRequestInfoParamValue(String infoString) throws JSONException {
        if (infoString == null || infoString.isEmpty()) {
            return "no_previous_info";
        }

        // Gson is used only to read the api name back out. The nested value is the stored text
        // parsed again as a JSONObject, so every stored field is sent as it was saved.
        RequestInfo requestInfo = gson.fromJson(infoString, RequestInfo.class);
        JSONObject root = new JSONObject();
        JSONObject requestInfoParamValue = new JSONObject();
        requestInfoParamValue.put(requestInfo.getApiName(), new JSONObject(infoString));
        root.put("requestInfo", requestInfoParamValue);

        DebugUtil.d(TAG, "generateRequestInfoParam: \n" + root.toString(2));

        return root.toString();
    }

    /**
     * Returns the zip folder inside the app's internal files directory. It is created with mkdir,
     * since its parent, the files directory, already exists. null means creation failed.
     */
    private static String getZipDir() {
        //      setting download path
        String TARGETPATH = mContext.getFilesDir().getAbsolutePath() + File.separator + "zip";
        // set file
        File file = new File(TARGETPATH);
        if (!file.exists()) {
            if (!file.mkdir()) {
                DebugUtil.d(TAG, "getZipDir: Failed to create dir: " + TARGETPATH);
                return null;
            }
        }
        DebugUtil.d(TAG, "getZipDir: " + TARGETPATH);
        return TARGETPATH;
    }

    /**
     * Maps the zip type constants to file names, TASKZIP to MACHINEANDSTOREZIP. MACHINEANDSTOREZIP
     * and APPOINTMENTTYPEDATA are both 8, so they share machineandstore.zip.
     */
    private static String getZipName(int zipType) {
        String zipName;
        switch (zipType) {
            case TASKZIP:
                zipName = "task_info.zip";
                break;
            case CUSTOMERZIP:
                zipName = "customer_info.zip";
                break;
            case TASK:
                zipName = "check_info.zip";
                break;
            case PUSHMSGZIP:
                zipName = "pushmsg.zip";
                break;
            case PRODUCTINSTOCKZIP:
                zipName = "product.zip";
                break;
            case ORDERZIP:
                zipName = "order_info.zip";
                break;
            case COMPONENTZIP:
                zipName = "component.zip";
                break;
            case MACHINEANDSTOREZIP:
                zipName = "machineandstore.zip";
                break;
            // Unknown codes give an empty name, so a path built from it ends at the zip directory.
            default:
                zipName = "";
                break;
        }
        DebugUtil.d(TAG, "getZipName: " + zipName);
        return zipName;
    }

    /**
     * Joins getZipDir and getZipName with the platform separator. It calls getZipDir again, so the
     * directory is checked and logged again on each call.
     */
    private static String getZipFullName(int zipType) {
        String fullName = getZipDir() + File.separator + getZipName(zipType);
        DebugUtil.d(TAG, "getZipFullName: " + fullName);
        return fullName;
    }


    /**
     * Creates a new RandomGUID, stores it in the shared static field, logs its parts and returns
     * its string form.
     */
    private static String generateGUID() {
        RandomGUID = new RandomGUID(true);
        DebugUtil.d("IP = ", RandomGUID.valueBeforeMD5);
        DebugUtil.d("rawGUID = ", RandomGUID.valueAfterMD5);
        DebugUtil.d("RandomGUID = ", RandomGUID.toString());
        return RandomGUID.toString();
    }

    /**
     * Reads a whole file as text through convertStreamToString, using the platform default charset
     * of InputStreamReader.
     */
    private static String readStringFromFile(String absolutePath) throws Exception {
        String outputString;
        File yourFile = new File(absolutePath);

        FileInputStream stream = new FileInputStream(yourFile);
        outputString = convertStreamToString(stream);
        stream.close();
        return outputString;
    }

    /**
     * Every line, including the last, is followed by \n, so CRLF endings become \n and a non-empty
     * result always ends in a newline.
     */
    private static String convertStreamToString(InputStream is) throws Exception {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        while ((line = reader.readLine()) != null) {
            sb.append(line).append("\n");
        }
        reader.close();
        return sb.toString();
    }

    /**
     * HttpURLConnection variant of the download; the extra Void argument only selects this
     * overload. It uses the application Context, saves the zip under files/zip/ and returns the
     * unzipped text. It returns null on HTTP errors or connection failures, and "超時" only when
     * writing a POST body times out.
     */
    @Deprecated
    public static Object makeGetZip(String url, String method, HashMap<String, String> params, int zipType, Void nullObject) {
        // Overwrites the shared static mContext, so later calls in this class also use the
        // application Context.
        mContext = SysApplication.getAppContext();

        // Same form encoding as makeHttpRequest: '&'-joined pairs, with null values sent as the
        // text null.
        StringBuilder postData = new StringBuilder();
        int i = 0;
        for (String key : params.keySet()) {
            try {
                if (i != 0) {
                    postData.append("&");
                }
                if (params.get(key) == null) {
                    postData.append(key).append("=").append(URLEncoder.encode("null", CHARSET));
                } else {
                    postData.append(key).append("=").append(URLEncoder.encode(params.get(key), CHARSET));
                }

            } catch (UnsupportedEncodingException e) {
                DebugUtil.c(e);
            }
            i++;
        }

        HttpURLConnection urlConnection = null;
        String requestGuid = "";
        try {
            URL urls = new URL(url);
            urlConnection = (HttpURLConnection) urls.openConnection();
            urlConnection.setDoOutput(false);
            urlConnection.setRequestMethod(HTTP_METHOD_GET);

            deviceInfo = new DeviceInfo(mContext);
            userInfo = new UserInfo(mContext);
            token = new Token(mContext);

            // The id from generateGUID is sent as the App-request-id header and written to each
            // LogUtils entry of this call.
            requestGuid = generateGUID();
            urlConnection.setRequestProperty("App-request-id", requestGuid);
            urlConnection.setRequestProperty("App-version", deviceInfo.getDeviceInfo("ver_number"));
            urlConnection.setRequestProperty("App-mobile-os", "Android " + Build.VERSION.RELEASE);
            urlConnection.setRequestProperty("App-mobile-model", deviceInfo.getDeviceInfo("user_mob_model"));
            urlConnection.setRequestProperty("App-user-id", userInfo.getUserInfo("user_id"));
            urlConnection.setRequestProperty("App-com", userInfo.getUserInfo("com_ename"));
        } catch (IOException e) {
            DebugUtil.c(e);
        }

        if (method.equals(HTTP_METHOD_POST)) {
            try {
                urlConnection = (HttpURLConnection) new URL(url).openConnection();
                urlConnection.setReadTimeout(180000);
                urlConnection.setConnectTimeout(180000);
                urlConnection.setRequestMethod(method);
                urlConnection.setUseCaches(false);
                urlConnection.setDoOutput(true);
                urlConnection.setDoInput(true);

                LogUtils.APILog(DateUtils.getDateTime(), url, requestGuid, postData.toString());

                DataOutputStream out = new DataOutputStream(urlConnection.getOutputStream());
                out.writeBytes(postData.toString());
                out.flush();
                out.close();
            } catch (SocketTimeoutException e) {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                LogUtils.APIErrorLog(DateUtils.getDateTime(), url, requestGuid, 0, "Timeout");
                // A POST timeout returns the bare string "超時" rather than a JSON object, the same
                // value the other makeGetZip returns on an IOException.
                return "超時";
            } catch (IOException e) {
                DebugUtil.c(e);
            }
        } else if (method.equals(HTTP_METHOD_GET)) {
            if (postData.length() != 0) {
                url += "?" + postData.toString();
            }
            try {
                urlConnection = (HttpURLConnection) new URL(url).openConnection();
                urlConnection.setDoOutput(false);
                urlConnection.setRequestMethod(HTTP_METHOD_GET);
                urlConnection.setConnectTimeout(180000);
                LogUtils.APILog(DateUtils.getDateTime(), url, requestGuid, postData.toString());

            } catch (IOException e) {
                DebugUtil.c(e);
            }
        }

        if (urlConnection != null) {
            try {
                urlConnection.connect();
                // On 200 the body is copied to disk in 4096-byte chunks until read returns -1,
                // then unzipped. Zip types above ORDERZIP leave zipName empty.
                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    String zipName = "";
                    String zipStorePath = mContext.getFilesDir().getAbsolutePath() + "/zip/";
                    if (zipType == TASKZIP) {
                        zipName = "task_info.zip";
                    } else if (zipType == CUSTOMERZIP) {
                        zipName = "customer_info.zip";
                    } else if (zipType == TASK) {
                        zipName = "check_info.zip";
                    } else if (zipType == PUSHMSGZIP) {
                        zipName = "pushmsg.zip";
                    } else if (zipType == PRODUCTINSTOCKZIP) {
                        zipName = "product.zip";
                    } else if (zipType == ORDERZIP) {
                        zipName = "order_info.zip";
                    }
                    String filePath = FileUtils.getFilePathToString(zipStorePath, zipName);  //store all zip file path
                    InputStream is = urlConnection.getInputStream();  // <- zip file 串流

                    FileOutputStream fileOutput = new FileOutputStream(filePath);   // <- zip file 搬移位置

                    byte[] buffer = new byte[4096];

                    int bufferLength = 0;
                    while (true) {
                        bufferLength = is.read(buffer);
                        if (bufferLength != -1) {
                            fileOutput.write(buffer, 0, bufferLength);
                        } else {
                            break;
                        }
                    }
                    // 解zip file
                    return unzip(filePath, zipStorePath);
                } else {
                    // Any other status reads the error body only to drain it. Unlike
                    // makeHttpRequest, nothing is logged or reported here, and null is returned.
                    InputStream inputStream = urlConnection.getErrorStream();
                    StringBuffer sb = new StringBuffer();

                    try {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                        String line = "";
                        while ((line = reader.readLine()) != null)
                            sb.append(line);

                        reader.close();

                    } catch (IOException e) {
                        DebugUtil.c(e);
                    } finally {
                        // 錯誤回應一律回傳 null，讀取時的例外也不往外丟
                        if (urlConnection != null) {
                            urlConnection.disconnect();
                            return null;
                        }
                    }
                    return null;
                }
            } catch (MalformedURLException e) {
                // URL and protocol errors are logged with their type and fall through to return
                // null.
                DebugUtil.d(TAG, "MalformedURLException = " + e.toString());
            } catch (ProtocolException e) {
                DebugUtil.d(TAG, "ProtocolException = " + e.toString());
            } catch (IOException e) {
                DebugUtil.d(TAG, "IOException = " + e.toString());
            } finally {
                // This finally also runs after the returns above, so the connection is released on
                // every path out of the try.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
        }

        return null;
    }

    //解壓縮 ZIP File
    public static String unzip(String _zipFile, String _targetLocation) throws IOException {
        // Stays empty if the archive has no file entries or the first read fails.
        String jsonStr = "";
        //create target location folder if not exist
        dirChecker(_targetLocation);

        // Opening the file and the final close are the only IOExceptions that leave this method.
        // Errors while walking the entries are swallowed by the empty catch below, so a corrupt
        // archive returns whatever text was read before the error.
        FileInputStream fins = new FileInputStream(_zipFile);
        ZipInputStream zin = new ZipInputStream(fins);
        try {
            // One buffer collects the bytes of every file entry, and closing a
            // ByteArrayOutputStream has no effect. After each entry jsonStr therefore holds all
            // entries read so far, and the result is their concatenation decoded as UTF-8. Nothing
            // is written to the target folder.
            ByteArrayOutputStream streamBuilder = new ByteArrayOutputStream();

            ZipEntry ze = null;
            while ((ze = zin.getNextEntry()) != null) {
                if (ze.isDirectory()) {
                    // Directory entries are created using the raw entry name as the path.
                    dirChecker(ze.getName());
                } else {
                    int bufferSize = 8192;
                    byte[] buffer = new byte[bufferSize];
                    try {
                        // ZipInputStream.read returns -1 at the end of the current entry, not of
                        // the archive, so this loop copies exactly one entry.
                        for (int length; (length = zin.read(buffer)) != -1; ) {
                            streamBuilder.write(buffer, 0, length);
                        }
                    } finally {
                        jsonStr = streamBuilder.toString(CHARSET);
                        streamBuilder.close();
                    }

                }
            }
        } catch (Exception e) {
        } finally {
            zin.close();
        }
        return jsonStr;
    }

    /**
     * Creates the directory and any missing parents when the path is not already a directory. The
     * result of mkdirs is ignored, so a failure is silent.
     */
    private static void dirChecker(String dir) {

        File f = new File(dir);

        if (!f.isDirectory()) {
            f.mkdirs();
        }
    }

    /**
     * Builds the header values makeHttpRequest sends from preference wrappers made with the given
     * Context rather than the static fields, so it does not depend on mContext. Through
     * generateGUID it still stores a new RandomGUID in the shared field.
     */
    public static HeaderData generateHeaderData(Context context) {
        HeaderData headerData = new HeaderData();

        DeviceInfo mDeviceInfo = new DeviceInfo(context);
        MemberLogin mMemberLogin = new MemberLogin(context);
        UserInfo mUserInfo = new UserInfo(context);

        headerData.setGuid(ApiUtils.generateGUID());
        headerData.setDevOS("Android " + Build.VERSION.RELEASE);
        headerData.setDevModel(mDeviceInfo.getDeviceInfo("user_mob_model"));
        headerData.setAppVersion(mDeviceInfo.getDeviceInfo("ver_number"));
        headerData.setAppCompany(mMemberLogin.getMemberLogin("com_ename"));
        headerData.setUserId(mUserInfo.getUserInfo("user_id"));

        return headerData;
    }

    /**
     * Plain holder for the header values built by generateHeaderData. Its fields are
     * package-private and stay null until the setters run.
     */
    public static class HeaderData {
        String guid;
        String devOS;
        String devModel;
        String appVersion;
        String appCompany;
        String userId;

        public String getGuid() {
            return guid;
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public String getAppCompany() {
            return appCompany;
        }

        public void setAppCompany(String appCompany) {
            this.appCompany = appCompany;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getDevOS() {
            return devOS;
        }

        public void setDevOS(String devOS) {
            this.devOS = devOS;
        }

        public String getDevModel() {
            return devModel;
        }

        public void setDevModel(String devModel) {
            this.devModel = devModel;
        }
    }

    /**
     * Per-download diagnostics, serialized by Gson into DeviceInfo and sent with the next
     * download. Gson writes the field names as JSON keys, so renaming a field changes the keys in
     * last_request_info.
     */
    public static class RequestInfo {
        private String api;
        private long usedMemory;
        private long freeMemory;
        private long maxMemory;
        /**
         * Values returned by DebugUtil.logTimestamp at each stage. -1 means the stage was not
         * reached or the download timed out.
         */
        private long onResponseElapsed;
        private long onZipDownloadElapsed;
        private long unzipCompletedElapsed;
        /**
         * Set once at construction, so it records when the download began, not when it finished.
         */
        private String lastRequestTime;

        /**
         * Every numeric field starts at -1, which marks it as not measured.
         */
        public RequestInfo(String api) {
            this.api = api;
            this.usedMemory = -1;
            this.freeMemory = -1;
            this.maxMemory = -1;
            this.onResponseElapsed = -1;
            this.onZipDownloadElapsed = -1;
            this.unzipCompletedElapsed = -1;
            this.lastRequestTime = DateUtils.nowYMDHmsString();
        }

        /**
         * Read by newRequestInfoParamValue as the key under which the stored record is sent.
         */
        public String getApiName() {
            return api;
        }

        public void setUsedMemory(long usedMemory) {
            this.usedMemory = usedMemory;
        }

        public void setFreeMemory(long freeMemory) {
            this.freeMemory = freeMemory;
        }

        public void setMaxMemory(long maxMemory) {
            this.maxMemory = maxMemory;
        }

        public void setOnResponseElapsed(long onResponseElapsed) {
            this.onResponseElapsed = onResponseElapsed;
        }

        public void setOnZipDownloadElapsed(long onZipDownloadElapsed) {
            this.onZipDownloadElapsed = onZipDownloadElapsed;
        }

        public void setUnzipCompletedElapsed(long unzipCompletedElapsed) {
            this.unzipCompletedElapsed = unzipCompletedElapsed;
        }

    }
}

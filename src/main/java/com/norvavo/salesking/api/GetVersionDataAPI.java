/*
 * Fetches company and account data for the given user and device, and stores it in several
 * preference wrappers. doInBackground posts company, user, app version and device details and
 * returns the JSON reply or null. onPostExecute logs a non-zero status but still hands the reply
 * string to JsonParser.parserGetVersionData. It then writes the resulting VersionDataItem into
 * About, MyAccount and CompanyStyle. A null reply only logs a debug line and leaves stored data
 * unchanged.
 */
package com.norvavo.salesking.api;

import android.content.Context;
import android.os.AsyncTask;

import com.norvavo.salesking.api.SyncData.JsonParser;
import com.norvavo.salesking.pojo.VersionDataItem;
import com.norvavo.salesking.sendmail.SendMail;
import com.norvavo.salesking.sharedpreferences.About;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.sharedpreferences.MyAccount;
import com.norvavo.salesking.utils.ApiUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.LangUtils;
import com.norvavo.salesking.utils.LogUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GetVersionDataAPI extends AsyncTask<Object, Object, Object> {

    private final String mComEname;
    private final String mUserId;
    private final String mVerNumber;
    private final String mUserMobOS;
    private final String mUserMobDeviceID;
    private final String mUserMobModel;
    private final String mUserMobVersion;
    private Context mContext;
    private SendMail mail;

    /**
     * The argument order (company, user, version, OS, device id, model, OS version) differs from
     * GetVersionAPI's, and all of them are Strings, so swapped arguments compile without error.
     */
    public GetVersionDataAPI(Context context, String comEname, String userId, String VerNumber, String userMobOS, String userMobDeviceID, String userMobModel, String userMobVersion) {
        this.mContext = context;
        this.mComEname = comEname;
        this.mUserId = userId;
        this.mVerNumber = VerNumber;
        this.mUserMobOS = userMobOS;
        this.mUserMobDeviceID = userMobDeviceID;
        this.mUserMobModel = userMobModel;
        this.mUserMobVersion = userMobVersion;
    }

    /**
     * 在执行后台任务前调用
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The mail helper is created here on the UI thread, before the background request.
        mail = new SendMail(mContext);

    }

    /**
     * 主要的后台操作
     */
    @Override
    protected Object doInBackground(Object[] params) {
        JSONObject jObj;

        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("com_ename", mComEname);
        hashMap.put("user_id", mUserId);
        hashMap.put("ver_number", mVerNumber);
        hashMap.put("user_mob_os", mUserMobOS);
        hashMap.put("user_mob_device_id", mUserMobDeviceID);
        hashMap.put("user_mob_model", mUserMobModel);
        hashMap.put("user_mob_version", mUserMobVersion);
        // Like the other API tasks, the map keys are the endpoint's form field names, with
        // language read from the system locale.
        hashMap.put("language", LangUtils.getSysLangString(mContext));

        // 使用共用class，呼叫API 動作
        jObj = ApiUtils.makeHttpRequest(ApiUtils.GETVERSIONDATA, "POST", hashMap);
        // null means no usable reply; onPostExecute uses it to skip every preference write.
        if (jObj != null) {

            return jObj;
        } else {
            return null;
        }

    }

    @Override
    protected void onCancelled() {
    }

    /**
     * 在doInBackground 执行完成后，onPostExecute 方法将被UI 线程调用， 后台的计算结果将通过该方法传递到UI
     * 线程，并且在界面上展示给用户.
     */

    @Override
    protected void onPostExecute(Object result) {
        // 要先判斷是否連動json api有無回應,若無回應，則預設為逾時的訊息

        if (result != null) {

            // Preference wrappers are created per call on the UI thread, and only when a reply
            // exists.
            CompanyStyle companyStyle=new CompanyStyle(mContext);
            About about=new About(mContext);
            MyAccount myAccount=new MyAccount(mContext);
            CompanyConfig companyConfig=new CompanyConfig(mContext);

            JSONObject jobjResults = null;
            // This try only covers the status check; a JSONException here is printed and execution
            // continues to the parsing below.
            try {
                jobjResults = new JSONObject(result.toString());
                int status_code = jobjResults.getInt("status_code");
                // A non-zero status is logged but does not stop the method, so the data below is
                // still parsed and stored from the same reply.
                if (status_code != 0) {
                    LogUtils.OTHERLog(DateUtils.getDateTime(), "GetVersionDataAPI error code = " + status_code);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Parsing starts again from the raw string; whatever fields the parser fills in
            // overwrite the about texts, account level data and style colour.
            VersionDataItem versionDataItem = new JsonParser().parserGetVersionData(mContext, result.toString());
            about.setAbout(versionDataItem.SoftwareInfo, versionDataItem.Privacy, versionDataItem.ServiceProv);
            myAccount.setMyAccount(versionDataItem.ComlvlDeadline, versionDataItem.ComlvlName, versionDataItem.ComlvlUrl);
            companyStyle.setStyle(versionDataItem.ComStyleColor);
            // The full reply is printed to the debug log after storing.
            DebugUtil.d(result.toString());
        } else {
            DebugUtil.d("連線逾時");
        }
    }
}

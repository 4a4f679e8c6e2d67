/*
 * Reports an error to the server in the background with no UI, posting a guid, an HTTP code, a
 * data string and the system language to ERRORREPORT. onPostExecute only writes debug or log
 * output, so the caller gets no result back and the user never sees the outcome.
 */
package com.norvavo.salesking.api;

import android.content.Context;
import android.os.AsyncTask;

import com.norvavo.salesking.utils.ApiUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.LangUtils;
import com.norvavo.salesking.utils.LogUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorReportAPI extends AsyncTask<Object, Object, Object> {

    private final String mguid;
    private final int mhttpcode;
    private final String mdata;
    private final Context mContext;
    private boolean isMainActivity = false;


    /**
     * Takes a Context rather than an Activity, since it is needed only to read the system
     * language.
     */
    public ErrorReportAPI(Context context, String guid, int httpcode, String data) {
        mguid = guid;
        mhttpcode = httpcode;
        mdata = data;
        mContext = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        HashMap<String, String> parameter = new HashMap<>();
        parameter.put("guid", mguid);
        // The int code is sent as its decimal string; for example 500 is sent as "500".
        parameter.put("httpcode", String.valueOf(mhttpcode));
        parameter.put("data", mdata);

        parameter.put("language", LangUtils.getSysLangString(mContext));

        // Blocks the worker thread until the POST returns; a null reply is passed on unchanged.
        JSONObject JObj = ApiUtils.makeHttpRequest(ApiUtils.ERRORREPORT, "POST", parameter);

        if (JObj != null)
            return JObj;
        else
            return null;
    }

    @Override
    protected void onPostExecute(Object result) {

        // Outcomes are checked in order: a null reply, empty text, the timeout marker, then a
        // parsed status; only the last branch reads status_code.
        if (result == null) {
            DebugUtil.d("ErrorReportAPI result error");
        }else if (result.toString().equals("")) {
            DebugUtil.d("ErrorReportAPI zip error");
        }else if (result.toString().equals("超時")){
            DebugUtil.d("ErrorReportAPI error");
        }
        else {
            try {

                JSONObject jObj = new JSONObject(result.toString());
                int status_code = jObj.getInt("status_code");
                String status_msg = jObj.getString("status_msg");
                // Only a nonzero status_code is written to the log file, but every parsed reply is
                // echoed to debug output.
                if (status_code != 0) {
                    LogUtils.OTHERLog(DateUtils.getDateTime(), "ErrorReportAPI error code = " + status_code);
                }
                DebugUtil.d("ErrorReportAPI status_msg = " + status_code + status_msg);

            } catch (JSONException e) {
                // A reply without status_code or status_msg is logged here and otherwise ignored.
                e.printStackTrace();
                LogUtils.OTHERLog(DateUtils.getDateTime(), "Json Exception = " + e.toString());
            }
        }
    }


    @Override
    protected void onCancelled () {

    }

}

/*
 * Sends one set of location fields to the server and ignores the reply apart from debug logging.
 * doInBackground copies each entry of the map into a single JSON object, wraps it in a one-element
 * array, and posts the array with company, user and language through ApiUtils.makeHttpRequest.
 * onPostExecute only checks that the reply parses and contains status_code.
 */
package com.norvavo.salesking.api;

import android.content.Context;
import android.os.AsyncTask;

import com.norvavo.salesking.utils.ApiUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.LangUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SetUserLocationAPI extends AsyncTask<Object, Object, Object> {

    private Context mContext;
    private final HashMap<String, String> mData;
    private final String mCompany, mUserId;

    /**
     * Constructor of SetUserLocationAPI
     * @param mData HashMap<String,String>
     * @param mCompany company id
     * @param mUserId user id
     */
    public SetUserLocationAPI(Context mContext, HashMap<String, String> mData, String mCompany, String mUserId) {
        this.mCompany = mCompany;
        this.mUserId = mUserId;
        this.mData = mData;
        this.mContext = mContext;

    }

    @Override
    protected Object doInBackground(Object... params) {

        JSONObject main = null;

        // Always sent as an array; with the map copied in it holds one object, for example
        // [{"lat":"1.2"}].
        JSONArray company = new JSONArray();

        try {
            main = new JSONObject();
            // Every value is stored as a string property. An empty map gives [{}].
            for (String key : mData.keySet()) {
                main.put(key, mData.get(key));
            }
            company.put(main);

        } catch (Exception e) {

        }

        HashMap<String, String> postDataParams = new HashMap<String, String>();
        postDataParams.put("user_id", mUserId);
        postDataParams.put("com_ename", mCompany);
        postDataParams.put("data", company.toString());
        postDataParams.put("language", LangUtils.getSysLangString(mContext));

        JSONObject jsonResponse = ApiUtils.makeHttpRequest(ApiUtils.SETUserLocation, "POST", postDataParams);

        // A null response becomes "", so onPostExecute never receives null from this task.
        if (jsonResponse != null)
            return jsonResponse;
        else
            return "";
    }

    @Override
    protected void onPostExecute(Object apiResult) {
        // "" is not null and is not the timeout message, so it reaches new JSONObject, which
        // throws, and the exception is printed.
        if (apiResult != null) {
            if (!apiResult.toString().equals("超時")) {
                try {
                    JSONObject response = new JSONObject(apiResult.toString());
                    // The value is read only to confirm that status_code exists; it is not used.
                    response.getInt("status_code");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                DebugUtil.d("SetUserLocationAPI error");
            }
        } else {
            DebugUtil.d("SetUserLocationAPI result error");
        }
    }
}

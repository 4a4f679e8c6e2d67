/*
 * Turns a latitude and longitude into an address on a background thread and hands the parts to the
 * calling screen. onPreExecute shows a spinner only when no callback was given. doInBackground
 * sends the coordinates and the system language as GET parameters through
 * ApiUtils.makeHttpRequest. onPostExecute reads the first result's formatted address and, when the
 * reply's "TW" flag is true, also splits its components into city, suburb, country and postal
 * code. It then passes them to AddCustomerActivity or AddDispatchActivity via SetAddress, or to
 * the MapInterface.get callback, before closing the spinner.
 */
package com.norvavo.salesking.api;

import android.app.Activity;
import android.os.AsyncTask;

import com.norvavo.salesking.R;
import com.norvavo.salesking.activity.AddCustomerActivity;
import com.norvavo.salesking.activity.AddDispatchActivity;
import com.norvavo.salesking.activity.MainActivity;
import com.norvavo.salesking.api.Interface.MapInterface;
import com.norvavo.salesking.dialog.DialogProgress;
import com.norvavo.salesking.utils.ApiUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.LangUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetNorvavoMapAPI extends AsyncTask<Object, Object, Object> {
    private final Activity mActivity;
    /**
     * Joined as "lat,lng" with Java's default double formatting, so 25.03 and 121.56 are sent as
     * "25.03,121.56".
     */
    private final double mLat, mLng;
    /**
     * May be null; a null callback is what makes onPreExecute show the locating spinner.
     */
    private final MapInterface.get mInterface;
    private DialogProgress dialogProgress;
    private boolean isMainActivity = false;

    public GetNorvavoMapAPI(Activity mActivity, double lat, double lng, MapInterface.get get) {
        this.mLat = lat;
        this.mLng = lng;
        this.mActivity = mActivity;
        this.mInterface = get;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        if (mActivity != null) {
            if (mActivity instanceof MainActivity)
                isMainActivity = true;
            // Callers that pass a callback get no dialog, so dialogProgress stays null and
            // dismissProgress does nothing for them.
            if (mInterface == null) {
                dialogProgress = new DialogProgress(mActivity, DialogProgress.SPINNER);
                dialogProgress.setProgressMsg(mActivity.getString(R.string.locating));
                dialogProgress.setProgressShowing(true);
            }
        }
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        HashMap<String, String> params = new HashMap<String, String>();
        String paramsString = mLat + "," + mLng;

        params.put("latlng", paramsString);

        // 取得語言
        String lang = LangUtils.getSysLangString(mActivity);
        // The language code comes from the device locale, not from any app setting.
        params.put("language", lang);

        // A null reply is passed through, and onPostExecute then only logs "result error" and
        // closes the spinner.
        JSONObject rtnJson = ApiUtils.makeHttpRequest("http://maps.geoservice.example/", "GET", params);
        if (rtnJson != null) {
            return rtnJson;
        } else {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        if (result != null) {
            // result is the JSONObject from doInBackground, so its JSON text is checked against
            // the empty string and the timeout sentinel before parsing.
            if (!result.toString().equals("")) {
                if (!result.toString().equals("超時")) {
                    boolean isTW = false;
                    String status_code = "";
                    try {
                        // "status", "TW" and "results" are required keys; if any is missing, the
                        // JSONException is caught below and no address is delivered to any
                        // receiver.
                        JSONObject json = new JSONObject(result.toString());
                        status_code = json.getString("status");
                        isTW = json.getBoolean("TW");

                        JSONArray jsonArr = json.getJSONArray("results");
                        // Every part starts as "", so a status other than OK or an empty results
                        // array still delivers empty strings to the receiver.
                        String Address = "", Country = "", ZipCode = "", City = "", Suburb = "";
                        if (status_code.trim().equals("OK")) {
                            if (isTW) {
                                try {
                                    if (jsonArr.length() > 0) {
                                        JSONObject Obj = jsonArr.getJSONObject(0);
                                        Address = Obj.getString("formatted_address");
                                        JSONArray addrComObj = Obj.getJSONArray("address_components");
                                        for (int i = 0; i < addrComObj.length(); i++) {
                                            JSONObject addrObj = addrComObj.getJSONObject(i);
                                            // The types array is turned into its JSON text and
                                            // matched by substring; a component typed
                                            // ["postal_code"] matches the postal code branch.
                                            // Because of the if/else order, a component carrying
                                            // several types fills only the first matching field,
                                            // and a later component of the same type overwrites an
                                            // earlier one.
                                            String type = String.valueOf(addrObj.getJSONArray("types"));
                                            if (type.contains("administrative_area_level_1"))        //縣市
                                                City = addrObj.getString("long_name");
                                            else if (type.contains("administrative_area_level_3"))    //鄉鎮
                                                Suburb = addrObj.getString("long_name");
                                            else if (type.contains("country"))       // 國家
                                                Country = addrObj.getString("long_name");
                                            else if (type.contains("postal_code"))   // 郵遞區號
                                                ZipCode = addrObj.getString("long_name");
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // Outside the TW case only the first result's formatted address is
                                // used; country, zip code, city and suburb stay "".
                                try {
                                    if (jsonArr.length() > 0) {
                                        JSONObject Obj = jsonArr.getJSONObject(0);
                                        Address = Obj.getString("formatted_address");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        DebugUtil.d("GetNorvavoMapAPI status_code " + status_code);
                        // The host activity's type decides the receiver; any other host gets the
                        // address string through mInterface.
                        if (mActivity instanceof AddCustomerActivity)
                            ((AddCustomerActivity) mActivity).SetAddress(isTW, Address, Country, ZipCode, City, Suburb);
                        else if (mActivity instanceof AddDispatchActivity)
                            ((AddDispatchActivity) mActivity).SetAddress(isTW, Address, Country, ZipCode, City, Suburb);
                        else
                            mInterface.get(Address);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    DebugUtil.d("GetNorvavoMapAPI error");
                }
            } else {
                DebugUtil.d("GetNorvavoMapAPI zip error");
            }
        } else {
            DebugUtil.d("GetNorvavoMapAPI result error");
        }
        // Reached on every branch, including the logged error paths, so the spinner is closed
        // whether or not an address was found.
        dismissProgress();
    }

    @Override
    protected void onCancelled() {
        // When the task is cancelled, onPostExecute does not run, so the dialog reference is only
        // cleared here.
        dialogProgress = null;
    }

    /**
     * Exceptions from dismiss are swallowed, and the finally block clears the field in every path,
     * so later calls do nothing.
     */
    private void dismissProgress() {
        try {
            if (dialogProgress != null) {
                if (dialogProgress.isShowing()) {
                    dialogProgress.dismiss();
                    dialogProgress = null;
                }
            }
        } catch (Exception ignored) {
        } finally {
            dialogProgress = null;
        }
    }
}

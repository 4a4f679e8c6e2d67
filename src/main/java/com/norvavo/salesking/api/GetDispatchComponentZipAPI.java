/*
 * Downloads the zipped component catalogue for a company and user behind a spinner dialog. It
 * stores the catalogue with JsonParser and reloads the component lists that other screens keep in
 * static fields. The worker thread only fetches the data. onPostExecute separates a null result,
 * an empty string, the timeout text and a JSON payload, and tells the user the outcome in a
 * dialog. dismissProgress closes the dialog on every path through onPostExecute.
 */
package com.norvavo.salesking.api;

import android.content.Context;
import android.os.AsyncTask;

import com.norvavo.salesking.R;
import com.norvavo.salesking.activity.GetInventoryActivity;
import com.norvavo.salesking.api.SyncData.JsonParser;
import com.norvavo.salesking.database.table.component;
import com.norvavo.salesking.dialog.DialogProgress;
import com.norvavo.salesking.fragment.dispatch.Fragment_DispatchContent;
import com.norvavo.salesking.utils.ApiUtils;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.LogUtils;

import java.util.HashMap;

import org.json.JSONObject;
import org.litepal.crud.DataSupport;

public class GetDispatchComponentZipAPI extends AsyncTask<Void, Void, Object> {

    private Context mContext;
    private DialogProgress dialogProgress;
    private final String mCompany;
    private final String mUserId;

    public GetDispatchComponentZipAPI(Context context, String company, String userId) {
        this.mContext = context;
        this.mCompany = company;
        this.mUserId = userId;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialogProgress = new DialogProgress(mContext, DialogProgress.SPINNER);
        dialogProgress.setProgressMsg(mContext.getString(R.string.notify_msg_data_downloading));
        dialogProgress.setProgressShowing(true);
    }

    @Override
    protected Object doInBackground(Void... params) {
        HashMap<String, String> params1 = new HashMap<>();
        params1.put("com_ename", mCompany);
        params1.put("user_id", mUserId);
        // onPostExecute casts this result to String before building JSON from it.
        Object json = ApiUtils.makeGetZip(ApiUtils.GET_DISPATCH_COMPONENTZIP, "POST", params1, ApiUtils.COMPONENTZIP);

        if(json != null){
            return json;
        }else{
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object object) {
        if (object != null) {
            // An empty result goes to the zip-error dialog in the else branch below.
            if (!object.toString().equals("")) {

                if (!object.toString().equals("超時")) {
                    JsonParser jsonParser = new JsonParser();
                    try {
                        // The cast and the parse sit inside a catch of any Exception. A non-String
                        // result, malformed JSON or a parser failure all end in a dialog that
                        // shows the exception text.
                        JSONObject json = new JSONObject((String) object);
                        int status = json.getInt("status_code");
                        if (status == 0) { //正常載入
                            // The success dialog is shown before the data is parsed, so if parsing
                            // throws, the error dialog follows it.
                            AppUtils.SystemDialog(mContext, mContext.getResources().getString(R.string.notify), "更新成功", "", null, mContext.getResources().getString(R.string.public_confirm), null);
                            jsonParser.parserDispatchComponentList(mContext, (String) object);
                            // The static list in Fragment_DispatchContent is reloaded with rows
                            // whose component_is_del is 0, so deleted components drop out.
                            Fragment_DispatchContent.componentList = DataSupport.where(" component_is_del = 0 ").find(component.class);
                            // GetInventoryActivity gets the same query in its own static list and
                            // then rebuilds its component names. Other callers only get the
                            // fragment list refreshed.
                            if(mContext instanceof GetInventoryActivity){
                                GetInventoryActivity.componentList = DataSupport.where(" component_is_del = 0 ").find(component.class);
                                ((GetInventoryActivity) mContext).loadComponentName();
                            }
                        } else {
                            AppUtils.SystemDialog(mContext, mContext.getResources().getString(R.string.notify), "更新失敗", "", null, mContext.getResources().getString(R.string.public_confirm), null);
                            LogUtils.OTHERLog(DateUtils.getDateTime(), "GetDispatchComponentZipAPI error code = " + status);
                        }
                    } catch (Exception e) {
                        AppUtils.SystemDialog(mContext, mContext.getResources().getString(R.string.notify), "更新異常 :" + e.toString(), "", null, mContext.getResources().getString(R.string.public_confirm), null);
                        e.printStackTrace();
                        LogUtils.OTHERLog(DateUtils.getDateTime(), "Json Exception = " + e.toString());
                    }
                    dismissProgress();
                } else {
                    dismissProgress();
                    AppUtils.SystemDialog(mContext, mContext.getResources().getString(R.string.notify), mContext.getString(R.string.notify_msg_connect_timeout), "", null, mContext.getResources().getString(R.string.public_confirm), null);

                }
            } else {
                dismissProgress();
                AppUtils.SystemDialog(mContext, mContext.getResources().getString(R.string.notify), mContext.getString(R.string.notify_msg_api_zip_error), "", null, mContext.getResources().getString(R.string.public_confirm), null);
                DebugUtil.d(mContext.getString(R.string.notify_msg_api_zip_error) + ApiUtils.GETOrderZIP);
            }
        } else {
            dismissProgress();
            AppUtils.SystemDialog(mContext, mContext.getResources().getString(R.string.notify), mContext.getString(R.string.notify_msg_api_json_error), "", null, mContext.getResources().getString(R.string.public_confirm), null);
            DebugUtil.d(mContext.getString(R.string.notify_msg_api_json_error) + ApiUtils.GETOrderZIP);
        }
    }

    @Override
    protected void onCancelled() {
        dialogProgress = null;
    }

    /**
     * Any error while dismissing is logged, and the finally block clears the field either way, so
     * later calls do nothing.
     */
    private void dismissProgress() {
        try {
            if (dialogProgress != null && dialogProgress.isShowing()) {
                dialogProgress.dismiss();
                dialogProgress = null;
            }
        } catch (Exception e) {
            DebugUtil.d("GetDispatchComponentZipAPI dismissProgress error = " + e.toString());
        } finally {
            dialogProgress = null;
        }
    }

}

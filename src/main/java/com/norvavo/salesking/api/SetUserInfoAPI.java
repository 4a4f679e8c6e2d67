/*
 * Saves a user's announcement and task push-notification settings on the server, showing a loading
 * spinner unless launched from MainActivity. doInBackground posts both settings with company, user
 * and language through ApiUtils.makeHttpRequest. onPostExecute logs non-zero status codes and
 * calls dismissProgress on every path. Because dismissProgress nulls the dialog, repeated calls
 * are harmless.
 */
package com.norvavo.salesking.api;

import android.app.Activity;
import android.os.AsyncTask;

import com.norvavo.salesking.R;
import com.norvavo.salesking.activity.MainActivity;
import com.norvavo.salesking.dialog.DialogProgress;
import com.norvavo.salesking.sendmail.SendMail;
import com.norvavo.salesking.utils.ApiUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.LangUtils;
import com.norvavo.salesking.utils.LogUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SetUserInfoAPI extends AsyncTask<Object,Object,Object> {

	private final String mCompany;
	private final String mUserId;
	/**
	 * Sent as decimal strings, for example 1 becomes "1", in the user_get_ann_push and
	 * user_get_task_push fields.
	 */
	private final int mUser_get_ann_push, mUser_get_task_push;
	private final Activity mActivity;
	private DialogProgress dialogProgress;
	private SendMail mail;
	private boolean isMainActivity = false;

	/**
	 * Constructor of SetUserInfoAPI
	 * 
	 * @param activity
	 *            current activity
	 * @param mCompany
	 *            company id
	 * @param mUserId
	 *            user id
	 * @param mUser_get_ann_push
	 *            announcement push setting
	 * @param mUser_get_task_push
	 *            task push setting
	 */
	public SetUserInfoAPI(Activity activity, String mCompany, String mUserId, int mUser_get_ann_push,
			int mUser_get_task_push) {
		this.mCompany = mCompany;
		this.mUserId = mUserId;
		this.mActivity = activity;
		this.mUser_get_ann_push = mUser_get_ann_push;
		this.mUser_get_task_push = mUser_get_task_push;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		dialogProgress = new DialogProgress(mActivity, DialogProgress.SPINNER);
		dialogProgress.setProgressMsg(mActivity.getString(R.string.Alert_Message_Loading));

		// From MainActivity the dialog is created but never shown, so dismissProgress later finds
		// it not showing and only clears the reference.
		if (mActivity instanceof MainActivity)
			isMainActivity = true;
		else
			dialogProgress.setProgressShowing(true);

		mail = new SendMail(mActivity);
	}

	@Override
	protected Object doInBackground(Object... params) {
		HashMap<String, String> postDataParams = new HashMap<String, String>();
		postDataParams.put("com_ename", mCompany);
		postDataParams.put("user_id", mUserId);
		postDataParams.put("user_get_ann_push", String.valueOf(mUser_get_ann_push));
		postDataParams.put("user_get_task_push", String.valueOf(mUser_get_task_push));
		postDataParams.put("language", LangUtils.getSysLangString(mActivity));

		JSONObject jsonResponse = ApiUtils.makeHttpRequest(ApiUtils.SETUSERINFO, "POST", postDataParams);

		if (jsonResponse != null)
			return jsonResponse;
		else
			return null;
	}

	@Override
	protected void onPostExecute(Object apiResult) {
		if (apiResult != null) {
			if (!apiResult.toString().equals("")) {
				// The result text is checked for null, empty and the timeout message before any
				// JSON parsing is tried.
				if (!apiResult.toString().equals("超時")) {
					try {
						JSONObject response = new JSONObject(apiResult.toString());
						int status_code = response.getInt("status_code");
						String status_msg = response.getString("status_msg");
						DebugUtil.d("SetUserInfoAPI status_msg = " + status_code + status_msg);
						// Only the numeric code is logged on failure; status_msg goes to the debug
						// log above.
						if (status_code != 0) {
							String datetime = DateUtils.getDateTime();
							LogUtils.OTHERLog(datetime, "SetUserInfoAPI error code = " + status_code);
						}
						dismissProgress();
					} catch (JSONException e) {
						e.printStackTrace();
						String datetime = DateUtils.getDateTime();
						LogUtils.OTHERLog(datetime, "SetUserInfoAPI Json Exception = " + e.toString());
						dismissProgress();
					}
					// This runs after the try or catch has already dismissed the dialog; the first
					// call nulled the field, so this one does nothing.
					dismissProgress();
				} else {
					dismissProgress();
					DebugUtil.d("SetUserInfoAPI error");
				}
			} else {
				dismissProgress();
				DebugUtil.d("SetUserInfoAPI zip error");
			}
		} else {
			dismissProgress();
			DebugUtil.d("SetUserInfoAPI result error");
		}
	}

	@Override
	protected void onCancelled() {
		// Cancellation drops the reference without dismissing a dialog that may be showing.
		dialogProgress = null;
	}

	/**
	 * Dismisses the dialog only if it exists and is showing. Any exception from dismiss is
	 * ignored, and the finally block clears the field on every path.
	 */
	private void dismissProgress() {
		try {
			if (dialogProgress != null && dialogProgress.isShowing()) {
				dialogProgress.dismiss();
				dialogProgress = null;
			}
		} catch (Exception e) {

		} finally {
			dialogProgress = null;
		}
	}

}

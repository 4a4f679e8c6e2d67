package com.norvavo.salesking.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user ("user_info"): user_id, user_name, com_cname, com_ename, account,
 * user_edited_date, the password (Base64, "pwd") and the last device attestation (JWS).
 */
public class UserInfo {
    private final SharedPreferences sp;

    public UserInfo(Context context) {
        sp = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
    }

    public void setUserInfo(String userId, String userName, String comCname, String comEname,
                            String account, String editedDate) {
        // All six fields go in one apply; "pwd" is left untouched.
        sp.edit().putString("user_id", userId).putString("user_name", userName)
                .putString("com_cname", comCname).putString("com_ename", comEname)
                .putString("account", account).putString("user_edited_date", editedDate).apply();
    }

    public void setUserInfo(String userId, String userName, String comCname, String comEname,
                            String account, String editedDate, String pwd) {
        // The six fields are stored first, then the password in a second apply.
        setUserInfo(userId, userName, comCname, comEname, account, editedDate);
        sp.edit().putString("pwd", pwd).apply();
    }

    /** The stored value, or null when the key was never written. */
    public String getUserInfo(String key) {
        return sp.getString(key, null);
    }

    /** True once a login has stored the user id and company. */
    public boolean checkUserInfo() {
        // contains checks only that the keys are present, so a stored empty string still counts.
        return sp.contains("user_id") && sp.contains("com_ename");
    }

    /** Keeps the SafetyNet attestation result (a JWS). */
    public void setDeviceInfo(String jws) {
        // The key is "devices_info"; getDevicesInfo reads it back.
        sp.edit().putString("devices_info", jws).apply();
    }

    public String getDevicesInfo() {
        // null until an attestation has been stored.
        return sp.getString("devices_info", null);
    }
}

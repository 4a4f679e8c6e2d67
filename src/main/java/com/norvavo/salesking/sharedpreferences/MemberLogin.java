package com.norvavo.salesking.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The login form and state ("member_login"): com_ename, account, pwd, the remember-me choice,
 * whether the user is logged in ("login") and whether the app runs for the first time.
 */
public class MemberLogin {
    private final SharedPreferences sp;

    public MemberLogin(Context context) {
        sp = context.getSharedPreferences("member_login", Context.MODE_PRIVATE);
    }

    public void setMemberLogin(String comEname, String account, String pwd, boolean remember) {
        // All four values go in one apply, so a reader never sees the company from one login with
        // the account from another.
        sp.edit().putString("com_ename", comEname).putString("account", account)
                .putString("pwd", pwd).putBoolean("remember", remember).apply();
    }

    /** The stored value, or null when the key was never written. */
    public String getMemberLogin(String key) {
        return sp.getString(key, null);
    }

    public boolean getLoginRemeber() {
        // false when the choice was never stored.
        return sp.getBoolean("remember", false);
    }

    public void setLogin(boolean login) {
        sp.edit().putBoolean("login", login).apply();
    }

    public boolean getIsLogin() {
        // false until setLogin(true) has been stored.
        return sp.getBoolean("login", false);
    }

    /** True only the first time it is asked (the guide is then shown); later calls give false. */
    public boolean getFirstUse() {
        // The default is true, so a fresh install or cleared app data reports first use.
        boolean first = sp.getBoolean("first_use", true);
        if (first) {
            // The flag is reset in the same call that reports it, so only the first caller ever
            // gets true.
            sp.edit().putBoolean("first_use", false).apply();
        }
        return first;
    }
}

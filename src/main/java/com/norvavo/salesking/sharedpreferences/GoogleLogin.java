/*
 * Records a Google sign-in in the private "google_login" preferences file, and reads nothing back.
 */
package com.norvavo.salesking.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

/** The remembered Google sign-in ("google_login"): company, Google e-mail and id. */
public class GoogleLogin {
    private final SharedPreferences sp;

    public GoogleLogin(Context context) {
        sp = context.getSharedPreferences("google_login", Context.MODE_PRIVATE);
    }

    /**
     * All four values go through one editor and one apply, so they are written together rather
     * than one by one.
     */
    public void setLogin(String comEname, String googleEmail, String googleId, boolean remember) {
        sp.edit().putString("com_ename", comEname).putString("google_email", googleEmail)
                .putString("google_id", googleId).putBoolean("remember", remember).apply();
    }
}

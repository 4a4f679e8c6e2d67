/*
 * Keeps one push registration token under the key "token" in the private "Token" file.
 */
package com.norvavo.salesking.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

/** The push (FCM) registration token ("Token"). */
public class Token {
    private final SharedPreferences sp;

    public Token(Context context) {
        sp = context.getSharedPreferences("Token", Context.MODE_PRIVATE);
    }

    /**
     * Null until setToken has run once.
     */
    public String getToken() {
        return sp.getString("token", null);
    }

    public void setToken(String token) {
        sp.edit().putString("token", token).apply();
    }
}

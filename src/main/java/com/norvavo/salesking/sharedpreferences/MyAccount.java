/*
 * Keeps the company's plan deadline, name and link in the private "MyAccount" file, all written at
 * once by setMyAccount.
 */
package com.norvavo.salesking.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

/** The company's plan ("MyAccount"): ComlvlDeadline, ComlvlName, ComlvlUrl. */
public class MyAccount {
    private final SharedPreferences sp;

    public MyAccount(Context context) {
        sp = context.getSharedPreferences("MyAccount", Context.MODE_PRIVATE);
    }

    public void setMyAccount(String deadline, String name, String url) {
        sp.edit().putString("ComlvlDeadline", deadline).putString("ComlvlName", name)
                .putString("ComlvlUrl", url).apply();
    }

    /**
     * A missing key reads as an empty string rather than null, so callers get text they can show
     * without a null check.
     */
    public String getSpMyAccount(String key) {
        return sp.getString(key, "");
    }
}

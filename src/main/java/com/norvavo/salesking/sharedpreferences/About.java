/*
 * Wraps the "About" preferences file, holding three texts written together and read back by key.
 */
package com.norvavo.salesking.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

/** The About texts from the server ("About"): SoftwareInfo, Privacy, ServiceProv. */
public class About {
    private final SharedPreferences sp;

    public About(Context context) {
        sp = context.getSharedPreferences("About", Context.MODE_PRIVATE);
    }

    public void setAbout(String softwareInfo, String privacy, String serviceProv) {
        // apply() writes to disk in the background, while later reads in the process already see
        // the new values.
        sp.edit().putString("SoftwareInfo", softwareInfo).putString("Privacy", privacy)
                .putString("ServiceProv", serviceProv).apply();
    }

    public String getAbout(String key) {
        // A key that was never written reads as "".
        return sp.getString(key, "");
    }
}

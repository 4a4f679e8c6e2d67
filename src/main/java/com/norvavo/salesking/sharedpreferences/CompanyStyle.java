package com.norvavo.salesking.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * The company's look ("Style"): one colour string per key of com_style_color (background,
 * font_color_header, ...), the logo address, and the NowCountry flag.
 */
public class CompanyStyle {
    /**
     * Every value is a string; the type comment lists the keys the app reads.
     */
    private final SharedPreferences sp;

    public CompanyStyle(Context context) {
        sp = context.getSharedPreferences("Style", Context.MODE_PRIVATE);
    }

    /** Stores every key of the com_style_color JSON object under its own name. */
    public void setStyle(String json) {
        try {
            // A malformed string throws here, before any edit starts, so nothing is stored.
            JSONObject colors = new JSONObject(json);
            SharedPreferences.Editor editor = sp.edit();
            Iterator<String> keys = colors.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // getString also turns numbers and booleans into text. Keys missing from this JSON
                // keep their earlier values.
                editor.putString(key, colors.getString(key));
            }
            // One apply for all keys, so readers see either none or all of the new colours.
            editor.apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setStyle(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void setStyleLogo(String url) {
        sp.edit().putString("com_style_logo", url).apply();
    }

    /** The stored value, or null when it was never written. */
    public String getStyle(String key) {
        return sp.getString(key, null);
    }
}

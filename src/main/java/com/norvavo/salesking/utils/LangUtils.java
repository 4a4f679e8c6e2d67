package com.norvavo.salesking.utils;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/**
 * The device language as the app and its server name it. Codes: 0 zh_TW, 1 zh_CN, 2 en_US,
 * 3 ms_MY, 4 vi_VN, 5 ja; any other language counts as English.
 */
public class LangUtils {
    /**
     * Index by the getSysLang code; changing the order means changing both.
     */
    private static final String[] NAMES = {"zh_TW", "zh_CN", "en_US", "ms_MY", "vi_VN", "ja"};

    public static int getSysLang(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        // Only the language part decides, except for Chinese, where region or script also counts.
        switch (locale.getLanguage()) {
            case "zh":
                String country = locale.getCountry();
                // Taiwan, Hong Kong, Macau or the Hant script give 0; any other Chinese, including
                // no region at all, gives 1.
                return "TW".equals(country) || "HK".equals(country) || "MO".equals(country)
                        || "Hant".equals(locale.getScript()) ? 0 : 1;
            case "ms":
                return 3;
            case "vi":
                return 4;
            case "ja":
                return 5;
            default:
                return 2;
        }
    }

    /** The language name sent to the server, such as "zh_TW" or "en_US". */
    public static String getSysLangString(Context context) {
        // Always one of the six names, because getSysLang never returns a code outside 0 to 5.
        return NAMES[getSysLang(context)];
    }

    /**
     * The title of one dashboard entry (group, such as "com_task_switch") in the device language,
     * from the com_dashBoard JSON; empty when it has none.
     */
    public static String getLangText(Context context, String dashboardJson, String group) throws JSONException {
        // Throws JSONException when dashboardJson is not a JSON object; a missing group gives "".
        JSONObject entry = new JSONObject(dashboardJson).optJSONObject(group);
        // Example: "title_zh_TW". A missing title for the language also gives "", with no fallback
        // to English.
        return entry == null ? "" : entry.optString("title_" + getSysLangString(context));
    }
}

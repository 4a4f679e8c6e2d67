/*
 * Stores integer upload flags by key in the private "Upload" preferences file, and reads 0 for any
 * flag that was never set.
 */
package com.norvavo.salesking.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

/** Upload state flags ("Upload"): AutoUpload, ManuallyUpload, isAutoUpload, uploadNewTask. */
public class UploadInfo {
    private final SharedPreferences sp;

    public UploadInfo(Context context) {
        sp = context.getSharedPreferences("Upload", Context.MODE_PRIVATE);
    }

    public int getUpload(String key) {
        return sp.getInt(key, 0);
    }

    public void setUpload(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    /**
     * The same write as setUpload: the key passed in decides where the value goes, because the
     * method name does not fix one.
     */
    public void setUploadNewTask(String key, int value) {
        setUpload(key, value);
    }
}

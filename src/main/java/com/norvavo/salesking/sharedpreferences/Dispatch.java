/*
 * Keeps the state of one dispatch order in the private "dispatch" preferences file. Each public
 * method works on one fixed key through the private get and put helpers or a remove, so every
 * value is a string that reads back null until it is written or after its clear method removes it.
 */
package com.norvavo.salesking.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The dispatch order being worked ("dispatch"): its id, the component-use and survey-answer ids
 * waiting to sync, the arrival punch, and the JSON arrays of its photos by kind.
 */
public class Dispatch {
    private final SharedPreferences sp;

    public Dispatch(Context context) {
        // MODE_PRIVATE keeps the file to this app, and instances built from any Context in the
        // process share the same named file, so a value set through one instance is seen by the
        // others.
        sp = context.getSharedPreferences("dispatch", Context.MODE_PRIVATE);
    }

    /**
     * Null stands for "not set", so a caller can't tell a key that was never written from one that
     * was removed.
     */
    private String get(String key) {
        return sp.getString(key, null);
    }

    /**
     * apply() updates the in-memory values at once and writes to disk in the background, so a get
     * right after a put already sees the new value.
     */
    private void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public String getDispatch() { return get("dispatch_id"); }

    public void setDispatch(String dispatchId) { put("dispatch_id", dispatchId); }

    /**
     * Removing the key rather than storing an empty string makes getDispatch return null again,
     * the same as before any dispatch was set.
     */
    public void clearDispatch() { sp.edit().remove("dispatch_id").apply(); }

    public String getComponentUseIds() { return get("component_use_ids"); }

    public void setComponentUseIds(String ids) { put("component_use_ids", ids); }

    public void clearComponentUseIds() { sp.edit().remove("component_use_ids").apply(); }

    public String getAppointmentSurvAnsIds() { return get("appointment_surv_ans_ids"); }

    public void setAppointmentSurvAnsIds(String ids) { put("appointment_surv_ans_ids", ids); }

    public String getDispatchPunch() { return get("dispatch_punch"); }

    public void setDispatchPunch(String punch) { put("dispatch_punch", punch); }

    public void clearDispatchPunch() { sp.edit().remove("dispatch_punch").apply(); }

    /**
     * The image setters store the JSON array text as given; nothing here parses it, so malformed
     * text is kept and returned unchanged.
     */
    public String getDispatchEnvironmentImg() { return get("environment_img"); }

    public void setDispatchEnvironmentImg(String json) { put("environment_img", json); }

    public String getDispatchMachineOldImg() { return get("machine_old_img"); }

    public void setDispatchMachineOldImg(String json) { put("machine_old_img", json); }

    public String getDispatchMachineNewImg() { return get("machine_new_img"); }

    public void setDispatchMachineNewImg(String json) { put("machine_new_img", json); }

    public String getDispatchComponentUseOldImg() { return get("component_use_old_img"); }

    public void setDispatchComponentUseOldImg(String json) { put("component_use_old_img", json); }

    public String getDispatchComponentUseNewImg() { return get("component_use_new_img"); }

    public void setDispatchComponentUseNewImg(String json) { put("component_use_new_img", json); }
}

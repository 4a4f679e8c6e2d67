package com.norvavo.salesking.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.norvavo.salesking.application.SysApplication;

/**
 * The answers typed into the open survey, kept by option id in the "SURVEYFORM" preferences
 * (the same way FormUtil keeps the task form). An absent answer reads as "null".
 */
public class SurveyUtil {
    private static final String SP_SURVEYFORM = "SURVEYFORM";
    private static SharedPreferences spSurveyForm;

    public SurveyUtil(Activity activity) {
        // Every instance replaces the one shared preferences object that the static methods use.
        spSurveyForm = activity.getSharedPreferences(SP_SURVEYFORM, Context.MODE_PRIVATE);
    }

    private static SharedPreferences sp() {
        // Without a prior instance, this falls back to the application context.
        if (spSurveyForm == null) {
            spSurveyForm = SysApplication.getAppContext().getSharedPreferences(SP_SURVEYFORM, Context.MODE_PRIVATE);
        }
        return spSurveyForm;
    }

    public static void setSurveyForm(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static String getSurveyForm(String key) {
        // Missing keys give the text "null", not null, so callers compare with that text.
        return sp().getString(key, "null");
    }
}

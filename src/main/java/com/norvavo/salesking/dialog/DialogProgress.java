/*
 * A progress dialog that is set up in its constructor as either a 0–100 horizontal bar or a
 * spinner, and that neither style lets the user cancel. The helpers map onto ProgressDialog calls,
 * and the show/hide toggle only acts when the visible state actually changes.
 */
package com.norvavo.salesking.dialog;

import android.app.ProgressDialog;
import android.content.Context;

public class DialogProgress extends ProgressDialog {
    public static final int HORIZONTAL = 1;
    public static final int SPINNER = 2;

    /**
     * ProgressType picks the style: HORIZONTAL gives a determinate bar with max 100, and SPINNER
     * gives an indeterminate spinner; any other value keeps ProgressDialog's defaults, including
     * cancelable.
     */
    public DialogProgress(Context context, int ProgressType) {
        super(context);
        if(ProgressType == HORIZONTAL){
            this.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            this.setIndeterminate(false);
            this.setMax(100);
            this.setCancelable(false);
        }else if(ProgressType == SPINNER){
            this.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            this.setCancelable(false);
        }
    }

    public void setProgressTitle(String title) {
        setTitle(title);
    }

    public void setProgressMsg(String msg) {
        setMessage(msg);
    }

    /**
     * Adds to the current progress rather than replacing it, e.g. progress 40 with value 10
     * becomes 50.
     */
    public void setProgressValue(int value) {
        incrementProgressBy(value);
    }

    /**
     * Guards on isShowing so repeated calls with the same flag neither show twice nor dismiss a
     * hidden dialog.
     */
    public void setProgressShowing(boolean obj) {
        if (obj) {
            if (!isShowing()) {
                show();
            }
        } else {
            if (isShowing()) {
                dismiss();
            }
        }
    }
}

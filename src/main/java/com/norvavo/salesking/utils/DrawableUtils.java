/*
 * Builds circular progress spinners that are already animating, for use as loading indicators. The
 * shorter overloads fall back to colorPrimary, a stroke width of 5 and a center radius of 30.
 */
package com.norvavo.salesking.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.norvavo.salesking.R;

public class DrawableUtils {

    public static Drawable progress(Context context) {
        return progress(context, R.color.colorPrimary, 5, 30);
    }

    public static Drawable progress(Context context, @ColorRes int color) {
        return progress(context, color, 5, 30);
    }

    /**
     * color is a resource id resolved through the context's resources. start() is called before
     * returning, so callers get a spinning drawable.
     */
    public static Drawable progress(Context context, @ColorRes int color, float strokeWidth, float centerRadius) {
        CircularProgressDrawable progress = new CircularProgressDrawable(context);
        progress.setStrokeWidth(strokeWidth);
        progress.setCenterRadius(centerRadius);
        progress.setColorSchemeColors(context.getResources().getColor(color));

        progress.start();
        return progress;
    }

}

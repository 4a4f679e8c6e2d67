package com.norvavo.salesking.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/** Bitmap helpers. */
public class ImageUtils {

    /**
     * A copy of src with text written in the bottom-left corner in the given colour and size,
     * with a dark shadow so it reads on any background. recycle frees src afterwards.
     */
    public static Bitmap markDate(Bitmap src, String text, int color, int textSize, boolean recycle) {
        // A mutable ARGB_8888 copy so Canvas can draw on it; src is only read.
        Bitmap result = src.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(textSize);
        paint.setShadowLayer(2, 1, 1, Color.BLACK);
        // Example: textSize 40 puts the text 20 px from the left edge, with its baseline 20 px
        // above the bottom.
        canvas.drawText(text, textSize / 2f, result.getHeight() - textSize / 2f, paint);
        // Recycled only after the copy, since src must stay readable until then.
        if (recycle) {
            src.recycle();
        }
        return result;
    }
}

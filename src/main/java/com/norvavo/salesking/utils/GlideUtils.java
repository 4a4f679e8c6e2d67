package com.norvavo.salesking.utils;

import android.content.Context;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.norvavo.salesking.R;

/** The Glide options the app loads images with: a "no image" placeholder while loading and on failure. */
public class GlideUtils {

    public static RequestOptions defaultOptions(Context context) {
        // Each call builds a new options object, so callers can change their copy without
        // affecting other loads.
        return new RequestOptions()
                .placeholder(R.drawable.vec_noimg_placeholder_large)
                .error(R.drawable.vec_noimg_placeholder_large)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    /** The default options, cropped to a square of 96 dp for list thumbnails. */
    public static RequestOptions thumbnailOptions(Context context) {
        // dp to pixels: at density 3.0 this is 288, giving a 288 by 288 square.
        int size = Math.round(96 * context.getResources().getDisplayMetrics().density);
        return defaultOptions(context).centerCrop().override(size, size);
    }
}

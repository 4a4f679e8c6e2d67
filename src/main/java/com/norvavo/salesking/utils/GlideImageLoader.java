/*
 * Adapts the image picker's ImageLoader callback to Glide, using the app's shared placeholder and
 * cache options.
 */
package com.norvavo.salesking.utils;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;

/** Draws the image picker's gallery images with Glide. */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // override(width, height) decodes the image at the size the picker asks for.
        // Glide.with(activity) ties the load to that activity's lifecycle.
        Glide.with(activity).load(path)
                .apply(GlideUtils.defaultOptions(activity).override(width, height))
                .into(imageView);
    }
}

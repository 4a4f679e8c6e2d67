package com.lzy.imagepicker.loader;

// Stand-in for the image picker's ImageLoader: the app supplies one (GlideImageLoader) to draw
// gallery images into the picker's views.

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}

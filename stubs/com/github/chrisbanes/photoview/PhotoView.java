package com.github.chrisbanes.photoview;

// Stand-in for PhotoView's zoomable image view: the project only inflates it from a layout and
// loads an image into it with Glide, so it is a plain ImageView.

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

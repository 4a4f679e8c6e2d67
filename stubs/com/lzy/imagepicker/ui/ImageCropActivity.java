package com.lzy.imagepicker.ui;

// Stand-in for the image picker's crop screen. The project never turns cropping on
// (ImagePicker.setCrop(false)), so this returns the picked image as it is.

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lzy.imagepicker.ImagePicker;

/**
 * Crops nothing: the selection goes back at once, unlike the library's crop screen, which lets the
 * user crop first.
 */
public class ImageCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent();
        intent.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, ImagePicker.getInstance().getSelectedImages());
        setResult(ImagePicker.RESULT_CODE_ITEMS, intent);
        finish();
    }
}

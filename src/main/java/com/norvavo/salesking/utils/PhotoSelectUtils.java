package com.norvavo.salesking.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

/** Tells the media store that a photo file was written or removed, so galleries show the change. */
public class PhotoSelectUtils {

    public static void refreshPhoto(Context context, File file) {
        // Runs the scan in the background with no callback; the call returns at once.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }
}

package com.norvavo.salesking;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;

import com.norvavo.salesking.activity.PhotoManagerActivity;
import com.norvavo.salesking.activity.PhotoSelectActivity;
import com.norvavo.salesking.utils.CameraUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

/** The phone's camera app as the photo screens use it, and the photo grid's check boxes. */
public final class Camera {

    private Camera() {
    }

    /** A phone camera app that answers ACTION_IMAGE_CAPTURE. */
    public static void install(Activity screen) {
        // Robolectric's package manager resolves no activity for the capture intent unless one is
        // registered, as here.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    /** Writes a small JPEG picture of this colour to the file, as a camera does. */
    public static File jpeg(File file, int color) throws IOException {
        // The capture file's folder may not exist yet, and FileOutputStream fails without it.
        file.getParentFile().mkdirs();
        // A solid fill lets each shot in a test carry its own colour.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Taps the screen's camera button; the camera app writes a picture at the capture file and returns RESULT_OK. */
    public static void shoot(Activity screen, View button, int color) throws IOException {
        install(screen);
        button.performClick();
        // Runs the click's handler so the capture intent has been started before it is read.
        Screens.idle(0);
        Intent capture = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The picture is written where CameraUtils says the capture goes, before the result is
        // delivered.
        jpeg(CameraUtils.getTakeImageFile(), color);
        // No data intent comes back, so only the written file carries the picture.
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, null);
    }

    /**
     * On the photo manager's first photo screen: shoots a picture of this colour, lets the manager
     * reopen the screen as after a capture, and ticks the new picture; returns the reopened screen.
     */
    public static PhotoSelectActivity shootAndTick(PhotoManagerActivity manager, int color) throws IOException {
        PhotoSelectActivity select = (PhotoSelectActivity) Screens.next(manager);
        shoot(select, select.findViewById(R.id.ivCamera), color);
        // Gives the screen's handling of the camera result time to run on the looper.
        Screens.idle(400);
        // Answers the manager as the photo screen does after a capture, so the manager starts a
        // fresh photo screen.
        shadowOf(manager).receiveResult(select.getIntent(), PhotoManagerActivity.RESULT_PHOTO_RESTART, new Intent());
        PhotoSelectActivity again = (PhotoSelectActivity) Screens.next(manager);
        Screens.idle(100);
        // The new picture is expected in the first cell.
        tick(again, 0);
        return again;
    }

    /** Lays the photo grid out and ticks the check box of the cell at this position. */
    public static void tick(Activity select, int position) {
        GridView grid = select.findViewById(R.id.gvPhotoView);
        // A grid that was never measured and laid out has no child views, so there would be no
        // cell to tick.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1600);
        // getChildAt counts from the first visible cell, so the position is made relative; a cell
        // that is not laid out gives null.
        View cell = grid.getChildAt(position - grid.getFirstVisiblePosition());
        ((CheckBox) cell.findViewById(R.id.imagepicker_grid_check)).performClick();
    }
}

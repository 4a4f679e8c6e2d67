package com.norvavo.salesking.dispatch;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;

import androidx.core.content.FileProvider;

import com.norvavo.salesking.R;
import com.norvavo.salesking.Screens;
import com.norvavo.salesking.activity.DispatchActivity;
import com.norvavo.salesking.activity.DispatchAlbumsPreviewActivity;
import com.norvavo.salesking.activity.PhotoManagerActivity;
import com.norvavo.salesking.activity.PhotoSelectActivity;
import com.norvavo.salesking.sharedpreferences.Dispatch;
import com.norvavo.salesking.utils.CameraUtils;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: an environment photo taken from the work order is kept for the dispatch and previewed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WorkOrderPhotoTest {

    @Test
    public void environmentPhotoIsKeptAndPreviewed() throws Exception {
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        java.lang.reflect.Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        DispatchActivity work = Field.openWorkOrder();

        work.findViewById(R.id.ivEnvPic).performClick();
        Screens.idle(0);
        PhotoManagerActivity manager = (PhotoManagerActivity) Screens.next(work);
        PhotoSelectActivity select = (PhotoSelectActivity) Screens.next(manager);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        shadowOf(select.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        select.findViewById(R.id.ivCamera).performClick();
        Intent capture = shadowOf(select).getNextStartedActivityForResult().intent;
        File shot = CameraUtils.getTakeImageFile();
        shot.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(shot)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(select).receiveResult(capture, Activity.RESULT_OK, null);
        Screens.idle(400);
        shadowOf(manager).receiveResult(select.getIntent(), PhotoManagerActivity.RESULT_PHOTO_RESTART, new Intent());
        PhotoSelectActivity again = (PhotoSelectActivity) Screens.next(manager);
        Screens.idle(100);
        GridView grid = again.findViewById(R.id.gvPhotoView);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1600);
        ((CheckBox) grid.getChildAt(0).findViewById(R.id.imagepicker_grid_check)).performClick();
        again.findViewById(R.id.llSelectCount).performClick();
        Screens.waitFor(() -> again.isFinishing() || (ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().getListView() != null), 10000);
        if (!again.isFinishing()) {   // a tag dialog: take the first tag
            AlertDialog tags = ShadowAlertDialog.getLatestAlertDialog();
            tags.getListView().post(() -> {
                tags.getListView().setItemChecked(0, true);
                tags.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            });
            Screens.waitFor(again::isFinishing, 10000);
        }

        JSONArray kept = new JSONArray(new Dispatch(work).getDispatchEnvironmentImg());
        assertEquals(1, kept.length());
        assertEquals("501", kept.getJSONObject(0).getString("dispatch_id"));
        String uri = kept.getJSONObject(0).getString("environment_img_uri");

        work.findViewById(R.id.ivPreviewEnvPic).performClick();
        Intent preview = shadowOf(work).getNextStartedActivity();
        assertEquals(DispatchAlbumsPreviewActivity.class.getName(), preview.getComponent().getClassName());
        @SuppressWarnings("unchecked") ArrayList<String> uris = (ArrayList<String>) preview.getSerializableExtra("uri");
        assertEquals(1, uris.size());
        assertEquals(uri, uris.get(0));
        Screens.launch(preview);
        Screens.idle(200);
    }
}

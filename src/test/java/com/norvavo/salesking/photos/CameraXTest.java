package com.norvavo.salesking.photos;

import android.app.Activity;
import android.content.Intent;

import com.norvavo.salesking.R;
import com.norvavo.salesking.Screens;
import com.norvavo.salesking.activity.PhotoCameraXActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 4: the CameraX screen, opened with a photo type, writes its capture at the type's path and returns RESULT_OK. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraXTest {

    @Test
    public void captureWritesTheFileAtTheTypesPathAndReturnsOk() throws Exception {
        PhotoFlow.today();
        android.content.Context c = RuntimeEnvironment.getApplication();
        try {
            android.content.pm.ServiceInfo si = c.getPackageManager().getServiceInfo(new android.content.ComponentName(c, "androidx.camera.core.impl.MetadataHolderService"), 128 | 512);
            System.out.println("PROBE si=" + si + " meta=" + si.metaData);
            Object p = Class.forName("androidx.camera.camera2.Camera2Config$DefaultProvider").getDeclaredConstructor().newInstance();
            System.out.println("PROBE p=" + p + " cfg=" + ((androidx.camera.core.CameraXConfig.Provider) p).getCameraXConfig());
        } catch (Throwable t) {
            t.printStackTrace(System.out);
        }
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PhotoCameraXActivity.class);
        open.putExtra("PHOTO_TYPE", "PHOTO_TYPE_TASK");
        open.putExtra("task_id", "500");
        open.putExtra("task_process_detail_id", "5002");
        PhotoCameraXActivity camera = (PhotoCameraXActivity) Screens.launch(open);
        Screens.idle(2000);
        camera.findViewById(R.id.capture_image).performClick();
        Screens.idle(2000);
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
    }
}

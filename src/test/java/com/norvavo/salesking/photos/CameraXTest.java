package com.norvavo.salesking.photos;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Size;
import android.net.Uri;

import androidx.camera.core.ImageCapture;

import com.norvavo.salesking.Camera;
import com.norvavo.salesking.Screens;
import com.norvavo.salesking.Session;
import com.norvavo.salesking.activity.PhotoCameraXActivity;
import com.norvavo.salesking.utils.CameraUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The CameraX screen, opened with a photo type, makes its file at the type's path; a capture fills it and the
 * screen returns RESULT_OK. CameraX binds to Robolectric's camera, which delivers no pictures, so the test does the
 * device's part of a capture: the stream to the file, the picture written, the save callback.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraXTest {

    /** The phone's back camera, as Robolectric's camera service reports it to CameraX. */
    static void backCamera() {
        // Each open() calls this, so it may run several times in one test. The camera is added
        // only while the service lists none, which keeps id "0" from being registered twice.
        CameraManager manager = RuntimeEnvironment.getApplication().getSystemService(CameraManager.class);
        try {
            if (manager.getCameraIdList().length > 0) {
                return;
            }
        } catch (Exception e) {
            // getCameraIdList declares a checked exception. It becomes an assertion failure so the
            // test stops, rather than going on with no camera.
            throw new AssertionError(e);
        }
        CameraCharacteristics c = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics s = Shadow.extract(c);
        Size size = new Size(640, 480), small = new Size(320, 240);
        s.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        s.set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES,
                new int[]{CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE});
        s.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED);
        s.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        s.set(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, 4f);
        // The active array matches the largest output size, 640x480.
        s.set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new Rect(0, 0, 640, 480));
        // the map takes the camera HAL's formats: BLOB (JPEG), IMPLEMENTATION_DEFINED (preview), YCbCr_420_888. A small
        // size too, as a phone's camera lists: CameraX keeps its provider for the whole JVM, and from its second bind on
        // it found no preview size in 640x480 alone; 320x240 fits under Robolectric's 470x320 display
        s.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(0x21, size).addOutputSize(0x22, size).addOutputSize(0x23, size)
                .addOutputSize(0x21, small).addOutputSize(0x22, small).addOutputSize(0x23, small).build());
        shadowOf(manager).addCamera("0", c);
    }

    /**
     * Extras come as key, value pairs. An odd count throws ArrayIndexOutOfBoundsException at
     * extras[i + 1].
     */
    static PhotoCameraXActivity open(String... extras) {
        backCamera();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PhotoCameraXActivity.class);
        for (int i = 0; i < extras.length; i += 2) {
            open.putExtra(extras[i], extras[i + 1]);
        }
        return (PhotoCameraXActivity) Screens.launch(open);
    }

    /**
     * takeImageFile is static, so it is read with get(null). It holds the file the screen made
     * when it opened.
     */
    static File target() throws Exception {
        Field f = PhotoCameraXActivity.class.getDeclaredField("takeImageFile");
        f.setAccessible(true);
        return (File) f.get(null);
    }

    /** What a bound capture does: opens a stream to the screen's file, writes the picture, reports it saved. */
    static void capture(PhotoCameraXActivity camera, File file) throws Exception {
        // The stream goes into the screen's own outputStream field, so the save callback finds it
        // as a bound capture would leave it.
        OutputStream out = camera.getContentResolver().openOutputStream(Uri.fromFile(file));
        Field stream = PhotoCameraXActivity.class.getDeclaredField("outputStream");
        stream.setAccessible(true);
        stream.set(camera, out);
        // The picture is first made as a JPEG in the cache, then copied byte for byte into the
        // screen's stream.
        File shot = Camera.jpeg(new File(camera.getCacheDir(), "frame.jpg"), Color.BLUE);
        out.write(Files.readAllBytes(shot.toPath()));
        // CaptureCallback is not public, so it is built through its constructor taking the screen.
        // onImageSaved gets null output results.
        Constructor<?> c = Class.forName("com.norvavo.salesking.activity.CaptureCallback").getDeclaredConstructor(PhotoCameraXActivity.class);
        c.setAccessible(true);
        ((ImageCapture.OnImageSavedCallback) c.newInstance(camera)).onImageSaved(null);
    }

    @Test
    public void captureWritesTheFileAtTheTypesPathAndReturnsOk() throws Exception {
        // Task 500 and detail 5002 are the single-shot step's ids from today's download.
        PhotoFlow.today();
        PhotoCameraXActivity camera = open("PHOTO_TYPE", "PHOTO_TYPE_TASK", "task_id", "500", "task_process_detail_id", "5002");
        File file = target();
        // The folder is DCIM/Salesking/<PHOTO_TYPE>/<task_id>/<task_process_detail_id>.
        assertTrue(file.getPath(), file.getParent().endsWith("DCIM/Salesking/PHOTO_TYPE_TASK/500/5002"));
        assertTrue(file.exists());

        capture(camera, file);
        // This gives the callback's work time to finish the screen before the result is read.
        Screens.idle(600);
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        assertEquals(file, CameraUtils.getTakeImageFile());
        // More than 100 bytes shows a whole JPEG was written, not just the empty file made on
        // open.
        assertTrue(file.length() > 100);
    }

    /** Dispatch photos (part rows and the other kinds) and visit-survey photos land in the folders their photo screen lists. */
    @Test
    public void dispatchAndVisitSurveyPhotosLandInTheirFolders() throws Exception {
        // Dispatch and survey types need only a login, not today's task download.
        Session.login();
        String[][] types = {
                {"PHOTO_TYPE_DISPATCH/501/2/component_use_new_img", "PHOTO_TYPE", "PHOTO_TYPE_DISPATCH", "dispatch_id", "501",
                        "DISTAPCH_IMG_TYPE", "component_use_new_img", "component_view_index", "2"},
                {"PHOTO_TYPE_DISPATCH/501/machine_old_img", "PHOTO_TYPE", "PHOTO_TYPE_DISPATCH", "dispatch_id", "501",
                        "DISTAPCH_IMG_TYPE", "machine_old_img"},
                {"PHOTO_TYPE_APPOINTMENT_SURVEY/501/3/7", "PHOTO_TYPE", "PHOTO_TYPE_APPOINTMENT_SURVEY", "dispatch_id", "501",
                        "surv_ans_id", "3", "surv_q_opts_id", "7"}};
        for (String[] type : types) {
            // type[0] is the expected folder. The rest are the key, value extras.
            PhotoCameraXActivity camera = open(java.util.Arrays.copyOfRange(type, 1, type.length));
            File file = target();
            assertTrue(file.getPath(), file.getParent().endsWith("DCIM/Salesking/" + type[0]));
            capture(camera, file);
            Screens.idle(600);
            assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
            assertTrue(file.length() > 100);
        }
    }
}

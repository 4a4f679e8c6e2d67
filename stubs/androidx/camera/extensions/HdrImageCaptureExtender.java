package androidx.camera.extensions;

// Stand-in for CameraX's HdrImageCaptureExtender (no longer in the served camera-extensions).
// HDR capture is a device feature: this stand-in reports it unavailable, so capture stays plain.

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;

public class HdrImageCaptureExtender {

    private HdrImageCaptureExtender() {
    }

    public static HdrImageCaptureExtender create(ImageCapture.Builder builder) {
        return new HdrImageCaptureExtender();
    }

    public boolean isExtensionAvailable(CameraSelector cameraSelector) {
        return false;
    }

    /**
     * Empty here, unlike CameraX, which turns on HDR capture.
     */
    public void enableExtension(CameraSelector cameraSelector) {
    }
}

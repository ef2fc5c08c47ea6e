/*
 * A shared, stateless helper for the old android.hardware.Camera API. One method sets the preview
 * rotation from the sensor mount and the screen rotation; the other picks a preview size by
 * height.
 */
package com.IxriNo.WeBusiness.Core.UtilsEveryWhere;

import android.app.Activity;
import android.hardware.Camera;
import android.view.Surface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CameraUtil {
    private static final CameraUtil INSTANCE = new CameraUtil();

    public static CameraUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Turns the preview so that it stands upright for the screen's current rotation (the front
     * camera is mirrored).
     */
    public void setCameraDisplayOrientation(Activity activity, int cameraId, Camera camera) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = 0;
        // ROTATION_0 matches no case, so degrees stays 0.
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;
        }
        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front camera: sensor 270 with screen 90 gives (270 + 90) % 360 = 0, then (360 - 0) %
            // 360 = 0. The subtraction from 360 undoes the preview mirroring.
            result = (360 - (info.orientation + degrees) % 360) % 360;
        } else {
            // Back camera: sensor 90 with screen 0 gives 90. Adding 360 keeps the sum non-negative
            // before the modulo.
            result = (info.orientation - degrees + 360) % 360;
        }
        camera.setDisplayOrientation(result);
    }

    /**
     * The smallest size at least minHeight high, else the highest one.
     */
    public Camera.Size getPropSizeForHeight(List<Camera.Size> sizes, int minHeight) {
        List<Camera.Size> sorted = new ArrayList<>(sizes);
        // Sorts a copy by height and then width, so the caller's list keeps its order and a tie on
        // height picks the narrower size. An empty list throws at the final get.
        Collections.sort(sorted, (a, b) -> a.height != b.height ? a.height - b.height : a.width - b.width);
        for (Camera.Size size : sorted) {
            if (size.height >= minHeight) {
                return size;
            }
        }
        return sorted.get(sorted.size() - 1);
    }
}

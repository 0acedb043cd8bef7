package com.soltebex.sdk.umoove;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;

import com.soltebex.sdk.util.Logger2;

import java.io.Serializable;

/**
 * Transparent step that asks for the camera permission and returns the answer to a static
 * listener, then closes.
 */
public class MAdvertisePermissionActivity extends Activity {
    /**
     * A fixed, high request code so this result is told apart from other requests on this
     * activity.
     */
    public static final int UMOOVE_CAMERA_PERMISSION_REQUEST = Integer.MAX_VALUE - 1;
    private static final String TAG = "FaceDetectionTAG";

    /**
     * Static because the listener cannot be passed in the intent; it is set before launch and
     * cleared in onDestroy (but for a configuration change), so it serves one request.
     */
    private static PermissionListener sPermissionListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.debug(TAG, "Camera permission request process");
        //there is no permission listener the request can be canceled
        if (sPermissionListener == null) {
            Logger2.debug(TAG, "Ignoring camera permission request, listener unavailable");
            finish();
            return;
        }
        // Recreated after a configuration change, it waits for the answer to the request showing.
        if (savedInstanceState == null) {
            checkPermissions();
        }
    }

    private void checkPermissions() {
        // Below API 23 the permission is granted at install, so the listener is told it is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                Logger2.error(TAG, "missing permissions CAMERA");
                requestPermissions(new String[]{Manifest.permission.CAMERA}, UMOOVE_CAMERA_PERMISSION_REQUEST);
            } else {
                callResult(true);
            }
        } else {
            callResult(true);
        }
    }

    /**
     * The infamous permission request callback
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        if (sPermissionListener != null) {
            if (requestCode == UMOOVE_CAMERA_PERMISSION_REQUEST) {
                // An empty result array, as on a cancelled dialog, counts as a denial.
                if (grantResults.length != 1 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Log.e(TAG, "Camera permission has not been granted");
                    callResult(false);
                } else {
                    Log.i(TAG, "Camera permission has been granted");
                    callResult(true);
                }
            } else {
                // Any other request code closes the activity without calling the listener.
                finish();
            }
        } else {
            finish();
        }
    }

    private void callResult(boolean result) {
        if (sPermissionListener != null) {
            sPermissionListener.permissionResult(result);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        /*not allow to go back*/
    }

    /**
     * Set the callback that will be notified once the
     * permission request has being finished
     */
    public static void setPermissionListener(PermissionListener listener) {
        sPermissionListener = listener;
    }

    @Override
    protected void onDestroy() {
        // Kept through a configuration change, so the recreated activity reports the answer.
        if (!isChangingConfigurations()) {
            sPermissionListener = null;
        }
        super.onDestroy();
    }

    /**
     * Interface to pass back the result of the user's permission request interaction
     */
    public interface PermissionListener extends Serializable {
        void permissionResult(boolean result);
    }
}

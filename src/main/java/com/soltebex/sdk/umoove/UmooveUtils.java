/*
 * Runs face-direction detection with the Umoove engine, tied to an Activity. The constructor
 * enables the helper only when given an Activity. initUmoove then does its work at most once: it
 * either starts the engine right away or, on API 23 and up without camera permission, launches
 * MAdvertisePermissionActivity and finishes setup from its result callback. setupUmoove gets a
 * UmooveManager, configures it and starts detection, and terminateUmoove shuts it down. All of
 * these paths share mIsUmooveEnabled, and any failure, denial or termination clears it, which
 * blocks later setup.
 */
package com.soltebex.sdk.umoove;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.soltebex.sdk.MNGAdResponse;
import com.soltebex.sdk.util.Logger2;
import com.soltebex.util.ConfigFileReader;
import com.umoove.all.UmooveListener;
import com.umoove.all.UmooveManager;

public class UmooveUtils {
    private static final String TAG = "FaceDetectionTAG";
    private Activity mContext;
    private boolean mIsUmooveEnabled = false;
    private boolean mIsSetupComplete = false;
    private UmooveListener mUmooveListener;
    private UmooveManager mUmooveManager;
    private MNGAdResponse mAdResponse;

    public UmooveUtils(Context context, MNGAdResponse adResponse) {
        Logger2.debug(TAG, "Umoove Utils setup");
        // Without an Activity the fields stay null and mIsUmooveEnabled stays false, so every
        // later initUmoove call returns at its first check.
        if (context == null || !(context instanceof Activity)) {
            Logger2.debug(TAG, "Discarding umoove: Context is not an activity, an activity is needed for umoove.");
            return;
        }
        this.mContext = (Activity) context;
        this.mAdResponse = adResponse;
        this.mIsUmooveEnabled = true;
        Logger2.debug(TAG, "Umoove enabled");
    }

    public boolean isUmooveEnabled() {
        return this.mIsUmooveEnabled;
    }

    public void initUmoove(UmooveListener umooveListener) {
        // mIsSetupComplete is left unchanged on these early returns, so a call rejected only for a
        // null listener can be retried with a real one.
        if (this.mIsSetupComplete || !this.mIsUmooveEnabled || umooveListener == null) {
            return;
        }
        this.mUmooveListener = umooveListener;
        if (Build.VERSION.SDK_INT >= 23) {
            // A result other than 0 (PERMISSION_GRANTED) starts the asynchronous request, and
            // setup then happens later in the permission callback.
            if (this.mContext.checkSelfPermission("android.permission.CAMERA") != 0) {
                Logger2.debug(TAG, "Camera permission not granted, camera permission request process start.");
                requestPermission();
            } else {
                Logger2.debug(TAG, "Camera permission granted");
                setupUmoove();
            }
        } else {
            setupUmoove();
        }
        // This is set even while the permission request is still pending, so repeated calls never
        // launch a second request.
        this.mIsSetupComplete = true;
    }

    private void requestPermission() {
        // The static listener is installed before the activity starts, so it is in place when the
        // activity reports its result.
        MAdvertisePermissionActivity.setPermissionListener(getPermissionListener());
        this.mContext.startActivity(new Intent(this.mContext, MAdvertisePermissionActivity.class));
    }

    private MAdvertisePermissionActivity.PermissionListener getPermissionListener() {
        return new MAdvertisePermissionActivity.PermissionListener() {
            @Override
            public void permissionResult(boolean isGranted) {
                // The flag and listener are checked again because terminateUmoove may have cleared
                // them while the permission screen was showing.
                if (isGranted && UmooveUtils.this.mIsUmooveEnabled && UmooveUtils.this.mUmooveListener != null) {
                    UmooveUtils.this.setupUmoove();
                    return;
                }
                // Reached on denial or after termination, but only a denial is reported to
                // ConfigFileReader.
                UmooveUtils.this.mIsUmooveEnabled = false;
                if (!isGranted) {
                    new ConfigFileReader(UmooveUtils.this.mContext).onCameraPermissionDenied();
                }
            }
        };
    }

    private void setupUmoove() {
        this.mUmooveManager = getUmooveManager(this.mUmooveListener);
        // A null manager (getUmooveManager caught an exception) or an unavailable engine disables
        // the helper for good.
        if (this.mUmooveManager == null || !this.mUmooveManager.checkUmooveEngineAvailable()) {
            this.mIsUmooveEnabled = false;
            Logger2.debug(TAG, "Unsuccessful umoove manager request");
            return;
        }
        Logger2.debug(TAG, "Got umoove manager");
        // Directions are configured and enabled before sensors and detection are started.
        this.mUmooveManager.setDirectionsParameters(50.0f, 20, 1000);
        this.mUmooveManager.enableDirections(true);
        this.mUmooveManager.startSensors();
        this.mUmooveManager.start(true);
        Logger2.debug(TAG, "Started Umoove detection");
    }

    public void terminateUmoove() {
        Logger2.debug(TAG, "Terminating umoove");
        // Clearing the flag first means a permission result that arrives later does not restart
        // the engine, and a second call only logs again.
        this.mIsUmooveEnabled = false;
        if (this.mUmooveListener != null) {
            this.mUmooveListener = null;
        }
        if (this.mUmooveManager != null) {
            this.mUmooveManager.terminate();
            this.mUmooveManager = null;
        }
    }

    public Context getContext() {
        return this.mContext;
    }

    private UmooveManager getUmooveManager(UmooveListener umooveListener) {
        try {
            // Any exception, including one caused by a null ad response, is logged and turned into
            // null, which setupUmoove treats as failure.
            return UmooveManager.getInstance(this.mContext, umooveListener, false, this.mAdResponse.getAdLifetime());
        } catch (Exception exception) {
            Logger2.error(TAG, exception.getMessage());
            return null;
        }
    }
}

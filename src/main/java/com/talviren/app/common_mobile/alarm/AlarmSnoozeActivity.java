/*
 * Sets up the alarm snooze screen. After the base activity is created, it applies the system-bar
 * helper, picks a window controller for the running API level, and sets the controller's flags and
 * behavior. It then gives the Compose host a SnoozeRoute built from the launching intent's data
 * URI. Window setup runs before the content is set, so the controller settings are already in
 * place when the content is attached.
 */
package com.talviren.app.common_mobile.alarm;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import unnamed.ControllerCompat;
import unnamed.BaseActivity;
import unnamed.ComposeHost;
import unnamed.SystemBarsHelper;
import unnamed.DecorViewHolder;
import unnamed.ControllerApi20;
import unnamed.ControllerApi26;
import unnamed.ControllerApi30;
import unnamed.ControllerApi35;
import unnamed.SnoozeRoute;
import unnamed.ComposableLambda;

public final class AlarmSnoozeActivity extends BaseActivity {
    public static final int STABILITY = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        SystemBarsHelper.apply(this);
        Window window = this.getWindow();
        View decorView = this.getWindow()
                .getDecorView();
        DecorViewHolder decorViewHolder = new DecorViewHolder(decorView);
        ControllerCompat controller;
        int sdkInt = Build.VERSION.SDK_INT;
        // Pick the window controller implementation matching the running API level
        if (sdkInt >= 35) {
            controller = new ControllerApi35(window, decorViewHolder);
        } else {
            // Levels are checked from the highest down, so SDK 33 gets ControllerApi30, SDK 28
            // gets ControllerApi26, and SDK 24 falls through to ControllerApi20.
            controller = sdkInt >= 30 ? new ControllerApi30(window, decorViewHolder)
                    : sdkInt >= 26 ? new ControllerApi26(window, decorViewHolder) : new ControllerApi20(window, decorViewHolder);
        }
        controller.applyFlags(519);
        controller.setBehavior(2);

        Uri data = this.getIntent().getData();
        SnoozeRoute snoozeRoute = new SnoozeRoute(data, this, 0);

        int composeKey = -1022851629;
        ComposableLambda content = new ComposableLambda(snoozeRoute, composeKey, true);
        ComposeHost.setContent(this, content);
    }
}

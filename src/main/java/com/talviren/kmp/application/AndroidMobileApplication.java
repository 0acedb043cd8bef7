/*
 * Android Application entry whose onCreate runs shared mobile startup for the release environment,
 * then cancels a notification keyed by the logo drawable identifier.
 */
package com.talviren.kmp.application;

import env.Environment;

import android.app.Application;

import com.talviren.kmp.android.R$drawable;

import app.startup2.BatchHelper;
import app.startup2.InitCommonMobileApp;

public final class AndroidMobileApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        InitCommonMobileApp.initCommonMobile(this, "RADIO_FRANCE_ANDROID", Environment.fromValue("release"));
        BatchHelper.cancelNotification(R$drawable.vd_talviren_logo);
    }
}

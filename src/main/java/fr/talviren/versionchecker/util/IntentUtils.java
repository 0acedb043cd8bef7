/*
 * Opens the application's store page from its package id, trying the market: link first and the
 * web page on play.google.com second.
 */
package fr.talviren.versionchecker.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Intents to the application's store page.
 */
public class IntentUtils {

    /**
     * Opens the Play Store app on the application's page.
     */
    public static Intent getOpenLocalPlayStoreIntent(String appId) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appId));
    }

    /**
     * Opens the store page, in the browser when no store app handles it.
     */
    public static void openPlayStore(Context context, String appId) {
        try {
            // The market: scheme is handled only when a store app is installed; otherwise
            // ActivityNotFoundException leads to the web page.
            context.startActivity(getOpenLocalPlayStoreIntent(appId));
        } catch (ActivityNotFoundException e) {
            // This second start is not guarded, so if no browser handles it either, the exception
            // reaches the caller.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + appId)));
        }
    }
}

/*
 * Shows the app's bundled licenses HTML page in a modal dialog: a WebView loads the asset page and
 * becomes the dialog's whole content, with a single close button.
 */
package com.talviren.radio.talviren.android.screen.credits.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.webkit.WebView;

import com.talviren.radio.talviren.android.R;

public abstract class LicensesUtils {

    private static final String LOG_TAG = "LicensesUtils";

    /**
     * The android_asset URL prefix makes WebView read the file from the app's assets folder, here
     * html/licenses.html.
     */
    private static final String LICENSES_PATH = "file:///android_asset/html/licenses.html";

    public static void openLicensesInDialog(Context context) {
        openAssetsHtmlInDialog(context, LICENSES_PATH);
    }

    private static void openAssetsHtmlInDialog(Context context, String assetsHtmlPath) {
        WebView licensesWebview = new WebView(context);
        licensesWebview.loadUrl(assetsHtmlPath);

        AlertDialog.Builder licensesDialog = new AlertDialog.Builder(context);
        licensesDialog.setView(licensesWebview);
        // A null listener is enough, because clicking a dialog button dismisses the dialog by
        // default.
        licensesDialog.setPositiveButton(context.getString(R.string.credits_licenses_close), null);

        licensesDialog.show();
    }

}

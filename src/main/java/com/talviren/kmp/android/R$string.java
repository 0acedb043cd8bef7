/*
 * Holds string resource identifiers for the app name and for Firebase and Google service settings;
 * each field is the identifier, not the string's value.
 */
package com.talviren.kmp.android;

/** @noinspection ALL*/
public final class R$string {
    public static int app_name= 2131886111;

    public static int com_google_firebase_crashlytics_mapping_file_id= 2131886280;

    public static int gcm_defaultSenderId= 2131886546;

    public static int google_api_key= 2131886547;

    public static int google_app_id= 2131886548;

    public static int google_crash_reporting_api_key= 2131886549;

    public static int google_storage_bucket= 2131886550;

    public static int project_id= 2131886762;
}

/*
 * Holds Android drawable resource identifiers as public static int fields; they are not final, so
 * code can reassign them. vd_talviren_logo is the identifier passed to
 * BatchHelper.cancelNotification from the application's onCreate.
 */
package com.talviren.kmp.android;

/** @noinspection ALL*/
public final class R$drawable {
    public static int adaptative_icon_rf_full= 2131230862;

    public static int avd_cold_start= 2131230870;

    public static int ic_tab_home_filled= 2131231230;

    public static int ic_tab_home_stroke= 2131231231;

    public static int ic_tab_library_filled= 2131231232;

    public static int ic_tab_library_stroke= 2131231233;

    public static int ic_tab_lives_filled= 2131231234;

    public static int ic_tab_lives_stroke= 2131231235;

    public static int ic_tab_music_filled= 2131231236;

    public static int ic_tab_music_stroke= 2131231237;

    public static int ic_tab_search_filled= 2131231238;

    public static int ic_tab_search_stroke= 2131231239;

    public static int vd_talviren_logo= 2131231478;
}

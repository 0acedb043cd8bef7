/*
 * Holds style resource identifiers for the app theme and the splash theme.
 */
package com.talviren.kmp.android;

/** @noinspection ALL*/
public final class R$style {
    public static int AppTheme= 2131951627;

    public static int SplashTheme= 2131952205;
}

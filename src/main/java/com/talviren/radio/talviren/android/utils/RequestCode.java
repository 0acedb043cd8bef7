/*
 * Distinct integer codes named for locale selection from home or station.
 */
package com.talviren.radio.talviren.android.utils;

public abstract class RequestCode {

    public final static int LOCALE_SELECT_FROM_HOME = 244;
    public final static int LOCALE_SELECT_FROM_STATION = 245;

}

/*
 * Holds the identifier of a single raw resource as a static int.
 */
package com.talviren.kmp.android;

/** @noinspection ALL*/
public final class R$raw {
    public static int isrgrootx1= 2131820549;
}

/*
 * Holds resource identifiers for the launcher icon mipmaps, as public static ints that are not
 * final.
 */
package com.talviren.kmp.android;

/** @noinspection ALL*/
public final class R$mipmap {
    public static int ic_launcher= 2131689473;

    public static int ic_launcher_background= 2131689474;

    public static int ic_launcher_foreground= 2131689475;

    public static int ic_launcher_round= 2131689476;
}

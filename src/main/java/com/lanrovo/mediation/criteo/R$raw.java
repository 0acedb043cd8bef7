/*
 * Holds raw resource IDs; openRawResource(id) returns an InputStream the caller must close.
 */
package com.lanrovo.mediation.criteo;

/**
 * Each ID names one raw entry.
 */
public final class R$raw {
    public static int base_button = 0x7f110000;
    public static int base_html = 0x7f110001;
    public static int madvertise_config_default = 0x7f110006;
    public static int sp_base_html = 0x7f110007;
}

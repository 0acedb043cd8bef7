/*
 * Holds XML resource IDs; Resources.getXml(id) returns a parser over the compiled file.
 */
package com.lanrovo.mediation.criteo;

public final class R$xml {
    public static int filepaths_smartadserver = 0x7f150002;
    public static int image_share_filepaths = 0x7f150003;
}

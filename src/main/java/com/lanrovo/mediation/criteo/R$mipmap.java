/*
 * Holds mipmap drawable IDs, resolved through Resources.getDrawable or ContextCompat.getDrawable.
 */
package com.lanrovo.mediation.criteo;

public final class R$mipmap {
    public static int ic_launcher = 0x7f0f0001;
    public static int ic_launcher_round = 0x7f0f0004;
}

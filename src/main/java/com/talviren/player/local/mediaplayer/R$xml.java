/*
 * Holds the integer Android resource ID of one XML resource in the local media player package.
 */
package com.talviren.player.local.mediaplayer;

public final class R$xml {
  public static int automotive_app_desc = 2132082689;
}

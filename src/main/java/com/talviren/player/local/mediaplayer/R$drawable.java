/*
 * Holds integer Android resource IDs for the fast_backward and fast_forward drawables of the local
 * media player.
 */
package com.talviren.player.local.mediaplayer;

public final class R$drawable {
  public static int fast_backward = 2131231014;

  public static int fast_forward = 2131231015;
}

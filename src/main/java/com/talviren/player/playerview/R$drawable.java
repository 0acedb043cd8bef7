/*
 * Holds integer Android resource IDs of two drawables in the player view package.
 */
package com.talviren.player.playerview;

public final class R$drawable {
  public static int avd_anim_cast_connecting = 2131230868;

  public static int avd_anim_queuelist_playing = 2131230869;
}

/*
 * Holds the integer Android resource ID of one drawable in the downloader package.
 */
package com.talviren.player.downloader;

public final class R$drawable {
  public static int ic_download_for_offline = 2131231041;
}

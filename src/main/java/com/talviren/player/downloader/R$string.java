/*
 * Holds the integer Android resource ID of the download notification channel name string.
 */
package com.talviren.player.downloader;

public final class R$string {
  public static int download_notification_channel_name = 2131886505;
}

/*
 * Holds integer Android resource IDs of six icon drawables in the auto presentation package. The
 * fields are static but not final, so code can reassign them.
 */
package com.talviren.presentation.auto;

public final class R$drawable {
  public static int ic_arrow_down_on_circle_filled = 2131231022;

  public static int ic_bookmark_filled = 2131231026;

  public static int ic_check_stroked = 2131231033;

  public static int ic_download_filled = 2131231040;

  public static int ic_play_circle_filled = 2131231224;

  public static int ic_started_filled = 2131231229;
}

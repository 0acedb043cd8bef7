/*
 * Holds integer Android resource IDs of four drawables in the alarm data package.
 */
package com.talviren.thirdparty.alarm.data;

public final class R$drawable {
  public static int ic_alarm_stop = 2131231019;

  public static int ic_arrow_right = 2131231023;

  public static int ic_snooze = 2131231228;

  public static int vd_talviren_logo = 2131231478;
}

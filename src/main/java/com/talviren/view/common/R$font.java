/*
 * Holds integer Android resource IDs of six outfit font resources, declared in alphabetical order
 * of their weight names.
 */
package com.talviren.view.common;

public final class R$font {
  public static int outfit_bold = 2131296256;

  public static int outfit_extrabold = 2131296257;

  public static int outfit_light = 2131296258;

  public static int outfit_medium = 2131296259;

  public static int outfit_regular = 2131296260;

  public static int outfit_semibold = 2131296261;
}

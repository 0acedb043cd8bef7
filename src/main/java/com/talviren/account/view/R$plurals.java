/*
 * Holds a single positive int field, 0x7f100000, that no field elsewhere shares.
 */
package com.talviren.account.view;

public final class R$plurals {

  public static int mtrl_badge_content_description = 0x7f100000;
}

/*
 * Holds a plurals ID; getQuantityString(id, count) picks the form matching count.
 */
package com.lanrovo.mediation.criteo;

public final class R$plurals {
    public static int mtrl_badge_content_description = 0x7f100000;
}

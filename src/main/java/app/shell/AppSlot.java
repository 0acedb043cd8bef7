package app.shell;

import Gg.a_2;

import Gg.b_2;

enum AppSlot {
    BOTTOM_BAR,
    MAIN_CONTENT,
    MESSAGE,
    PLAYER,
    ;

    /**
     * entries is built once from values() when the enum class loads.
     */
    private static final a_2 entries = b_2.a(values());
}

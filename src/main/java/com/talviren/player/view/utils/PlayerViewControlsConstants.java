/*
 * Holds nine string key constants that all share one namespace prefix, plus a singleton INSTANCE
 * created when the class loads; the private constructor means no other instance can be made.
 */
package com.talviren.player.view.utils;

public final class PlayerViewControlsConstants {
    /**
     * Each value is the shared prefix followed by the constant's own name, so two keys collide
     * only if two constant names do.
     */
    public static final String EXTRA_CUSTOM_ACTION_ICON_TINT_SECONDARY = "com.talviren.player.view.extra.EXTRA_CUSTOM_ACTION_ICON_TINT_SECONDARY";
    public static final String EXTRA_CUSTOM_ACTION_PLAYER_ICON_RES_ID = "com.talviren.player.view.extra.EXTRA_CUSTOM_ACTION_PLAYER_ICON_RES_ID";
    public static final String EXTRA_CUSTOM_ACTION_PLAYER_SPEED_IS_SELECTED = "com.talviren.player.view.extra.EXTRA_CUSTOM_ACTION_PLAYER_SPEED_IS_SELECTED";
    public static final String EXTRA_CUSTOM_ACTION_SHOW_ON_OPTION_DIALOG = "com.talviren.player.view.extra.EXTRA_CUSTOM_ACTION_SHOW_ON_OPTION_DIALOG";
    public static final String EXTRA_CUSTOM_ACTION_SHOW_ON_PLAYER_COLLAPSED = "com.talviren.player.view.extra.EXTRA_CUSTOM_ACTION_SHOW_ON_PLAYER_COLLAPSED";
    public static final String EXTRA_CUSTOM_ACTION_SHOW_ON_PLAYER_EXPANDED_BOTTOM = "com.talviren.player.view.extra.EXTRA_CUSTOM_ACTION_SHOW_ON_PLAYER_EXPANDED_BOTTOM";
    public static final String EXTRA_CUSTOM_ACTION_SHOW_ON_PLAYER_EXPANDED_FEATURES = "com.talviren.player.view.extra.EXTRA_CUSTOM_ACTION_SHOW_ON_PLAYER_EXPANDED_FEATURES";
    public static final String EXTRA_CUSTOM_ACTION_SHOW_ON_PLAYER_EXPANDED_TOOLBAR = "com.talviren.player.view.extra.EXTRA_CUSTOM_ACTION_SHOW_ON_PLAYER_EXPANDED_TOOLBAR";
    public static final String EXTRA_CUSTOM_ACTION_SHOW_OPEN_OPTION_DIALOG_BUTTON = "com.talviren.player.view.extra.EXTRA_CUSTOM_ACTION_SHOW_OPEN_OPTION_DIALOG_BUTTON";
    /**
     * The string keys are compile-time constants, so code that reads them needs no instance, and
     * callers built against an old value keep that value until they are rebuilt.
     */
    public static final PlayerViewControlsConstants INSTANCE = new PlayerViewControlsConstants();

    private PlayerViewControlsConstants() {
    }
}

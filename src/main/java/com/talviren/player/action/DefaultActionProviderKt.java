package com.talviren.player.action;

/**
 * Intent extra to customize which slots are displayed in Android Auto for custom actions.
 */
public final class DefaultActionProviderKt {
    /**
     * Whether the action should be displayed on slot 3 of Android Auto
     */
    public static final String EXTRA_CUSTOM_ACTION_SHOW_ON_ANDROID_AUTO_SLOT_3_KEY =
            "com.talviren.player.SHOW_ON_ANDROID_AUTO_SLOT_3";

    /**
     * Whether the action should be displayed on slot 5 of Android Auto
     */
    public static final String EXTRA_CUSTOM_ACTION_SHOW_ON_ANDROID_AUTO_SLOT_5_KEY =
            "com.talviren.player.SHOW_ON_ANDROID_AUTO_SLOT_5";

    /**
     * Whether the action should be displayed on slot 6 of Android Auto
     */
    public static final String EXTRA_CUSTOM_ACTION_SHOW_ON_ANDROID_AUTO_SLOT_6_KEY =
            "com.talviren.player.SHOW_ON_ANDROID_AUTO_SLOT_6";

    /**
     * Whether the action should be displayed on slot 7 of Android Auto
     */
    public static final String EXTRA_CUSTOM_ACTION_SHOW_ON_ANDROID_AUTO_SLOT_7_KEY =
            "com.talviren.player.SHOW_ON_ANDROID_AUTO_SLOT_7";
}

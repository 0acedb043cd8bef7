package com.talviren.player.notification;

/**
 * Singleton intent action named "notification_delete"; unlike the button actions, it has no icon
 * or label.
 */
public final class Delete extends PlayerIntentAction {

    public static final Delete INSTANCE = new Delete();

    private Delete() {
        super("notification_delete", null);
    }
}

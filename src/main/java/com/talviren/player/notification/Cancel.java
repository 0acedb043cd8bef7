package com.talviren.player.notification;

/**
 * Singleton intent action named "notification_cancel_button"; unlike the button actions, it has no
 * icon or label.
 */
public final class Cancel extends PlayerIntentAction {

    public static final Cancel INSTANCE = new Cancel();

    private Cancel() {
        super("notification_cancel_button", null);
    }
}

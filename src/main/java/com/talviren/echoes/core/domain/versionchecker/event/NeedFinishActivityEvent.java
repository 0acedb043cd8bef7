package com.talviren.echoes.core.domain.versionchecker.event;

/**
 * Used to finish the version checker activity.
 */
public class NeedFinishActivityEvent {

    /**
     * Carries no data; only its type signals that the activity should finish.
     */
    public NeedFinishActivityEvent() {

    }
}

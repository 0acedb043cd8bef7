/*
 * Carries no data; posting it asks StandbyDomain for the stored standby settings.
 */
package com.talviren.echoes.core.domain.standby.event;

public class GetStandbyPreferenceCallEvent {

    public GetStandbyPreferenceCallEvent() {
    }
}

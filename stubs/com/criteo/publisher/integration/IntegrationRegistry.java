// Stand-in for part of the Criteo publisher SDK (not served): the registry of the integration in
// use, which the remote-config request reports as a profile id (0: none detected).
package com.criteo.publisher.integration;

public class IntegrationRegistry {
    public int getProfileId() {
        return 0;
    }
}

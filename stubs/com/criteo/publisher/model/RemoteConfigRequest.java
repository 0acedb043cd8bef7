// Stand-in for part of the Criteo publisher SDK (not served): the body of the SDK's remote-config
// request, holding the values the in-tree factory gives it.
package com.criteo.publisher.model;

public class RemoteConfigRequest {
    public final String criteoPublisherId;
    public final String deviceId;
    public final String bundleId;
    public final String sdkVersion;
    public final int profileId;

    public RemoteConfigRequest(String criteoPublisherId, String deviceId, String bundleId, String sdkVersion, int profileId) {
        this.criteoPublisherId = criteoPublisherId;
        this.deviceId = deviceId;
        this.bundleId = bundleId;
        this.sdkVersion = sdkVersion;
        this.profileId = profileId;
    }
}

// Stand-in for the WindMill (Sigmob mediation) ad SDK (not served by Maven Central): no network
// call; init succeeds, loads answer on the main looper, an empty placement id gets the SDK error.
package com.velrilio.sdk.models;

public class AdInfo {
    public final String placementId;

    public AdInfo(String placementId) {
        this.placementId = placementId;
    }
}

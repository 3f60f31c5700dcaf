// Stand-in for the Sigmob ad SDK (not served by Maven Central): no network call; init succeeds,
// loads answer on the main looper, an empty placement id gets the SDK error.
package com.sigmob.windad;

public class WindAdOptions {
    final String appId;
    final String appKey;

    public WindAdOptions(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }
}

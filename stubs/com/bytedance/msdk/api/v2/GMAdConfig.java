// Stand-in for the GroMore ad SDK (not served by Maven Central): no network call; init succeeds,
// loads answer on the main looper, an empty ad unit id gets the SDK error.
package com.bytedance.msdk.api.v2;

public class GMAdConfig {
    String appId;

    public static class Builder {
        private final GMAdConfig config = new GMAdConfig();

        public Builder setAppId(String appId) { config.appId = appId; return this; }
        public Builder setAppName(String name) { return this; }
        public Builder setDebug(boolean debug) { return this; }
        public Builder setPangleOption(GMPangleOption option) { return this; }
        public GMAdConfig build() { return config; }
    }
}

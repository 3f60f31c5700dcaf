// Stand-in for the Pangle ad SDK (not served by Maven Central): no network call; init succeeds,
// loads answer on the main looper, an empty code id gets the SDK error.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    String appId;

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) { config.appId = appId; return this; }
        public Builder useTextureView(boolean b) { return this; }
        public Builder titleBarTheme(int theme) { return this; }
        public Builder allowShowNotify(boolean b) { return this; }
        public Builder directDownloadNetworkType(int... types) { return this; }
        public Builder supportMultiProcess(boolean b) { return this; }
        public Builder asyncInit(boolean b) { return this; }
        public Builder appName(String name) { return this; }
        public Builder debug(boolean b) { return this; }
        public TTAdConfig build() { return config; }
    }
}

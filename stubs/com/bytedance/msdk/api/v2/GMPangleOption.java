// Stand-in for the GroMore ad SDK (not served by Maven Central): no network call; init succeeds,
// loads answer on the main looper, an empty ad unit id gets the SDK error.
package com.bytedance.msdk.api.v2;

public class GMPangleOption {
    public static class Builder {
        public Builder setTitleBarTheme(int theme) { return this; }
        public GMPangleOption build() { return new GMPangleOption(); }
    }
}

// Stand-in for the Kuaishou ad SDK (not served by Maven Central): no network call; init succeeds,
// loads answer on the main looper, a position id of 0 gets the SDK error.
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
    public static class Builder {
        public Builder showLandscape(boolean landscape) { return this; }
        public KsVideoPlayConfig build() { return new KsVideoPlayConfig(); }
    }
}

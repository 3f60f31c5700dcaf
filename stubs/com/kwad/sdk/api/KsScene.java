// Stand-in for the Kuaishou ad SDK (not served by Maven Central): no network call; init succeeds,
// loads answer on the main looper, a position id of 0 gets the SDK error.
package com.kwad.sdk.api;

import java.util.Map;

public class KsScene {
    final long posId;

    KsScene(long posId) {
        this.posId = posId;
    }

    public void needShowMiniWindow(boolean show) {
    }

    public static class Builder {
        private final long posId;

        public Builder(long posId) { this.posId = posId; }
        /**
         * Width and extra data are ignored here; the real SDK sends them with the request.
         */
        public Builder width(int width) { return this; }
        public Builder rewardCallbackExtraData(Map<String, String> data) { return this; }
        public KsScene build() { return new KsScene(posId); }
    }
}

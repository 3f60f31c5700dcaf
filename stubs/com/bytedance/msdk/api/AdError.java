// Stand-in for the GroMore ad SDK (not served by Maven Central): no network call; init succeeds,
// loads answer on the main looper, an empty ad unit id gets the SDK error.
package com.bytedance.msdk.api;

public class AdError {
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}

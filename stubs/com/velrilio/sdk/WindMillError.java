// Stand-in for the WindMill (Sigmob mediation) ad SDK (not served by Maven Central): no network
// call; init succeeds, loads answer on the main looper, an empty placement id gets the SDK error.
package com.velrilio.sdk;

public class WindMillError {
    public static final WindMillError ERROR_PLACEMENT_EMPTY = new WindMillError(600100, "empty placement id");
    private final int errorCode;
    private final String message;

    WindMillError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

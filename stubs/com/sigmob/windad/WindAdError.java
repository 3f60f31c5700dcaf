// Stand-in for the Sigmob ad SDK (not served by Maven Central): no network call; init succeeds,
// loads answer on the main looper, an empty placement id gets the SDK error.
package com.sigmob.windad;

public class WindAdError {
    public static final WindAdError ERROR_PLACEMENT_EMPTY = new WindAdError(600100, "empty placement id");
    private final int errorCode;
    private final String message;

    WindAdError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}

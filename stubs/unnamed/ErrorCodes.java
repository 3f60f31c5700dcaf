// Stand-in for the LB ad SDK (not served by Maven Central): no network call; init succeeds,
// loads answer on the main looper, an empty ad id gets the SDK error.
package unnamed;

public class ErrorCodes {
    public static final int NO_AD_ID = 1000009;
    public static final int NO_APP_ID = 100000900;
    /** Failures after which no other ad source is tried. */
    public static final int[] NO_RETRY_ERRORS = {NO_AD_ID, NO_APP_ID};
}

// Stand-in for the LB ad SDK (not served by Maven Central): no network call; init succeeds,
// loads answer on the main looper, an empty ad id gets the SDK error.
package unnamed;

public interface AdEventCallback {
    void onSuccess(String payload);

    void onFailed(int code, String msg);

    void onNoAd(int code, String msg);

    void onAdLoaded();

    void onAdShow();

    void onAdClick();

    void onAdClose();
}

// Stand-in for the LB ad SDK (not served by Maven Central): no network call; init succeeds,
// loads answer on the main looper, an empty ad id gets the SDK error.
package unnamed;

public class ConfigReader {
    public static String buildKey(String adId, String name) {
        return adId + "_" + name;
    }
}

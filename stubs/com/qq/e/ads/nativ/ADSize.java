// Stand-in for the Tencent GDT ad SDK (not served by Maven Central): no network call; init succeeds,
// loads answer on the main looper, an empty position id gets the SDK error.
package com.qq.e.ads.nativ;

public class ADSize {
    final int width;
    final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}

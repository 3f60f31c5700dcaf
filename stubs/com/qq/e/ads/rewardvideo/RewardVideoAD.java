// Stand-in for the Tencent GDT ad SDK (not served by Maven Central): no network call; init succeeds,
// loads answer on the main looper, an empty position id gets the SDK error.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;

import java.util.Collections;

public class RewardVideoAD {
    static final long PLAY_MILLIS = 3000;
    private final String posId;
    private final RewardVideoADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loaded;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn, String userId) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        handler.post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onError(new AdError(AdError.NO_POS_ID, "empty position id"));
                return;
            }
            loaded = true;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public boolean hasShown() {
        return shown;
    }

    public boolean isValid() {
        return loaded;
    }

    /** Reports shown, then after the play time complete, rewarded and closed. */
    public void showAD() {
        shown = true;
        handler.post(() -> {
            listener.onADShow();
            listener.onADExpose();
        });
        handler.postDelayed(() -> {
            listener.onVideoComplete();
            listener.onReward(Collections.singletonMap("transId", (Object) posId));
            listener.onADClose();
        }, PLAY_MILLIS);
    }
}

/*
 * Ads are made locally on the main looper, not fetched from the ad service as in the real SDK.
 * Only the device's connection state decides between ads and error -2, and loads report nothing
 * until the looper runs.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad SDK's loader (an ad service, not rebuilt here): with a network connection a
 * load delivers plain placeholder ads, without one it reports an error, later on the main thread.
 */
public class TTAdNative {

    static final String TAG = "TTAdSdk";
    static final int ERROR_NETWORK = -2;

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoCached();

        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    static void post(Runnable result) {
        new Handler(Looper.getMainLooper()).post(result);
    }

    private boolean isConnected() {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void loadBannerExpressAd(final AdSlot slot, final NativeExpressAdListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                if (!isConnected()) {
                    listener.onError(ERROR_NETWORK, "network unavailable");
                    return;
                }
                List<TTNativeExpressAd> ads = new ArrayList<TTNativeExpressAd>();
                for (int i = 0; i < slot.adCount; i++) {
                    ads.add(new TTNativeExpressAd(context, slot));
                }
                listener.onNativeExpressAdLoad(ads);
            }
        });
    }

    public void loadRewardVideoAd(AdSlot slot, final RewardVideoAdListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                if (!isConnected()) {
                    listener.onError(ERROR_NETWORK, "network unavailable");
                    return;
                }
                listener.onRewardVideoAdLoad(new TTRewardVideoAd());
                // The video is cached after the ad itself arrives.
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onRewardVideoCached();
                    }
                });
            }
        });
    }
}

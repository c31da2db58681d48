/*
 * The listener must be set before showing, because both buttons and the posted onAdShow call it;
 * the real ad plays a video instead of opening this dialog.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Stand-in for the ad SDK's reward video (an ad service, not rebuilt here): showing it opens a
 * plain full-screen dialog "激励视频" that the player skips (跳过, which then closes it) or watches
 * to its end (关闭).
 */
public class TTRewardVideoAd {

    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        new AlertDialog.Builder(activity, android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen)
                .setTitle("激励视频")
                .setCancelable(false)
                .setNegativeButton("跳过", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onSkippedVideo();
                        listener.onAdClose();
                    }
                })
                .setPositiveButton("关闭", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onVideoComplete();
                        listener.onRewardVerify(true, 1, "奖励");
                        listener.onAdClose();
                    }
                })
                .show();
        TTAdNative.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
            }
        });
    }
}

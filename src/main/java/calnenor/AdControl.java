/*
 * Loads and shows banner and rewarded video ads through the ad SDK for the Activity given to
 * initAd, which must run before any other method because it creates the loader and finds the
 * banner container. A banner is loaded by initBanner and kept in mTTAd. playBanner draws it
 * through render, and its view goes into bannerContainer once rendering succeeds; hideBanner
 * clears the container and loads a replacement. A rewarded video is loaded by initVideo, and
 * playVideo may show it only after the SDK reports it cached. Video outcomes are sent to the game
 * script with ConchJNI.RunJS, using the strings in AdManage.
 */
package calnenor;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.slxgame.wyqcs.R;

import demo.DislikeDialog;

import java.util.List;

import layaair.game.browser.ConchJNI;

public class AdControl implements AdInterface{
    private TTAdNative mTTAdNative;

    private Activity aActivity;
    private static final String BannerTAG = "横幅广告";
    private static final String RewardTAG = "激励视频";
    private TTRewardVideoAd mttRewardVideoAd;
    /**
     * Set to false when a video starts loading or fails, and to true only once the SDK reports it
     * cached; playVideo requires it. Being static, it is shared by every instance.
     */
    public static boolean videoIsLoaded = false;
    /**
     * Current banner ad, replaced on each successful load; playBanner and hideBanner act only when
     * it is not null.
     */
    private TTNativeExpressAd mTTAd;
    /**
     * Time in milliseconds of the last banner load, used to log how long rendering took.
     */
    private long startTime = 0;
    private FrameLayout bannerContainer;
    private String videoId ="945331030";    // 激励视频广告代码位 id
    private String BannerId ="945331019";  // Banner广告代码位 id

    @Override
    public void initAd(Activity act) {
        this.aActivity=act;
        // TTAdManagerHolder.get throws unless TTAdManagerHolder.init ran first, so the SDK must be
        // initialised before this call.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(aActivity);
        TTAdManagerHolder.get().requestPermissionIfNecessary(aActivity);
        // The banner callbacks below add views to and remove views from this container.
        bannerContainer = aActivity.findViewById(R.id.banner_frame);
    }

    @Override
    public void initBanner() {
        // Requests one ad for the banner code, with an express view size of 600 by 90.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(BannerId) //广告ID
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(600,90)
                .build();
       // Loading is asynchronous and nothing is shown here; playBanner must render the ad after it
       // arrives.
       mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(BannerTAG,"load error : " + code + ", " + message);
                // A failed load empties the container, so no earlier banner stays on screen.
                bannerContainer.removeAllViews();
            }
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // An empty result leaves the previous ad in place.
                if (list == null || list.size() == 0) {
                    return;
                }
                // The ad being replaced is destroyed, so its views and listeners are released.
                if (mTTAd != null) {
                    mTTAd.destroy();
                }
                // Only the first ad is used, since one was requested.
                mTTAd = list.get(0);
                bannerAdListener(mTTAd);
                startTime = System.currentTimeMillis();
            }
        });
    }

    /**
     * Attaches the show and render callbacks and the dislike handling to a newly loaded banner.
     */
    private void bannerAdListener(TTNativeExpressAd mTTAd) {
        mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.d(BannerTAG,"广告被点击");
            }
            @Override
            public void onAdShow(View view, int type) {
                Log.d(BannerTAG,"广告展示");
            }
            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e("ExpressView", "render fail:" + (System.currentTimeMillis() - startTime));
                Log.d(BannerTAG, msg + " code:" + code);
            }
            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e("ExpressView","render suc:"+(System.currentTimeMillis() - startTime));
                Log.d(BannerTAG,"渲染成功");
                // The earlier banner view is removed first, so the container holds one banner at a
                // time.
                bannerContainer.removeAllViews();
                bannerContainer.addView(view);
            }
        });
        // This is the only call and it passes false, so the default dislike popup is used.
        bindDislike(mTTAd,false);
        if (mTTAd.getInteractionType() != 4) {
            return;
        }
    }

    /**
     * 设置广告的不喜欢
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        // With customStyle, a DislikeDialog is built from the ad's filter words; when there are
        // none, the method returns without attaching one.
        if (customStyle) {
            //使用自定义样式
            List<FilterWord> words = ad.getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }
            final DislikeDialog dislikeDialog = new DislikeDialog(aActivity, words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    //点击后删除广告view
                    Log.d(BannerTAG,"点击 " + filterWord.getName());
                    bannerContainer.removeAllViews();
                }
            });
            ad.setDislikeDialog(dislikeDialog);
        } else {
            //使用默认模板中默认dislike弹出样式
            ad.setDislikeCallback(aActivity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value) {
                    Log.d(BannerTAG,"点击 " + value);
                    //点击不喜欢的原因后，开始移除广告view
                    bannerContainer.removeAllViews();
                }
                @Override
                public void onCancel() {
                    Log.d(BannerTAG,"点击取消");
                }
                @Override
                public void onRefuse() {
                }
            });
        }
    }


    @Override
    public void playBanner() {
        // Rendering is asynchronous and the view appears only in onRenderSuccess; before the first
        // load finishes this does nothing.
        if (mTTAd != null) {
            mTTAd.render();
        }
    }

    @Override
    public void hideBanner() {

        // Nothing happens if no banner has loaded yet. Otherwise the view is removed and a fresh
        // banner is requested, so the next playBanner renders a new ad rather than the hidden one.
        if(mTTAd!=null){
            bannerContainer.removeAllViews();
            initBanner();
        }
    }

    @Override
    public void initInterstitial() {

    }

    @Override
    public void playInterstitial() {

    }

    @Override
    public void initVideo() {

        // Requests a portrait rewarded video for the video code, with an empty user ID.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(videoId)
                .setSupportDeepLink(true)
                .setUserID("") //用户id
                .setOrientation(1) //竖屏
                .build();

        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                videoIsLoaded = false;
                Log.e(RewardTAG, "Callback --> onError: " + code + ", " + message);
            }

            @Override
            public void onRewardVideoCached() {
                Log.e(RewardTAG, "Callback --> onRewardVideoCached");
                // Only after this callback may playVideo show the ad.
                videoIsLoaded = true;
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                //广告加载成功，视频缓存完成前会走该回调
                Log.e(RewardTAG, "Callback --> onRewardVideoAdLoad");
                // The ad object arrives before its video is cached, so it is stored but marked not
                // ready.
                videoIsLoaded = false;
                mttRewardVideoAd = ad;
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    // Set by onSkippedVideo, so that closing a skipped video reports no success.
                    private boolean skipped = false;

                    @Override
                    public void onAdShow() {
                        Log.d(RewardTAG, "Callback --> rewardVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d(RewardTAG, "Callback --> rewardVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        // Closing a watched video is reported to the game as a successful play; a
                        // skipped one was already reported as failed. The next video is then preloaded.
                        if (!skipped) {
                            ConchJNI.RunJS(AdManage.videoPlaySuccess);
                        }

                        initVideo();
                        Log.d(RewardTAG, "Callback --> rewardVideoAd close");
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d(RewardTAG, "Callback --> rewardVideoAd complete");
                    }

                    @Override
                    public void onVideoError() {
                        Log.e(RewardTAG, "Callback --> rewardVideoAd error");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        Log.e(RewardTAG, "Callback -->奖励验证回调");
                    }

                    @Override
                    public void onSkippedVideo() {
                        skipped = true;
                        // The game hears of the skip at once, before the ad closes.
                        ConchJNI.RunJS(AdManage.videoPlayFail);
                        Log.e(RewardTAG, "Callback --> rewardVideoAd has onSkippedVideo");
                    }
                });

            }

        });
    }

    @Override
    public void playVideo() {
        // Both checks are needed: the ad reference exists from onRewardVideoAdLoad, but the video
        // is playable only once cached. For example, a play request that comes between load and
        // cache finds videoIsLoaded false and takes the failure branch.
        if (mttRewardVideoAd != null && videoIsLoaded) {
            //在获取到广告后展示
            mttRewardVideoAd.showRewardVideoAd(aActivity);
            // Clearing the reference makes each loaded ad playable once. A second playVideo before
            // the next load arrives reports a load failure.
            mttRewardVideoAd = null;
        } else {
            // The game is told that no video is ready, and a load is started so that a later
            // request can succeed.
            ConchJNI.RunJS(AdManage.videoLoadFail);
            Log.e(RewardTAG,"请先加载广告");
            initVideo();
        }
    }





}

/*
 * Wraps an AdInterface backend, built as an AdControl and set up with the Activity in the
 * constructor, and forwards each request to it. Show and hide requests for banners and videos are
 * posted to the UI thread with runOnUiThread. Load requests and interstitial calls run on the
 * caller's thread.
 */
package calnenor;

import android.app.Activity;

public class AdManage {
    private Activity activity;
    private AdInterface adInterface;

    /**
     * Script call expressions that the Java side passes to ConchJNI.RunJS to report ad events to
     * the game.
     */
    public static String bannerLoadSuccess = "TSBridge.onBannerLoadSuccess()";
    public static String bannerLoadFail = "TSBridge.onBannerLoadFail()";
    public static String bannerShow = "TSBridge.onBannerShow()";
    public static String bannerClose = "TSBridge.onBannerClose()";
    public static String videoLoadFail = "TSBridge.onVideoLoadFail()";
    public static String videoPlayFail = "TSBridge.onVideoPlayFail()";
    public static String videoPlaySuccess = "TSBridge.onVideoPlaySuccess()";

    public AdManage(Activity act){
        // initAd runs here, so TTAdManagerHolder.init must be called before this constructor.
        adInterface = new AdControl();
        adInterface.initAd(act);
        this.activity=act;
    }

    public void initBannerAd(){

        if(adInterface!=null){
            adInterface.initBanner();
        }
    }

    public void initInterstitialAd(){
        if(adInterface!=null){
            adInterface.initInterstitial();
        }
    }


    public void initVideoAd(){
        if(adInterface!=null){
            adInterface.initVideo();
        }
    }



    public void playBannerAd(){
        if(adInterface!=null){
            // Rendering and adding views touch the view hierarchy, so the call is moved to the UI
            // thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adInterface.playBanner();
                }
            });
        }
    }

    public void hideBannerAd(){
        if(adInterface!=null){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adInterface.hideBanner();
                }
            });
        }
    }

    public void playInterstitialAd(){
        if(adInterface!=null){
            adInterface.playInterstitial();
        }
    }

    public void playVideoAd(){
        if(adInterface!=null){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adInterface.playVideo();
                }
            });
        }


    }

}

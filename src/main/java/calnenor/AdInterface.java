/*
 * Declares the calls an ad backend provides: setup with an Activity, then load and show for
 * banners, interstitials and rewarded videos, plus hiding for banners.
 */
package calnenor;

import android.app.Activity;

public interface AdInterface {

    public void initAd(Activity act);


//    ***************************横幅广告***************************
    public void initBanner();
    public void playBanner();
    public void hideBanner();
//   ****************************插屏广告***************************
    public void initInterstitial();
    public void playInterstitial();
//   ****************************激励视频***************************
    public void initVideo();
    public void playVideo();
}

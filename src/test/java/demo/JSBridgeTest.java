/*
 * Drives JSBridge's static ad and role-data calls against the launched app, then checks what they
 * leave behind: children in the banner frame, the latest dialog, the newest ConchJNI message and
 * QuickSDK log lines. Every test relaunches through Launch.start, so banner always points at that
 * run's frame. The ad loader posts its results to the main looper, so calls are followed by
 * Launch.idle before asserting. Init must run before play.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.FrameLayout;

import com.slxgame.wyqcs.R;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class JSBridgeTest {

    private Activity activity;
    private FrameLayout banner;

    @Before
    public void startGame() throws Exception {
        activity = Launch.start();
        banner = activity.findViewById(R.id.banner_frame);
    }

    /**
     * Returns the newest ConchJNI message, such as "TSBridge.onVideoPlaySuccess()", or null when
     * nothing was logged; interstitialCallsStayEmpty relies on the null to show that no script
     * went out.
     */
    private static String lastScript() {
        List<ShadowLog.LogItem> scripts = ShadowLog.getLogsForTag("ConchJNI");
        return scripts.isEmpty() ? null : scripts.get(scripts.size() - 1).msg;
    }

    /**
     * Idling after init lets the posted load result arrive before play. Idling after play lets the
     * render that the ad posts finish before the frame is checked.
     */
    private void showBanner() {
        JSBridge.initBannerAD();
        Launch.idle();
        JSBridge.playBannerAD();
        Launch.idle();
    }

    /**
     * Loading a reward video takes two posted tasks, first the ad and then the cached notice. idle
     * runs both because it also runs tasks posted while it works. The dialog returned is the one
     * that play opened.
     */
    private static AlertDialog cachedVideoShown() {
        JSBridge.initVideoAD();
        Launch.idle();
        JSBridge.playVideoAD();
        Launch.idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void bannerShowsOneAdAndCloseClearsAndReloads() {
        showBanner();
        assertEquals(1, banner.getChildCount());
        // These sizes come from the stub's render, which multiplies the slot's accepted size by
        // the display density.
        assertEquals(600, banner.getChildAt(0).getLayoutParams().width);
        assertEquals(90, banner.getChildAt(0).getLayoutParams().height);

        JSBridge.closeBannerAD();
        Launch.idle();
        assertEquals(0, banner.getChildCount());

        // Playing again without a new init still shows an ad, so closing readied the next one
        // instead of leaving the banner empty for good.
        JSBridge.playBannerAD();
        Launch.idle();
        assertEquals(1, banner.getChildCount());
    }

    @Test
    public void bannerLoadErrorAndDislikeClearTheFrame() {
        showBanner();
        ConnectivityManager connectivity =
                (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the loader's connection check fails, so this second init gets
        // error -2 instead of ads, and the frame is emptied.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        JSBridge.initBannerAD();
        Launch.idle();
        assertEquals(0, banner.getChildCount());

        // The network is still off here, yet play shows an ad, so play does not wait on a fresh
        // load.
        JSBridge.playBannerAD();
        Launch.idle();
        assertEquals(1, banner.getChildCount());
        // The ad's close "×" chooses its first dislike reason.
        ((FrameLayout) banner.getChildAt(0)).getChildAt(1).performClick();
        // The view clicked above is child 1 because render adds the "广告" text first and the close
        // view second.
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void cachedVideoShowsOnceAndCloseReportsSuccess() {
        AlertDialog video = cachedVideoShown();
        assertEquals("激励视频", shadowOf(video).getTitle().toString());

        // Playing again at once reports a load failure, so one cached video serves only one
        // showing.
        JSBridge.playVideoAD();
        assertEquals("TSBridge.onVideoLoadFail()", lastScript());

        // The positive button is the watched-to-end path, which reports completion, reward and
        // close; idling lets the success script go out.
        video.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Launch.idle();
        assertEquals("TSBridge.onVideoPlaySuccess()", lastScript());
    }

    @Test
    public void videoNotCachedFailsToLoadAndSkipReportsFailure() {
        JSBridge.initVideoAD();
        // runOneTask runs only the load result. The cached notice that it posts stays queued, so
        // play finds the video not yet cached, reports a load failure and opens no dialog.
        shadowOf(Looper.getMainLooper()).runOneTask();
        JSBridge.playVideoAD();
        assertEquals("TSBridge.onVideoLoadFail()", lastScript());
        assertNull(ShadowDialog.getLatestDialog());

        // The negative button is the skip path: it reports a skip and then a close, which ends as
        // a play failure.
        cachedVideoShown().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Launch.idle();
        assertEquals("TSBridge.onVideoPlayFail()", lastScript());
    }

    @Test
    public void adsBeforeTheEngineStartsDoNothingButVideoFails() {
        // A null adManage is the state before the engine starts. In that state the banner calls
        // add nothing, and playing a video reports a play failure at once, with no idle needed.
        JSBridge.adManage = null;
        JSBridge.initBannerAD();
        JSBridge.playBannerAD();
        Launch.idle();
        assertEquals(0, banner.getChildCount());

        JSBridge.playVideoAD();
        assertEquals("TSBridge.onVideoPlayFail()", lastScript());
    }

    @Test
    public void interstitialCallsStayEmpty() {
        // Neither call is expected to leave a script or a dialog, even after idling.
        JSBridge.initInterstitialAD();
        JSBridge.playInterstitialAD();
        Launch.idle();
        assertNull(lastScript());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void roleDataGoesToTheSdkAndAMalformedArraySendsNothing() throws Exception {
        // The role ID is expected to be the device's ANDROID_ID, so a known value is planted
        // first; the array carries the level and then the create flag.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        JSBridge.setUserInfo(new JSONArray("[\"12\",\"true\"]"));

        // Takes the newest QuickSDK line, the role data as sent. It checks for level 12 from index
        // 0, the planted ID, the fixed server name, and isCreate=true from index 1 at the end.
        String sent = ShadowLog.getLogsForTag("QuickSDK").get(ShadowLog.getLogsForTag("QuickSDK").size() - 1).msg;
        assertTrue(sent, sent.contains("gameUserLevel=12") && sent.contains("gameRoleID=device-1")
                && sent.contains("serverName=一拳服务器") && sent.endsWith("isCreate=true"));
        Matcher created = Pattern.compile("roleCreateTime=(\\d+)").matcher(sent);
        assertTrue(created.find());
        // roleCreateTime is in seconds, so it must lie within a minute of the current milliseconds
        // divided by 1000.
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - Long.parseLong(created.group(1))) < 60);

        int logged = ShadowLog.getLogsForTag("QuickSDK").size();
        // An array of one element lacks the create flag, so no role data is logged at all.
        JSBridge.setUserInfo(new JSONArray("[\"12\"]"));
        assertEquals(logged, ShadowLog.getLogsForTag("QuickSDK").size());
    }
}

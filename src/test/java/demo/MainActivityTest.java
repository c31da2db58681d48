/*
 * Checks MainActivity's launch, permission handling, login results, back key, focus handling and
 * lifecycle forwarding. It works mostly from the log lines under the QuickSDK, TTAdSdk, GameEngine
 * and SDK相关信息 tags, and from the children of the root frame. A test that wants no prompt grants
 * permissions on the shadow application before building the activity. Tests that need the prompt
 * answer it by calling onRequestPermissionsResult themselves. Launch.idle is needed wherever the
 * outcome is posted to the main looper.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import calnenor.TTAdManagerHolder;

import com.brisara.iqiyi.wxapi.WXEntryActivity;
import com.quicksdk.QuickSDK;
import com.slxgame.wyqcs.R;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The two permissions MainActivity asks for, in the order its request lists them.
     */
    private static final String[] PERMISSIONS =
            {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Keeps only the first word of each message, the method name, so a line such as "init
     * appId=... appName=..." from TTAdSdk.init counts as "init".
     */
    private static List<String> messages(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg.split(" ")[0]);
        }
        return messages;
    }

    /**
     * Granting first means the activity finds both permissions held and never prompts.
     */
    private static ActivityController<MainActivity> granted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /**
     * Each login that ends with the game started adds one child to this frame, so its child count
     * tracks how many times the game was started.
     */
    private static FrameLayout root(MainActivity activity) {
        return (FrameLayout) activity.findViewById(R.id.root);
    }

    @Test
    public void launchOpensFullScreenWithoutTitleAndStartsBothSdks() throws Exception {
        // The ad SDK is initialised once a process: undo an earlier test's init.
        Field isInit = TTAdManagerHolder.class.getDeclaredField("isInit");
        isInit.setAccessible(true);
        // The field is static, so the target passed is null.
        isInit.setBoolean(null, false);
        // Launch.start grants any requested permissions and idles, so initialisation has run
        // before the checks below.
        MainActivity activity = (MainActivity) Launch.start();

        assertTrue(RuntimeEnvironment.getApplication() instanceof DemoApplication);
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(activity.findViewById(R.id.banner_frame) instanceof FrameLayout);
        assertTrue(messages("QuickSDK").contains("onCreate"));
        assertTrue(messages("TTAdSdk").contains("init"));
    }

    @Test
    public void missingPermissionAsksForBothThenInitsWhenGranted() {
        // Only one of the two permissions is held, yet the request asks for both, and nothing
        // starts until the answer comes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(MainActivity.PERMISSION_REQUEST_CODE, request.requestCode);
        assertEquals(Arrays.asList(PERMISSIONS), Arrays.asList(request.requestedPermissions));
        Launch.idle();
        assertEquals(0, root(activity).getChildCount());

        // Granting both in the answer lets initialisation go ahead, and after idling the game sits
        // in root.
        activity.onRequestPermissionsResult(MainActivity.PERMISSION_REQUEST_CODE, PERMISSIONS,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Launch.idle();
        assertEquals(1, root(activity).getChildCount());
    }

    @Test
    public void grantedPermissionsInitWithoutAsking() {
        MainActivity activity = granted().get();
        // A null request means the activity never prompted.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        Launch.idle();
        assertTrue(activity.isLoad);
    }

    @Test
    public void deniedPermissionExitsTheProcess() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final int[] exitStatus = {-1};
        // The manager turns System.exit into a recorded status plus a SecurityException, so the
        // test JVM keeps running. checkPermission is left empty so every other check passes,
        // including removing the manager later.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit");
            }
        });
        // A denial, then an interrupted request, which delivers empty results.
        int[][] answers = {{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED}, {}};
        try {
            for (int[] answer : answers) {
                // Reset before each answer, so a recorded status can only come from that answer's
                // own exit call.
                exitStatus[0] = -1;
                try {
                    activity.onRequestPermissionsResult(MainActivity.PERMISSION_REQUEST_CODE,
                            answer.length == 0 ? new String[0] : PERMISSIONS, answer);
                } catch (SecurityException expected) {
                }
                // Both a denial of one permission and an empty result end with exit status 0.
                assertEquals(0, exitStatus[0]);
            }
        } finally {
            // Removing the manager in finally keeps it from outliving this test, even when an
            // assertion fails.
            System.setSecurityManager(null);
        }
        // No answer was a full grant, so loading never began.
        assertFalse(activity.isLoad);
    }

    @Test
    public void loginStartsTheEngineInRoot() throws Exception {
        MainActivity activity = (MainActivity) Launch.start();

        assertTrue(activity.isLoad);
        // Starting the game fills JSBridge's static activity and ad manager, which its ad calls
        // read.
        assertEquals(activity, JSBridge.mMainActivity);
        assertTrue(JSBridge.adManage != null);
        assertEquals(1, root(activity).getChildCount());
        TextView game = (TextView) root(activity).getChildAt(0);
        // The engine's view shows the address of the script it was started with.
        assertEquals("http://stand.alone.version/index.js", game.getText().toString());
    }

    @Test
    public void nullUserStartsNothingWhileCancelAndFailureLogInAgain() {
        MainActivity activity = granted().get();
        Launch.idle();
        assertEquals(1, root(activity).getChildCount());

        // A success that carries no user starts no game, so the count stays at 1.
        QuickSDK.getInstance().getLoginNotifier().onSuccess(null);
        Launch.idle();
        assertEquals(1, root(activity).getChildCount());

        // Cancel and failure each lead to a fresh login that starts the game again, taking the
        // count to 2 and then 3.
        QuickSDK.getInstance().getLoginNotifier().onCancel();
        Launch.idle();
        assertEquals(2, root(activity).getChildCount());

        QuickSDK.getInstance().getLoginNotifier().onFailed("-1", "no network");
        Launch.idle();
        assertEquals(3, root(activity).getChildCount());
    }

    @Test
    public void accountPayLogoutAndSwitchResultsAreLogged() {
        granted();
        // Counting first limits the comparison to the seven lines these calls log, leaving out
        // whatever granted() logged under the same tag.
        int before = ShadowLog.getLogsForTag("SDK相关信息").size();
        QuickSDK sdk = QuickSDK.getInstance();
        // Each notifier call logs one line; the logout and switch failures log only their code, so
        // onFailed("7", "x") gives "注销失败:7".
        sdk.getPayNotifier().onSuccess("s1", "c1", "");
        sdk.getPayNotifier().onCancel("c2");
        sdk.getPayNotifier().onFailed("c3", "declined", "");
        sdk.getLogoutNotifier().onSuccess();
        sdk.getLogoutNotifier().onFailed("7", "x");
        sdk.getSwitchAccountNotifier().onFailed("8", "x");
        sdk.getSwitchAccountNotifier().onCancel();

        List<String> logged = new ArrayList<String>();
        // The seven lines are taken in call order, starting right after the count taken above.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SDK相关信息").subList(before, before + 7)) {
            logged.add(item.msg);
        }
        assertEquals(Arrays.asList("支付成功，sdkOrderID:s1,cpOrderID:c1", "支付取消，cpOrderID:c2",
                "支付失败:pay failed,cpOrderID:c3,message:declined", "注销成功", "注销失败:7",
                "切换账号失败:8", "取消切换账号"), logged);
    }

    @Test
    public void backAsksBeforeExitAndOkEndsTheActivity() {
        MainActivity activity = granted().get();
        Launch.idle();

        // Back is consumed (true is returned), so the activity stays, and a confirmation dialog
        // opens instead.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否退出游戏?", shadowOf(dialog).getMessage().toString());
        // The negative button keeps the game running.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Launch.idle();
        assertFalse(activity.isFinishing());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The positive button finishes the activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Launch.idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lifecycleIsForwardedToTheSdk() {
        ActivityController<MainActivity> controller = granted();
        Launch.idle();
        // This chain drives every lifecycle callback at least once, and newIntent delivers
        // onNewIntent.
        controller.pause().stop().restart().start().resume().newIntent(new Intent());
        // The controller has no step for activity results, so the callback is called directly.
        controller.get().onActivityResult(1, 0, null);
        controller.pause().stop().destroy();

        // containsAll checks only that each callback was forwarded, not their order or count.
        assertTrue(messages("QuickSDK").containsAll(Arrays.asList("onCreate", "onStart", "onRestart",
                "onPause", "onResume", "onStop", "onDestroy", "onActivityResult", "onNewIntent")));
        // The started engine pauses with the activity and runs again when it resumes.
        assertEquals(Arrays.asList("onPause", "onResume", "onPause"), messages("GameEngine").subList(0, 3));
    }

    @Test
    public void regainedFocusHidesTheSystemBars() {
        MainActivity activity = granted().get();
        // Called directly, as if focus had come back to the window.
        activity.onWindowFocusChanged(true);

        int flags = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        // Masking with the three flags ignores any other visibility flags that are also set.
        assertEquals(flags, activity.getWindow().getDecorView().getSystemUiVisibility() & flags);
    }

    @Test
    public void weChatEntryFinishesOnceOpened() {
        // The entry activity is already finishing when setup returns.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
    }
}

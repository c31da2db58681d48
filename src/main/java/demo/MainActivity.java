/*
 * Hosts a portrait, full-screen game. On create it checks two runtime permissions, and once they
 * are granted it registers the QuickSDK callbacks and initializes the SDK. A successful init
 * starts login, and a cancelled or failed login retries it. Only a successful login with user info
 * builds the LayaAir GameEngine plugin and adds its view to the root layout. Every lifecycle
 * callback is forwarded to the SDK, and pause, resume and destroy also reach the engine once
 * isLoad is set. The back key leads to an exit whose success callback finishes the activity, and
 * each regain of window focus hides the system bars again.
 */
package demo;

import calnenor.AdManage;
import calnenor.TTAdManagerHolder;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.slxgame.wyqcs.R;
import com.quicksdk.notifier.SwitchAccountNotifier;

import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;
import layaair.game.Market.GameEngine;

public class MainActivity extends Activity{

    /**
     * Set by the constructor, so getMainActivity returns the most recently constructed instance,
     * or null before any exists; nothing here clears it on destroy.
     */
    private static MainActivity mainActivity;

    private static final String SdkTag = "SDK相关信息";
    private static final String ActivityTAG ="Activity生命周期";
    private static final String WindowTag = "窗口焦点变化";
    public static final int PERMISSION_REQUEST_CODE = 1;


    public static MainActivity getMainActivity() {
        return mainActivity;
    }

    public MainActivity() {
        mainActivity = this;
    }

    /**
     * Both stay null until initEngine runs after a successful login.
     */
    private IPlugin mPlugin = null;
    private IPluginRuntimeProxy mProxy = null;
    /**
     * Turns true only at the end of initEngine. onPause, onResume and onDestroy check it before
     * touching mPlugin, so lifecycle events before login never dereference the null plugin.
     */
    boolean isLoad = false;
    boolean isExit = false;

    /**
     * Passed to QuickSDK in onCreate; false selects portrait.
     */
    boolean isLandscape = false;    // false 为竖屏



    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // requestFeature has to come before setContentView below, because Android rejects window
        // features once content has been added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);//无title
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏

        setContentView(R.layout.activity_main);

        QuickSDK.getInstance().setIsLandScape(isLandscape); //设置你的游戏为横、竖屏
        // When both permissions are already held, this registers the notifiers and calls Sdk init
        // right away, before the ad init and Sdk onCreate below. Otherwise init waits for the
        // permission dialog's result.
        permissionCheck();

        //广告初始化
        TTAdManagerHolder.init(this);

        Sdk.getInstance().onCreate(this);
        android.util.Log.e(ActivityTAG, "onCreate----->>>");
    }

    /**
     * 权限检索
     */
    public void permissionCheck(){
        try {
            // If either permission is missing, both are requested together under
            // PERMISSION_REQUEST_CODE.
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // The answer arrives in onRequestPermissionsResult, which performs the same
                // notifier setup and init on a grant.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        PERMISSION_REQUEST_CODE);
            }else {
                // Notifiers are registered before init so the InitNotifier is already in place
                // when init reports its outcome.
                initQkNotifiers();
                Sdk.getInstance().init(MainActivity.this, "YOUR_PRODUCT_CODE", "YOUR_PRODUCT_KEY");
                android.util.Log.e(ActivityTAG, "try>>>>>>>>>>");
            }
        }catch (Exception e){
            // Any exception from the permission checks or from the SDK setup in the else branch
            // lands here and asks for permissions again, so init then only happens through the
            // result callback.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    PERMISSION_REQUEST_CODE);
            android.util.Log.e(ActivityTAG, "Exception>>>>>>>>>>");
        }
    }
    /**
     * 权限回调，被拒绝时退出
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
 		// Only the first result, READ_PHONE_STATE, decides; the storage result and the request
 		// code are not checked. An interrupted request gives empty results and counts as denied.
 		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initQkNotifiers();
            Sdk.getInstance().init(MainActivity.this, "YOUR_PRODUCT_CODE", "YOUR_PRODUCT_KEY");
            android.util.Log.e(ActivityTAG, "权限成功>>>>>>>>>>");
 		}else {
 			// A denial ends the whole process at once.
 			System.exit(0);
            this.finish();
             android.util.Log.e(ActivityTAG, "权限失败>>>>>>>>>>");
 		}
    }

    private void hint() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("温馨提示").setMessage("禁止软件权限可能导致异常,请重新进入游戏确认。").setIcon(R.mipmap.ic_launcher).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
            }
        }).show();
    }

    /**
     * 设置SDK回调
     */
    private void initQkNotifiers() {
        // Each setter returns the QuickSDK instance, so all six notifiers are registered in one
        // chain. Control runs init success, then login, then, on login success, initEngine.
        QuickSDK.getInstance()
                .setInitNotifier(new InitNotifier() {
                    @Override
                    public void onSuccess() {
                        // Init success moves straight to login, and the LoginNotifier below
                        // decides what follows.
                        Log.i(SdkTag, "初始化成功");
                        // 初始化成功/游戏调用登录接口
                        User.getInstance().login(MainActivity.this);

                    }

                    @Override
                    public void onFailed(String code, String message) {
                        Log.i(SdkTag, "初始化失败");
                    }
                })
                .setLoginNotifier(new LoginNotifier() {
                    @Override
                    public void onSuccess(UserInfo info) {



                        // With null info nothing is logged, the engine is not started and login is
                        // not retried.
                        if (info != null) {

                            Log.i(SdkTag,"登陆成功" + "\n\rUserID:  "
                                    + info.getUID() + "\n\rUserName:  "
                                    + info.getUserName());
                            //初始化Layabox游戏引擎
                            initEngine();
                        }
                    }

                    @Override
                    public void onCancel() {
                        Log.i(SdkTag, "取消登录");
                        // Cancelling reopens login, as does a failure below, so the game cannot
                        // start until a login succeeds; this repeats as often as the player
                        // cancels.
                        User.getInstance().login(MainActivity.this);
                    }

                    @Override
                    public void onFailed(String code, String message) {
                        Log.i(SdkTag, "登陆失败:" + code);
                        User.getInstance().login(MainActivity.this);
                    }
                })
                .setLogoutNotifier(new LogoutNotifier() {
                    @Override
                    public void onSuccess() {
                        Log.i(SdkTag, "注销成功");
                    }

                    @Override
                    public void onFailed(String code, String message) {
                        Log.i(SdkTag, "注销失败:" + code);
                    }

                })
                .setSwitchAccountNotifier(new SwitchAccountNotifier() {
                    @Override
                    public void onSuccess(UserInfo info) {
                        // Switching accounts only logs; the running engine is not reloaded.
                        if (info != null) {
                            Log.i(SdkTag, "切换账号成功"
                                    + "\n\rUserID:  " + info.getUID() + "\n\rUserName:  "
                                    + info.getUserName());
                        }
                    }

                    @Override
                    public void onFailed(String code, String message) {
                        Log.i(SdkTag, "切换账号失败:" + code);
                    }

                    @Override
                    public void onCancel() {
                        Log.i(SdkTag, "取消切换账号");
                    }
                })
                .setPayNotifier(new PayNotifier() {

                    @Override
                    public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                        // All three pay callbacks only log; nothing here delivers purchases to the
                        // game.
                        Log.i(SdkTag,"支付成功，sdkOrderID:" + sdkOrderID + ",cpOrderID:" + cpOrderID);
                    }

                    @Override
                    public void onCancel(String cpOrderID) {
                        Log.i(SdkTag,"支付取消，cpOrderID:" + cpOrderID);

                    }

                    @Override
                    public void onFailed(String cpOrderID, String message, String extrasParams) {
                        Log.i(SdkTag,"支付失败:pay failed,cpOrderID:" + cpOrderID + ",message:" + message);

                    }

                })
                .setExitNotifier(new ExitNotifier() {
                    @Override
                    public void onSuccess() {
                        // Ends the back-key path started in exit(): the activity closes only after
                        // the SDK reports a successful exit.
                        finish();
                    }

                    @Override
                    public void onFailed(String code, String message) {
                        Log.i(SdkTag,"退出失败：" + code);
                    }
                });
    }

    private void exit() {
        // If the SDK shows its own exit dialog, exit is called directly so only one dialog
        // appears. Otherwise a local dialog asks first, and its cancel button has a null listener,
        // so pressing it only dismisses the dialog.
        if (QuickSDK.getInstance().isShowExitDialog()) {
            Sdk.getInstance().exit(MainActivity.this);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("退出").setMessage("是否退出游戏?")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Sdk.getInstance().exit(MainActivity.this);
                        }
                    }).setNegativeButton("取消", null).show();
        }
    }

    public void initJSBridge() {
        // Stores this activity and a new AdManage in JSBridge's static fields; initEngine sets
        // them before it builds the engine.
        JSBridge.mMainActivity = this;
        JSBridge.adManage = new AdManage(this);
    }

    public void initEngine() {
        initJSBridge();

        // The proxy is attached to the plugin before any options are set and before init.
        mProxy = new RuntimeProxy(this);

        mPlugin = new GameEngine(this);

        mPlugin.game_plugin_set_runtime_proxy(mProxy);
        // Options are set before game_plugin_init, which follows them.
        mPlugin.game_plugin_set_option("localize", "true");

        mPlugin.game_plugin_set_option("gameUrl", "http://stand.alone.version/index.js");

        mPlugin.game_plugin_init(3);

        ((FrameLayout)findViewById(R.id.root)).addView(mPlugin.game_plugin_get_view());
        // Set last, so the engine receives lifecycle forwarding only after its view is attached to
        // the root FrameLayout.
        isLoad = true;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Sdk.getInstance().onActivityResult(this, requestCode, resultCode, data);
        android.util.Log.e(ActivityTAG, "onActivityResult----->>>");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Sdk.getInstance().onStart(this);
        android.util.Log.e(ActivityTAG, "onStart----->>>");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Sdk.getInstance().onRestart(this);
        android.util.Log.e(ActivityTAG, "onRestart----->>>");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Before login mPlugin is null, so only the SDK sees the pause.
        if (isLoad) {
            mPlugin.game_plugin_onPause();
        }
        Sdk.getInstance().onPause(this);
        android.util.Log.e(ActivityTAG, "onPause----->>>");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isLoad) {
            mPlugin.game_plugin_onResume();
        }
        Sdk.getInstance().onResume(this);
        android.util.Log.e(ActivityTAG, "onResume----->>>");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Sdk.getInstance().onStop(this);
        android.util.Log.e(ActivityTAG, "onStop----->>>");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isLoad) {
            // Reached only if the engine was created; the SDK is told to destroy in either case.
            mPlugin.game_plugin_onDestroy();
        }
        Sdk.getInstance().onDestroy(this);
        android.util.Log.e(ActivityTAG, "onDestroy----->>>");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default finish does not happen; the
        // activity closes only through the ExitNotifier.
        if(keyCode == KeyEvent.KEYCODE_BACK) {

            exit();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Sdk.getInstance().onNewIntent(intent);
        android.util.Log.e(ActivityTAG, "onNewIntent----->>>");

    }

    /**
     * 窗口焦点改变时，隐藏虚拟按键，防止游戏时 虚拟按键弹出遮挡游戏 ；
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The immersive flags are applied again on every focus gain, for example after a dialog
        // closes, so the navigation bar does not stay over the game.
        if(hasFocus) {
            NavigationBarStatusBar(MainActivity.this);
            Log.i(WindowTag, "窗口状态变化");
        } else {
            Log.i(WindowTag, "窗口状态无变化");
        }
    }

    /**
     * 隐藏虚拟按键
     */
    public static void NavigationBarStatusBar(Activity activity) {

        // KITKAT (API 19) is the level that added IMMERSIVE_STICKY. Older devices keep only the
        // window FLAG_FULLSCREEN set in onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }

    }

}

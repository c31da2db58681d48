/*
 * Initialises the ad SDK once per process and hands out its manager. get throws a RuntimeException
 * until init has run, and the isInit flag makes repeated init calls do nothing.
 */
package calnenor;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class TTAdManagerHolder {

    /**
     * Once set by the first init, it stays true for the rest of the process.
     */
    private static boolean isInit;
    public static TTAdManager get() {
        if (!isInit) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }
    public static void init(Context context) {
        startInit(context);
    }

    private static void startInit(final Context context) {
        if (!isInit) {
            TTAdSdk.init(context, buildConfig(context));
            isInit = true;
        }
    }

    private static TTAdConfig buildConfig(Context context) {

        // Builds the SDK config: app ID and name, TextureView video playback, debug logging off,
        // single-process mode.
        return new TTAdConfig.Builder()
                .appId("YOUR_APP_ID") //穿山甲广告appid
                .useTextureView(true) //使用TextureView控件播放视频
                .appName("我一拳超神") //App名称
                .titleBarTheme(1) //落地页主题
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .debug(false) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                .directDownloadNetworkType(4, 3) //允许直接下载的网络状态集合
                .supportMultiProcess(false)   //是否支持多进程
                .needClearTaskReset()
                .build();
    }

}

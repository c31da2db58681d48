/*
 * TTAdSdk.init reads the two kept fields only for its log line; the real builder passes every
 * setting to the SDK.
 */
package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ad SDK's configuration (an ad service, not rebuilt here): it keeps the app's
 * id and name; the other settings have no effect on the stand-in.
 */
public class TTAdConfig {

    String appId;
    String appName;

    public static class Builder {

        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder useTextureView(boolean useTextureView) {
            return this;
        }

        public Builder titleBarTheme(int theme) {
            return this;
        }

        public Builder allowShowNotify(boolean allow) {
            return this;
        }

        public Builder allowShowPageWhenScreenLock(boolean allow) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder directDownloadNetworkType(int... networkTypes) {
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            return this;
        }

        public Builder needClearTaskReset(String... activities) {
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}

// Stand-in for Umeng U-Share's PlatformConfig (com.umeng.socialize, not obtainable here):
// the platform keys are accepted and not used (no platform SDK is present).
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }
}

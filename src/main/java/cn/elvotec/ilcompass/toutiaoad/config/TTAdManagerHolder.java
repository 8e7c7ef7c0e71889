/*
 * Hands callers the ad SDK's manager, delegating every request to TTAdSdk.getAdManager().
 */
package cn.elvotec.ilcompass.toutiaoad.config;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 广告管理器
 */

public class TTAdManagerHolder {

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}

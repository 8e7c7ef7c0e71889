// Stand-in for the ad SDK's constants: the scenes in which an ad is shown.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    enum RitScenes {
        HOME_GIFT_BONUS
    }
}

// Stand-in for the ad SDK's constants: the vertical orientation of an ad, and the scenes in which
// an ad is shown.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int VERTICAL = 1;

    enum RitScenes {
        HOME_GIFT_BONUS
    }
}

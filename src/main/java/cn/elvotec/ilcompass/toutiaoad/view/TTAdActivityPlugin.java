/*
 * Handles the "activity" method from Dart by requesting a full-screen video ad through the loader
 * from TTAdManagerHolder, then showing it in the stored activity as soon as it loads. After
 * showing, it binds listeners that forward show, click and skip events to Dart through
 * adViewActions, while a close only clears the held ad through onDestroy. Load errors and a null
 * loaded ad are reported as "onAdError" events rather than through the call's result, which has
 * already been answered. Instances come from registerWith, which passes in the activity that both
 * loading and showing depend on.
 */
package cn.elvotec.ilcompass.toutiaoad.view;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import cn.elvotec.ilcompass.toutiaoad.config.TTAdManagerHolder;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

/**
 * 活动广告
 */

public class TTAdActivityPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
    /**
     * The channel is static, so every instance shares it. The latest onAttachedToEngine replaces
     * it, and adViewActions sends each event over whichever channel is current, or drops it once
     * the plugin is detached.
     */
    public static String CHANNEL = "TTActivityAdChannel";
    static TTAdActivityPlugin _instance;
    static MethodChannel channel;
    private FrameLayout linearLayout;

    private Activity activity;
    private Context _context;

    /**
     * Private, so registerWith is the only way shown to build one; the activity stored here is the
     * one every later ad is loaded into and shown in.
     */
    private TTAdActivityPlugin(Activity activity, Context context) {
        this.activity = activity;
        this._context = context;
    }

    @Override
    public void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding) {
        channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), CHANNEL);
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        // The handler is removed before the static channel is cleared, so adViewActions sees null
        // from then on and drops events instead of sending them.
        channel.setMethodCallHandler(null);
        channel = null;
    }

    public static void registerWith(PluginRegistry registry, Activity activity, Context context) {
        registry.add(new TTAdActivityPlugin(activity, context));
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // Only "activity" is handled; it is answered once the ad is requested, and its events follow.
        // width and height must be present, and their toString must parse as an int: 300 or "300"
        // works, but 300.0 throws NumberFormatException.
        if (call.method.equals("activity")) {
            String codeId = call.argument("codeId");
            Integer width = Integer.parseInt(call.argument("width").toString());
            Integer height = Integer.parseInt(call.argument("height").toString());
            createActivityAd(codeId, width, height);
            result.success(null);
        } else {
            result.notImplemented();
        }
    }

    void createActivityAd(String codeId, Integer width, Integer height) {

        // Dart's width and height become the accepted express view size, for example 300 by 500;
        // the slot also turns on deep links, vertical orientation and preload loading.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(width, height)
                .setOrientation(TTAdConstant.VERTICAL)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();

        // A new native loader bound to the activity is made on each call, so concurrent requests
        // each get their own listener.
        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(activity);
        TTAdNative.FullScreenVideoAdListener fs = new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("=========", "onError : code = " + code + " ; message :" + message);
                // The SDK's code and message are joined with a colon, so code 40001 with message
                // "x" reaches Dart as "40001:x".
                adViewActions("onAdError", code+":"+message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // The loaded ad replaces any earlier one in the field, so only the most recent ad
                // stays referenced until onDestroy clears it.
                mTTAd = ad;
                if (mTTAd != null) {
                    // The ad is shown the moment it loads, with the HOME_GIFT_BONUS scene and no
                    // custom scene name; interaction and download listeners are attached on the
                    // next line.
                    mTTAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.HOME_GIFT_BONUS, null);
                    bindAdListener(mTTAd);
                } else {
                    Log.d("=========", "请先加载广告 ");
                    adViewActions("onAdError", "mTTAd=null");
                }
            }

            // Both cached callbacks only log or do nothing, because showing has already happened
            // in the load callback.
            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                //视频缓存完成
                Log.d("=========", "onFullScreenVideoCached() ");
            }
        };

        mTTAdNative.loadFullScreenVideoAd(adSlot, fs);
    }

    /**
     * Holds the latest loaded ad from its load callback until the ad's close callback calls
     * onDestroy.
     */
    private TTFullScreenVideoAd mTTAd;

    private void bindAdListener(TTFullScreenVideoAd ad) {
        ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

            @Override
            public void onAdShow() {
                Log.d("=========", "onAdShow");
                adViewActions("onAdShow", "");
            }

            @Override
            public void onAdVideoBarClick() {
                Log.d("=========", "onAdVideoBarClick");
                // The SDK's video bar click is reported to Dart as a generic "onAdClicked".
                adViewActions("onAdClicked", "");
            }

            @Override
            public void onAdClose() {
                Log.d("=========", "onAdClose");
                // Close is not sent to Dart; it only releases the held ad.
                onDestroy();
            }

            @Override
            public void onVideoComplete() {
                Log.d("=========", "onVideoComplete");
            }

            @Override
            public void onSkippedVideo() {
                Log.d("=========", "onSkippedVideo");
                adViewActions("onAdSkip", "");
            }

        });

        // The ad type is read only for the log line below and doesn't change how the ad behaves.
        int type = ad.getFullVideoAdType();
        String adType = getAdType(type);
        Log.d("=========", "广告类型 ：" + adType);

        // Every download callback only logs, so download progress never reaches Dart.
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                Log.d("=========", "点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                Log.d("=========", "下载中，点击暂停");
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                Log.d("=========", "下载暂停，点击继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                Log.d("=========", "下载失败，点击重新下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                Log.d("=========", "安装完成，点击图片打开");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                Log.d("=========", "点击安装");
            }
        });
    }

    /**
     * Maps type codes 0 to 3 to fixed log labels; any other value, including negative ones, falls
     * to the default label, and every label ends with the raw number.
     */
    private String getAdType(int type) {
        switch (type) {
            case 0:
                return "普通全屏视频，type=" + type;
            case 1:
                return "Playable全屏视频，type=" + type;
            case 2:
                return "纯Playable，type=" + type;
            case 3:
                return "直播流，type=" + type;
            default:
                return "未知类型+type=" + type;
        }
    }

    /**
     * Every event reaches Dart as "TTAdViewActions" with actionType and actionError. errorMsg is
     * "" for non-error events. Dart's reply is ignored. After detach there is no channel, and the
     * event is dropped.
     */
    void adViewActions(String actionType, String errorMsg) {
        Log.d("=========", "activityAd type:" + actionType + " errorMsg:" + errorMsg);
        if (channel == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("actionType", actionType);
        params.put("actionError", errorMsg);
        channel.invokeMethod("TTAdViewActions", params, new MethodChannel.Result() {
            @Override
            public void success(Object result) {
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {

            }

            @Override
            public void notImplemented() {

            }
        });
    }

    //增加对应的生命周期事件
    public void onDestroy() {
        // Drops the reference to the last loaded ad; when none is held it does nothing.
        if (mTTAd != null) {
            mTTAd = null;
        }
    }
}

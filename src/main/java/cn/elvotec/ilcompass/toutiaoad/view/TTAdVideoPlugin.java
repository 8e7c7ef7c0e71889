/*
 * Handles the "incentiveVideo" method from Dart by loading a rewarded video ad for the given code
 * id, then answering the pending call later with a boolean. The call's result is parked in
 * finishResult and copied into a new load listener, whose isResultSubmitted flag lets the first of
 * onError, onVideoError or onRewardVerify answer and ignores the rest. The ad is shown from the
 * cached callbacks, not from the load callback, which only binds listeners. Show, click, close,
 * skip and error events are sent to Dart through adViewActions over the static channel, separately
 * from the call's answer.
 */
package cn.elvotec.ilcompass.toutiaoad.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import cn.elvotec.ilcompass.toutiaoad.config.TTAdManagerHolder;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

/**
 *激励视频广告
 */

public class TTAdVideoPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
    public static String CHANNEL = "TTVideoAdChannel";
    static TTAdVideoPlugin _instance;
    static MethodChannel channel;

    private Activity activity;
    private Context _context;

    private TTAdVideoPlugin(Activity activity, Context context) {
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
        channel.setMethodCallHandler(null);
        channel = null;
    }

    public static void registerWith(PluginRegistry registry, Activity activity, Context context) {
        registry.add(new TTAdVideoPlugin(activity, context));

    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // Unlike the activity plugin, this call isn't answered right away; the answer comes only
        // from an ad callback, and a close or skip doesn't answer it.
        if (call.method.equals("incentiveVideo")) {
            String codeId = call.argument("codeId");
            // The result is kept so a later ad callback can answer this call. The ad listener of
            // this request takes its own copy, so a newer request doesn't replace it.
            finishResult = result;
            createVideoAd(codeId);
        } else {
            result.notImplemented();
        }
    }

    private TTRewardVideoAd mttRewardVideoAd;

    private void createVideoAd(String codeId) {
        // The request asks for one ad, an accepted image size of 1080 by 1920 in vertical
        // orientation, with deep links allowed and an empty user id and media extra.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(1080, 1920)
                .setUserID("")
                .setOrientation(TTAdConstant.VERTICAL)
                .setMediaExtra("")
                .build();

        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(activity);
        TTAdNative.RewardVideoAdListener rl = new TTAdNative.RewardVideoAdListener() {
            // This request's own result, read by every callback below.
            private final MethodChannel.Result finishResult = TTAdVideoPlugin.this.finishResult;
            // The first answering callback wins: for example, onVideoError followed by
            // onRewardVerify(true) answers false, and the later true is ignored.
            private boolean isResultSubmitted = false;

            @Override
            public void onError(int code, String message) {
                adViewActions("onAdError", code + ":" + message);
                if (!isResultSubmitted) {
                    isResultSubmitted = true;
                    finishResult.success(false);
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // Storing the ad here lets the no-argument cached callback show it later.
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        adViewActions("onAdShow", "");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        adViewActions("onAdClicked", "");
                    }

                    @Override
                    public void onAdClose() {
                        // A close only notifies Dart; the pending call must already have been
                        // answered by a reward, error or load failure.
                        adViewActions("onAdClose", "");
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onVideoError() {
                        adViewActions("onAdError", "onVideoError");
                        if (!isResultSubmitted) {
                            isResultSubmitted = true;
                            finishResult.success(false);
                        }
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        if (!isResultSubmitted) {
                            isResultSubmitted = true;
                            finishResult.success(rewardVerify);
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        adViewActions("onAdSkip", "");
                    }

                    // Reward arrival is ignored, so the call's answer depends solely on
                    // onRewardVerify and the error callbacks.
                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                    }
                });

                // All download callbacks are empty, so download state never reaches Dart.
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {

                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                    }
                });

            }

            // The cached ad replaces the stored one and is shown right away in the plugin's
            // activity.
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                mttRewardVideoAd = ad;
                mttRewardVideoAd.showRewardVideoAd(activity);
            }

            @Override
            public void onRewardVideoCached() {
                // This overload uses the ad stored by onRewardVideoAdLoad, so it depends on that
                // callback having run first.
                mttRewardVideoAd.showRewardVideoAd(activity);
            }
        };
        mTTAdNative.loadRewardVideoAd(adSlot, rl);

    }

    /**
     * Same event shape as the activity plugin, logged as "videoAd", and likewise dropped after
     * detach.
     */
    void adViewActions(String actionType, String errorMsg) {
        // The event is logged even when the channel is gone and it isn't sent.
        Log.d("=========", "videoAd type:" + actionType + " errorMsg:" + errorMsg);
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

    /**
     * Holds the result of the latest "incentiveVideo" call; each new call overwrites it, and it is
     * read only when that call's listener is built.
     */
    MethodChannel.Result finishResult;
}

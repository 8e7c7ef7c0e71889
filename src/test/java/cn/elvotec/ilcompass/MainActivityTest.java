/*
 * Drives both ad plugins from the Dart side, as MainActivity registers them. Setup logs each
 * plugin-to-Dart call in events and each reply to a Dart call in answers. The tests compare both
 * logs after the main looper runs the posted ad work.
 */
package cn.elvotec.ilcompass;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.elvotec.ilcompass.toutiaoad.view.TTAdActivityPlugin;
import cn.elvotec.ilcompass.toutiaoad.view.TTAdVideoPlugin;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Plays the Dart side against both ad plugins as MainActivity registers them. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The ad loader's error for an empty code id: code 40001 and message "no code id", joined by a
     * colon as it arrives in actionError.
     */
    private static final String LOAD_ERROR = "40001:no code id";

    private ActivityController<MainActivity> controller;
    private DartExecutor dart;
    private final List<String> events = new ArrayList<>();
    private final List<String> answers = new ArrayList<>();

    @Before
    public void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        dart = controller.get().getFlutterEngine().getDartExecutor();
        // The tests send on the literals "TTActivityAdChannel" and "TTVideoAdChannel", so these
        // constants must equal them.
        for (String channel : List.of(TTAdActivityPlugin.CHANNEL, TTAdVideoPlugin.CHANNEL)) {
            dart.setDartMethodCallHandler(channel, (call, result) -> {
                // For example, method TTAdViewActions, actionType onAdShow and an empty
                // actionError log "TTActivityAdChannel: TTAdViewActions onAdShow()"; an absent
                // argument prints as null.
                events.add(channel + ": " + call.method + " " + call.argument("actionType") + "(" + call.argument("actionError") + ")");
                result.success(null);
            });
        }
    }

    /**
     * Idling afterwards runs the ad's posted load and show events, and any reply they trigger,
     * before the caller asserts.
     */
    private void call(String channel, String method, Map<String, Object> arguments) {
        send(channel, method, arguments);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only hands the call to the plugin; anything it posts to the main looper waits, which the
     * destroy test relies on.
     */
    private void send(String channel, String method, Map<String, Object> arguments) {
        dart.sendFromDart(channel, new MethodCall(method, arguments), new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                answers.add("success(" + result + ")");
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                answers.add("error(" + errorCode + ")");
            }

            @Override
            public void notImplemented() {
                answers.add("notImplemented");
            }
        });
    }

    @Test
    public void fullScreenVideoAdReportsShowOrLoadError() {
        call("TTActivityAdChannel", "activity", Map.of("codeId", "901", "width", 300, "height", "500"));
        assertEquals(List.of("TTActivityAdChannel: TTAdViewActions onAdShow()"), events);

        events.clear();
        // An empty code id makes the loader report error 40001, which reaches Dart as onAdError
        // carrying LOAD_ERROR.
        call("TTActivityAdChannel", "activity", Map.of("codeId", "", "width", 300, "height", 500));
        assertEquals(List.of("TTActivityAdChannel: TTAdViewActions onAdError(" + LOAD_ERROR + ")"), events);
    }

    @Test
    public void rewardVideoAdAnswersTheReward() {
        call("TTVideoAdChannel", "incentiveVideo", Map.of("codeId", "902"));
        assertEquals(List.of("TTVideoAdChannel: TTAdViewActions onAdShow()",
                "TTVideoAdChannel: TTAdViewActions onAdClose()"), events);
        // The Dart call's own reply is true when the reward ad was shown and, below, false when
        // loading fails.
        assertEquals(List.of("success(true)"), answers);

        events.clear();
        answers.clear();
        call("TTVideoAdChannel", "incentiveVideo", Map.of("codeId", ""));
        assertEquals(List.of("TTVideoAdChannel: TTAdViewActions onAdError(" + LOAD_ERROR + ")"), events);
        assertEquals(List.of("success(false)"), answers);
    }

    @Test
    public void destroyedActivityDetachesBothPlugins() {
        // Ads still loading when the activity goes report to no one.
        send("TTActivityAdChannel", "activity", Map.of("codeId", "901", "width", 300, "height", 500));
        send("TTVideoAdChannel", "incentiveVideo", Map.of("codeId", "902"));
        // Destroying the activity destroys its engine, which detaches both plugins while their
        // loads are still queued.
        controller.destroy();
        // The queued loads now run after detachment; their replies are dropped so that only the
        // next calls are checked.
        shadowOf(Looper.getMainLooper()).idle();
        answers.clear();

        call("TTActivityAdChannel", "activity", Map.of("codeId", "901", "width", 300, "height", 500));
        call("TTVideoAdChannel", "incentiveVideo", Map.of("codeId", "902"));
        assertEquals(List.of(), events);
        // DartExecutor answers notImplemented on a channel with no plugin handler, so detaching
        // must clear the handler on both channels.
        assertEquals(List.of("notImplemented", "notImplemented"), answers);
    }
}

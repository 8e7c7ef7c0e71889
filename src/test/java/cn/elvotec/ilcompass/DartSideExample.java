/*
 * Starts MainActivity under Robolectric, then replays each semicolon-separated entry of the system
 * property "calls" as a Dart-side call made of a channel, a method and optional comma-separated
 * key=value arguments. For each entry it prints what the plugins invoke back on that channel,
 * sends the call, idles the main looper and prints the answer.
 */
package cn.elvotec.ilcompass;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Robolectric starts MainActivity and this example plays the Dart side, sending each
 * call of the property "calls" and printing what the plugins send back.
 * <pre>
 * mvn -B test -Dtest=DartSideExample -Dcalls='TTActivityAdChannel activity codeId=901,width=300,height=500;TTVideoAdChannel incentiveVideo codeId=902'
 * </pre>
 */
@RunWith(RobolectricTestRunner.class)
public class DartSideExample {
    @Test
    public void run() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DartExecutor dart = activity.getFlutterEngine().getDartExecutor();
        // With the property unset, the split yields one blank entry, which is skipped, so nothing
        // is sent.
        for (String line : System.getProperty("calls", "").split(";")) {
            if (line.isBlank()) {
                continue;
            }
            // A limit of 3 keeps every argument in words[2], so "TTVideoAdChannel incentiveVideo
            // codeId=902" gives the channel, the method and "codeId=902". Each entry needs at
            // least a channel and a method.
            String[] words = line.trim().split("\\s+", 3);
            String channel = words[0];
            Map<String, Object> arguments = new HashMap<>();
            if (words.length > 2) {
                for (String pair : words[2].split(",")) {
                    String[] keyValue = pair.split("=", 2);
                    // Values stay strings, so "width=300" puts "300"; a pair without "=" maps its
                    // key to "".
                    arguments.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
                }
            }
            dart.setDartMethodCallHandler(channel, (call, result) -> {
                System.out.println("  to Dart on " + channel + ": " + call.method + " " + call.arguments);
                result.success(null);
            });
            System.out.println("Dart calls " + channel + ": " + words[1] + " " + arguments);
            // A one-element array lets the anonymous Result store the reply; "no answer" remains
            // if nothing replies before printing.
            String[] answer = {"no answer"};
            dart.sendFromDart(channel, new MethodCall(words[1], arguments), new MethodChannel.Result() {
                @Override
                public void success(Object result) {
                    answer[0] = "success " + result;
                }

                @Override
                public void error(String errorCode, String errorMessage, Object errorDetails) {
                    answer[0] = "error " + errorCode + " " + errorMessage + " " + errorDetails;
                }

                @Override
                public void notImplemented() {
                    answer[0] = "notImplemented";
                }
            });
            // Runs the tasks queued on the main looper, so replies and callbacks that arrive
            // through posted work happen before the answer is printed.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("  answered: " + answer[0]);
        }
    }
}

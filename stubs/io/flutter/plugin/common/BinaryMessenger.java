// Stand-in for Flutter's BinaryMessenger: the plain link between plugins and the Dart side.
// It carries plain objects, with no codec.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    /** Sets the plugin side's handler for calls from Dart on a channel; null clears it. */
    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);

    /** Sends a plugin's call on a channel to the Dart side. */
    void send(String channel, MethodCall call, MethodChannel.Result reply);
}

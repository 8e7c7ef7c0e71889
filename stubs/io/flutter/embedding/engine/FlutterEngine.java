// Stand-in for Flutter's FlutterEngine: its messenger and its plugins, with no Dart VM.
package io.flutter.embedding.engine;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;

import java.util.ArrayList;
import java.util.List;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();
    private final FlutterPlugin.FlutterPluginBinding binding = new FlutterPlugin.FlutterPluginBinding(dartExecutor);
    private final List<FlutterPlugin> added = new ArrayList<>();
    /**
     * Flutter skips a plugin whose class is already added; this stub adds and attaches each one.
     */
    private final PluginRegistry plugins = plugin -> {
        added.add(plugin);
        plugin.onAttachedToEngine(binding);
    };

    public PluginRegistry getPlugins() {
        return plugins;
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    /** Detaches every added plugin. */
    public void destroy() {
        for (FlutterPlugin plugin : added) {
            plugin.onDetachedFromEngine(binding);
        }
        added.clear();
    }
}

// Stand-in for Flutter's PluginRegistry: the engine's plugins.
package io.flutter.embedding.engine.plugins;

public interface PluginRegistry {
    /** Adds the plugin and attaches it to the engine. */
    void add(FlutterPlugin plugin);
}

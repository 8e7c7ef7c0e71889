/*
 * Registers TTAdActivityPlugin and TTAdVideoPlugin with the engine's plugin registry while the
 * Flutter activity configures its engine, passing this activity for both remaining arguments of
 * each.
 */
package cn.elvotec.ilcompass;

import cn.elvotec.ilcompass.toutiaoad.view.TTAdActivityPlugin;
import cn.elvotec.ilcompass.toutiaoad.view.TTAdVideoPlugin;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;

public class MainActivity extends FlutterActivity {
    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        TTAdActivityPlugin.registerWith(flutterEngine.getPlugins(), this, this);
        TTAdVideoPlugin.registerWith(flutterEngine.getPlugins(), this, this);
    }
}

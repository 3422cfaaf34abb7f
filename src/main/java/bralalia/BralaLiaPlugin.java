/*
 * A Flutter plugin that opens a method channel named "google_mlkit_commons" when attached, answers
 * every call on it as not implemented, and removes its handler when detached.
 */
package bralalia;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class BralaLiaPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
    /**
     * It is null until onAttachedToEngine runs, so detaching requires a prior attach.
     */
    public MethodChannel channel;

    @Override // io.flutter.embedding.engine.plugins.FlutterPlugin
    public final void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        this.channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "google_mlkit_commons");
        this.channel.setMethodCallHandler(this);
    }

    @Override // io.flutter.plugin.common.MethodChannel.MethodCallHandler
    public final void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        // Every method name gets notImplemented, which the Dart caller sees as a
        // MissingPluginException.
        result.notImplemented();
    }

    @Override // io.flutter.embedding.engine.plugins.FlutterPlugin
    public final void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        // Clearing the handler stops the channel from delivering calls to this detached instance.
        this.channel.setMethodCallHandler(null);
    }
}

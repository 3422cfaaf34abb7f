// Stand-in for the analytics plugin's feature flag entry (a Flutter plugin over an analytics SDK that
// no registry serves). The flags service can't be had here, so no flag is known: each flag resolves
// to the fallback that the Dart side gives, and loading the flags fails. The answers go through the
// first commit's FeatureFlagCallback and IsEnabledCallback, on a channel with the plugin's codec (dates
// and URIs: UriDateMessageCodec).
package app.flutter.channel;

import flags.FlagResult;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.StandardMethodCodec;

import java.util.HashMap;
import java.util.Map;

public final class FeatureFlagPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
    public static final String CHANNEL = "feature_flags";

    private MethodChannel channel;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        channel = new MethodChannel(binding.getBinaryMessenger(), CHANNEL, new StandardMethodCodec(UriDateMessageCodec.INSTANCE));
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        channel.setMethodCallHandler(null);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        String name = call.argument("name");
        switch (call.method) {
            case "loadFlags":
                new FeatureFlagCallback(FeatureFlagCallback.TYPE_FLAGS_LOADED, result).onResult(false);
                break;
            case "isEnabled":
                new IsEnabledCallback(name, Boolean.TRUE.equals(call.argument("fallback")), result)
                        .onResult(new FlagResult(name, null));
                break;
            case "getVariantValue":
                new FeatureFlagCallback(FeatureFlagCallback.TYPE_RESOLVED_FLAG_VALUE, result)
                        .onResult(new FlagResult(name, call.argument("fallback")));
                break;
            case "getVariant":
                Map<String, Object> fallback = call.argument("fallback");
                new FeatureFlagCallback(this, result).onResult(fallback == null ? new FlagResult(name, null)
                        : new FlagResult((String) fallback.get("key"), fallback.get("value")));
                break;
            default:
                result.notImplemented();
        }
    }

    /** A variant as the Dart side reads it: its key and value. */
    public static Map<String, Object> toFlagMap(FlagResult flag) {
        Map<String, Object> map = new HashMap<>();
        map.put("key", flag.key);
        map.put("value", flag.value);
        return map;
    }
}

package flutter.bridge;

import io.flutter.plugin.common.MethodChannel;

/**
 * A plugin whose calls may run later (MethodCallTask) and whose pending results are answered later
 * (ResultReplyTask). No plugin of the tree extends it yet.
 */
public abstract class FlutterBridgePlugin implements MethodChannel.MethodCallHandler {
    public MethodChannel.Result lastResult;
    public MethodChannel.Result pendingResult;
}

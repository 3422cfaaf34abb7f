/*
 * Runnable that holds one MethodCall together with its Result and, when run, passes both to the
 * plugin's onMethodCall. The call is forwarded on whichever thread runs the task.
 */
package flutter.bridge;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public final class MethodCallTask implements Runnable {
    public final int variant;
    public final FlutterBridgePlugin plugin;
    public final MethodCall call;
    public final MethodChannel.Result result;

    public MethodCallTask(FlutterBridgePlugin plugin, MethodCall call, MethodChannel.Result result, int variant) {
        this.variant = variant;
        this.plugin = plugin;
        this.call = call;
        this.result = result;
    }

    @Override
    public final void run() {
        switch (variant) {
            case 0:
                {
                    MethodCall methodCall = this.call;
                    MethodChannel.Result result = this.result;
                    // Each run forwards the call exactly once, so running the same task twice
                    // hands the same Result to onMethodCall twice.
                    this.plugin.onMethodCall(methodCall, result);
                    return;
                }
            default:
                {
                    MethodCall methodCall = this.call;
                    MethodChannel.Result result = this.result;
                    this.plugin.onMethodCall(methodCall, result);
                    return;
                }
        }
    }

}

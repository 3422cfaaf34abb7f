/*
 * Answers a pending Flutter method call with success(1) when run. Variant 0 replies through the
 * plugin's lastResult, and any other variant replies through pendingResult and then clears it.
 */
package flutter.bridge;

import io.flutter.plugin.common.MethodChannel;

public final class ResultReplyTask implements Runnable {
    public final int variant;
    public final FlutterBridgePlugin plugin;

    public ResultReplyTask(FlutterBridgePlugin plugin, int variant) {
        this.variant = variant;
        this.plugin = plugin;
    }

    @Override
    public final void run() {
        switch (variant) {
            case 0:
                {
                    MethodChannel.Result result = this.plugin.lastResult;
                    if (result != null) {
                        result.success(1);
                    }
                    return;
                }
            default:
                {
                    FlutterBridgePlugin plugin = this.plugin;
                    MethodChannel.Result result = plugin.pendingResult;
                    if (result != null) {
                        result.success(1);
                    }
                    // Cleared even when it was already null, so a later run of this variant finds
                    // nothing to answer and doesn't reply twice on one Result.
                    plugin.pendingResult = null;
                    return;
                }
        }
    }

}

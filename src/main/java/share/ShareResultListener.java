/*
 * Answers a pending Flutter method call when an activity result arrives for the share request
 * code. The result and the resultSent flag are assigned from outside and must be set before a
 * matching result arrives, or resultSent throws NullPointerException. The value sent is whatever
 * SharePlusPendingIntent.a holds at that moment.
 */
package share;

import android.content.Intent;

import dev.fluttercommunity.plus.share.SharePlusPendingIntent;

import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ShareResultListener implements PluginRegistry.ActivityResultListener {
    public AtomicBoolean resultSent;
    public MethodChannel.Result result;

    @Override // io.flutter.plugin.common.PluginRegistry.ActivityResultListener
    public final boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning false leaves results for other request codes to other registered listeners.
        if (requestCode != 22643) {
            return false;
        }
        String shareResult = SharePlusPendingIntent.a;
        // The pending result is answered only once.
        if (this.resultSent.compareAndSet(false, true)) {
            MethodChannel.Result result = this.result;
            if (result != null) {
                result.success(shareResult);
                // Clearing the reference means a later call finds null and sends nothing.
                this.result = null;
            }
        }
        return true;
    }
}

/*
 * Answers a Flutter call with a boolean flag value. A Boolean value is passed through as is.
 * Anything else, null included, is replaced by the caller's fallback, and a warning is logged only
 * when the value is non-null.
 */
package app.flutter.channel;

import flags.FlagResult;
import flags.ResultCallback;

import android.util.Log;

import io.flutter.plugin.common.MethodChannel;

public final class IsEnabledCallback implements ResultCallback {

    public final boolean fallbackValue;
    public final String flagName;
    public final MethodChannel.Result result;

    public IsEnabledCallback(String flagName, boolean fallbackValue, MethodChannel.Result result) {
        this.result = result;
        this.flagName = flagName;
        this.fallbackValue = fallbackValue;
    }

    @Override
    public void onResult(Object resultData) {
        FlagResult flagResult = (FlagResult) resultData;
        Object value = flagResult.value;
        if (value instanceof Boolean) {
            result.success(value);
        } else {
            // Null falls back silently. A wrong-typed value is logged first, e.g. a String "yes"
            // logs type String and then returns fallbackValue.
            if (value != null) {
                Log.w(
                        "Mixpanel",
                        "isEnabled flag '" + flagName + "' has non-boolean value of type "
                                + value.getClass().getSimpleName() + ", returning fallback");
            }
            result.success(fallbackValue);
        }
    }
}

/*
 * Adapts flag-agent callbacks to a Flutter MethodChannel result. Each instance holds one type tag,
 * fixed at construction, and onResult switches on it to reply in one of four ways: with nothing,
 * with the raw flag value, with success or an error for a load outcome, or with a map built by
 * FeatureFlagPlugin.toFlagMap.
 */
package app.flutter.channel;

import flags.FlagResult;
import flags.ResultCallback;

import io.flutter.plugin.common.MethodChannel;

/**
 * ResultCallback for FeatureFlagPlugin agent methods that reports the outcome to a Flutter result.
 * The integer type tag selects how the outcome is reported.
 */
public final class FeatureFlagCallback implements ResultCallback {

    static final int TYPE_COMPLETED = 0;
    static final int TYPE_RESOLVED_FLAG_VALUE = 1;
    static final int TYPE_FLAGS_LOADED = 2;
    static final int TYPE_RESOLVED_FLAG_AS_MAP = 3;

    public final int callbackType;
    public final MethodChannel.Result result;

    public FeatureFlagCallback(int callbackType, MethodChannel.Result result) {
        this.callbackType = callbackType;
        this.result = result;
    }

    /**
     * This constructor always selects map reporting, whatever plugin is passed.
     */
    public FeatureFlagCallback(FeatureFlagPlugin plugin, MethodChannel.Result result) {
        this.callbackType = TYPE_RESOLVED_FLAG_AS_MAP;
        this.result = result;
    }

    @Override
    public void onResult(Object data) {
        switch (callbackType) {
            case TYPE_COMPLETED:
                result.success(null);
                break;
            case TYPE_RESOLVED_FLAG_VALUE:
                FlagResult valueFlag = (FlagResult) data;
                result.success(valueFlag.value);
                break;
            case TYPE_FLAGS_LOADED:
                // data must be a non-null Boolean for this unboxing to succeed.
                boolean loaded = (Boolean) data;
                if (loaded) {
                    result.success(null);
                } else {
                    result.error("LOAD_FLAGS_FAILED", "Failed to load feature flags", null);
                }
                break;
            // Tag 3 and any unknown tag both land here, so both cast data to FlagResult.
            default:
                FlagResult mapFlag = (FlagResult) data;
                result.success(FeatureFlagPlugin.toFlagMap(mapFlag));
                break;
        }
    }
}

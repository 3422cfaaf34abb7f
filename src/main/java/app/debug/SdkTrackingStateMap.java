/*
 * Builds, once at class load, an int table indexed by SdkTrackingState ordinal in which only slot
 * 5 is set to 1 and every other slot stays 0.
 */
package app.debug;

import com.moengage.core.internal.notifier.sdkstate.SdkTrackingState;

public abstract class SdkTrackingStateMap {
    public static final int[] $SwitchMap$com$moengage$core$internal$notifier$sdkstate$SdkTrackingState;

    static {
        int[] states = new int[SdkTrackingState.values().length];
        // A NoSuchFieldError here is swallowed, leaving that slot at 0 instead of failing class
        // loading.
        try {
            SdkTrackingState state = SdkTrackingState.SDK_ENABLED;
            // 5 is the ordinal of SDK_ENABLED
            states[5] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$moengage$core$internal$notifier$sdkstate$SdkTrackingState = states;
    }
}

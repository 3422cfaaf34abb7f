/*
 * Its static initializer builds ordinal-indexed lookup arrays for SdkTrackingState and UserState.
 * Only the tracking-state array is kept in a field.
 */
package fcm;

import com.moengage.core.internal.notifier.sdkstate.SdkTrackingState;
import com.moengage.core.internal.notifier.userstate.UserState;

public abstract class TrackingStateSwitchMap {
    /**
     * The index is a SdkTrackingState ordinal. Ordinal 5 maps to 1, and every other ordinal stays
     * 0.
     */
    public static final int[] $SwitchMap$com$moengage$core$internal$notifier$sdkstate$SdkTrackingState;

    static {
        int[] trackingStates = new int[SdkTrackingState.values().length];
        try {
            trackingStates[5] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$moengage$core$internal$notifier$sdkstate$SdkTrackingState = trackingStates;
        int[] userStates = new int[UserState.values().length];
        try {
            userStates[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            UserState state = UserState.LOGOUT_STARTED;
            userStates[3] = 2;
        } catch (NoSuchFieldError e) {}
    }
}

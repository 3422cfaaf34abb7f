/*
 * Fills static lookup tables at class load that map ordinals of AppState, UserState,
 * SdkTrackingState and Action to case numbers. Each table has one slot per constant. Mapped slots
 * hold numbers from 1 upward, not in ordinal order, and unmapped slots stay 0. Each store has its
 * own try, so a NoSuchFieldError in one store leaves the rest filled.
 */
package app.inapp;

import com.moengage.core.internal.notifier.action.Action;
import com.moengage.core.internal.notifier.appstate.AppState;
import com.moengage.core.internal.notifier.sdkstate.SdkTrackingState;
import com.moengage.core.internal.notifier.userstate.UserState;

// Ordinal lookup tables used by switches over the notifier enums.
public abstract class StateSwitchMap {
    /**
     * AppState ordinal 0 maps to 1 and ordinal 1 maps to 2; this field is assigned only after
     * every table is built.
     */
    public static final int[] $SwitchMap$com$moengage$core$internal$notifier$appstate$AppState;

    static {
        int[] iArr = new int[AppState.values().length];
        try {
            iArr[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            AppState state = AppState.APP_FOREGROUND;
            iArr[1] = 2;
        } catch (NoSuchFieldError e) {}
        // UserState numbers skip around: ordinal 8 gets 3 and ordinal 2 gets 7, while ordinal 4 is
        // never set and reads 0.
        int[] iArr2 = new int[UserState.values().length];
        try {
            iArr2[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            UserState state = UserState.LOGOUT_STARTED;
            iArr2[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            UserState state = UserState.LOGOUT_STARTED;
            iArr2[8] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            UserState state = UserState.LOGOUT_STARTED;
            // Slot 10 needs UserState to have at least 11 constants. A shorter enum raises
            // ArrayIndexOutOfBoundsException, which the NoSuchFieldError catch does not stop, so
            // class loading fails.
            iArr2[10] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            UserState state = UserState.LOGOUT_STARTED;
            iArr2[9] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            UserState state = UserState.LOGOUT_STARTED;
            iArr2[7] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            UserState state = UserState.LOGOUT_STARTED;
            iArr2[2] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            UserState state = UserState.LOGOUT_STARTED;
            iArr2[3] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            UserState state = UserState.LOGOUT_STARTED;
            iArr2[5] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            UserState state = UserState.LOGOUT_STARTED;
            iArr2[6] = 10;
        } catch (NoSuchFieldError e) {}
        // SdkTrackingState ordinals 4, 5, 6 and 8 map to 1 through 4, and ordinals 0 to 3 and 7
        // read 0. Slot 8 needs at least nine constants.
        int[] iArr3 = new int[SdkTrackingState.values().length];
        try {
            iArr3[4] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SdkTrackingState state = SdkTrackingState.SDK_ENABLED;
            iArr3[5] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SdkTrackingState state = SdkTrackingState.SDK_ENABLED;
            iArr3[6] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            SdkTrackingState state = SdkTrackingState.SDK_ENABLED;
            iArr3[8] = 4;
        } catch (NoSuchFieldError e) {}
        int[] iArr4 = new int[Action.values().length];
        try {
            iArr4[0] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$moengage$core$internal$notifier$appstate$AppState = iArr;
    }
}

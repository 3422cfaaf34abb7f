/*
 * Fills static lookup tables at class load that turn an ordinal of AppState or ActivityState into
 * a small case number. Each table has one slot per enum constant. Filled slots hold case numbers
 * counting up from 1, and every other slot stays 0.
 */
package app.inapp;

import com.moengage.core.internal.notifier.activitystate.ActivityState;
import com.moengage.core.internal.notifier.appstate.AppState;

// Ordinal lookup tables used by switches over the notifier enums.
public abstract class ActivityStateSwitchMap {
    /**
     * Only ordinal 1 is set, to 1; every other AppState ordinal reads 0.
     */
    public static final int[] $SwitchMap$com$moengage$core$internal$notifier$appstate$AppState;

    static {
        int[] iArr = new int[AppState.values().length];
        try {
            iArr[1] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$moengage$core$internal$notifier$appstate$AppState = iArr;
        // ActivityState ordinals 0, 1, 2, 4 and 5 map to 1 through 5, while ordinal 3 is never
        // written and reads 0.
        int[] iArr2 = new int[ActivityState.values().length];
        try {
            iArr2[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ActivityState state = ActivityState.CREATED;
            iArr2[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ActivityState state = ActivityState.CREATED;
            iArr2[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ActivityState state = ActivityState.CREATED;
            iArr2[4] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ActivityState state = ActivityState.CREATED;
            iArr2[5] = 5;
        } catch (NoSuchFieldError e) {}
    }
}

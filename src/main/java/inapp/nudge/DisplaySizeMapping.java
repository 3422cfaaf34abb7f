/*
 * Fills two int arrays at class load, sized by the DisplaySize and InAppPosition constant counts,
 * writing 1, 2, ... into fixed slots and leaving the other slots at 0. Only the DisplaySize array
 * is kept in a field; the InAppPosition array stays a local of the static block.
 */
package inapp.nudge;

import com.moengage.inapp.internal.model.enums.DisplaySize;
import com.moengage.inapp.model.enums.InAppPosition;

// Ordinal lookup tables for switches over DisplaySize and InAppPosition.
public abstract class DisplaySizeMapping {
    public static final int[] $SwitchMap$com$moengage$inapp$internal$model$enums$DisplaySize;

    static {
        // The slot indices are fixed numbers, so DisplaySize needs at least two constants. An
        // out-of-range write throws ArrayIndexOutOfBoundsException, which the NoSuchFieldError
        // handlers do not catch.
        int[] displaySizes = new int[DisplaySize.values().length];
        try {
            displaySizes[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            // Reading the constant means a missing FULLSCREEN field raises NoSuchFieldError, which
            // is caught and leaves slot 1 at 0.
            DisplaySize size = DisplaySize.FULLSCREEN;
            displaySizes[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$moengage$inapp$internal$model$enums$DisplaySize = displaySizes;
        int[] positions = new int[InAppPosition.values().length];
        try {
            // Slot 0 stays 0 and slots 1–4 get 1–4, so InAppPosition needs at least five
            // constants.
            positions[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            InAppPosition position = InAppPosition.ANY;
            positions[2] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            InAppPosition position = InAppPosition.ANY;
            positions[3] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            InAppPosition position = InAppPosition.ANY;
            positions[4] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}

/*
 * Deferred log-text supplier that appends an InAppPosition to one of five fixed messages, chosen
 * by firstRoot. The messages cover tracking a shown nudge, removing processing or visible nudge
 * positions, and working out layout gravity. Values 0 to 3 have their own text, and every other
 * value takes the default gravity message. A null position prints as "null" instead of failing.
 */
package app.inapp.log;

import com.moengage.inapp.model.enums.InAppPosition;

import logging.LogMessageSupplier;

public final class PositionLogMessage implements LogMessageSupplier {
    public final int firstRoot;
    public final InAppPosition position;

    public PositionLogMessage(InAppPosition inAppPosition, int i) {
        this.firstRoot = i;
        this.position = inAppPosition;
    }

    @Override
    public final Object invoke() {
        InAppPosition inAppPosition = this.position;
        switch (firstRoot) {
            case 0:
                return "InApp_11.2.0_NortaVanEventHelper trackShowNudgeEvent(): " + inAppPosition;
            case 1:
                return "InApp_11.2.0_InAppModuleManager removeProcessingNudgePosition() : Removing from position: " + inAppPosition;
            case 2:
                return "InApp_11.2.0_InAppModuleManager removeVisibleNudgePosition() : Removing from position: " + inAppPosition;
            case 3:
                return "InApp_11.2.0_ViewEngineUtils getLayoutGravityFromPositionForHtmlNudge(): will try to provide gravity for position: " + inAppPosition;
            default:
                return "InApp_11.2.0_ViewEngineUtils getLayoutGravityFromPosition(): will try to provide gravity for position: " + inAppPosition;
        }
    }
}

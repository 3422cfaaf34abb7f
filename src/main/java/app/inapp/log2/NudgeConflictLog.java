/*
 * Builds one of two log messages that print a nudge position and a boolean result: the
 * visible-position conflict check (kind 0) or the position-processing check (any other kind).
 */
package app.inapp.log2;

import com.moengage.inapp.model.enums.InAppPosition;

public final class NudgeConflictLog implements Hc.a_2
{
    // selects which message is built
    public final int kind;
    public final InAppPosition position;
    /**
     * Printed as true or false; it is hasConflict for kind 0 and isNudgeProcessing for every other
     * kind.
     */
    public final boolean flag;

    public NudgeConflictLog(InAppPosition position, boolean flag, int kind )
    {
        this.kind = kind;
        this.position = position;
        this.flag = flag;
    }

    @Override
    public final Object invoke()
    {
        switch (this.kind)
        {
            case 0: {
                return "InApp_11.2.0_InAppModuleManager hasVisibleNudgePositionConflict(): position: " + position + " hasConflict: " + flag;
            }

            default: {
                return "InApp_11.2.0_InAppModuleManager isNudgePositionProcessing(): position: " + position + ": isNudgeProcessing: " + flag;
            }
        }
    }
}

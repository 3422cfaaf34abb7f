/*
 * Builds controller log messages that name a nudge position, either for processing pending nudge
 * calls (kind 0) or for showNudgeIfPossible() (any other kind). The position is printed through
 * its string form when invoke() runs.
 */
package app.inapp.log2;

import com.moengage.inapp.model.enums.InAppPosition;

public final class NudgePositionLog implements Hc.a_2
{
    // selects which message is built
    public final int kind;
    public final InAppController controller;
    public final InAppPosition position;

    public NudgePositionLog(InAppController controller, InAppPosition position, int kind )
    {
        this.kind = kind;
        this.controller = controller;
        this.position = position;
    }

    @Override
    public final Object invoke()
    {
        switch (this.kind)
        {
            case 0: {
                // getClass() throws only when the controller is null; the message itself uses
                // nothing but the position.
                controller.getClass();
                return "InApp_11.2.0_InAppController processPendingNudgeCalls() :  will process for position: " + position;
            }

            default: {
                controller.getClass();
                return "InApp_11.2.0_InAppController showNudgeIfPossible() : Position: " + position;
            }
        }
    }
}

/*
 * Logs the start of a nudge's minimize animation: the rectangle it leaves, the rectangle it lands
 * in, whether a snapshot was used, and the collapse mode.
 */
package app.nudge;

import app.nudge2.NudgeRect;
import functions.LogMessageSupplier;

public final class MinimizeStartMessage implements LogMessageSupplier {
   public final MovableNudgeLayout nudge;
   public final NudgeRect fromRect;
   public final NudgeRect toRect;
   public final boolean usedSnapshot;
   public final String collapseMode;

   public MinimizeStartMessage(MovableNudgeLayout nudge, NudgeRect fromRect, NudgeRect toRect, boolean usedSnapshot, String collapseMode) {
      this.nudge        = nudge;
      this.fromRect     = fromRect;
      this.toRect       = toRect;
      this.usedSnapshot = usedSnapshot;
      this.collapseMode = collapseMode;
   }

   @Override
   public final Object invoke() {
      MovableNudgeLayout nudge = this.nudge;
      // The landing part repeats toRect's x and y. toRect must not be null, while a null fromRect
      // or collapseMode just prints as "null".
      return nudge.logTag
              + " onMinimizeStart(): campaignId=" + nudge.campaignId
              + ", from=" + this.fromRect
              + ", to="   + this.toRect
              + ", usedSnapshot=" + this.usedSnapshot
              + ", landing=(" + this.toRect.x + "," + this.toRect.y + ")"
              + ", collapseMode=" + this.collapseMode;
   }
}

/*
 * Maps a kind number to one fixed log message about a stage of a nudge's drag positioning. Each
 * message starts with the nudge's log tag and campaign id. Sizes, coordinates, flags and the
 * rectangle are read from the live nudge when invoke runs. If the log is built later, they show
 * the nudge's state at that moment rather than when the message was created.
 */
package app.nudge;

import androidx.compose.ui.node.e0_2;
import functions.LogMessageSupplier;

public final class DragStateMessage implements LogMessageSupplier {
   public final MovableNudgeLayout nudge;
   public final int kind;

   public DragStateMessage(MovableNudgeLayout nudge, int kind) {
      this.kind = kind;
      this.nudge = nudge;
   }

   @Override
   public final Object invoke() {
      int kind = this.kind;
      MovableNudgeLayout nudge = this.nudge;
      switch (kind) {
         case 0: {
            return nudge.logTag + " isLayoutReadyForDragPositioning(): expected FrameLayout.LayoutParams, campaignId=" + nudge.campaignId;
         }

         case 1: {
            return nudge.logTag + " activateDragPositioning(): layout not ready, size=" + nudge.getWidth() + "x" + nudge.getHeight() + ", campaignId=" + nudge.campaignId;
         }
         case 2: {
            // The labels differ from the field names: isReady is printed as
            // hadDragPositionBeforeExpand and isPositioned as dragActive.
            return nudge.logTag + " onMinimizeEnd(): campaignId=" + nudge.campaignId + ", hadDragPositionBeforeExpand=" + nudge.isReady + ", dragActive=" + nudge.isPositioned + ", rect=" + nudge.currentRect();
         }
         case 3: {
            return nudge.logTag + " onExpandEnd(): campaignId=" + nudge.campaignId + ", rect=" + nudge.currentRect();
         }
         case 4: {
            return nudge.logTag + " cancelSnapAnimation(): snapping cancelled for campaignId=" + nudge.campaignId;
         }
         case 5: {
            StringBuilder sb = new StringBuilder();
            StringBuilder prefix = sb.append(nudge.logTag).append(" bringToFront(): campaignId=");
            return e0_2.p(nudge.campaignId, " brought above siblings", prefix);
         }
         case 6: {
            // supportedOrientations is printed as the reason the cached position is skipped for
            // this campaign.
            return nudge.logTag + " persistDragAreaPosition(): skipping cache for campaignId=" + nudge.campaignId + ", single-orientation payload=" + nudge.supportedOrientations;
         }
         // Any kind other than 0 to 6 ends up here, including negative values.
         default: {
            return nudge.logTag + " clearDragSessionCache(): campaignId=" + nudge.campaignId + ", finalPos=(" + nudge.getX() + "," + nudge.getY() + ")";
         }
      }
   }
}

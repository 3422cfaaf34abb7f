/*
 * Builds, only when invoked, the log text for two nudge drag events. The caller fixes the kind,
 * the nudge, two floats and a payload at construction. Kind 0 treats the payload as an edge name
 * and prints x as fromX and y as toX. Every other kind treats the payload as a NudgePositionRatio
 * and prints its fractions next to the (x, y) position.
 */
package app.nudge;

import app.nudge2.NudgePositionRatio;
import functions.LogMessageSupplier;
import helpers.HashUtils;

public final class DragPositionMessage implements LogMessageSupplier {
   public final int kind;
   public final MovableNudgeLayout nudge;
   public final float x;
   public final float y;
   public final Object payload;

   public DragPositionMessage(MovableNudgeLayout nudge, Object payload, float x, float y, int kind) {
      this.kind    = kind;
      this.nudge   = nudge;
      this.x       = x;
      this.y       = y;
      this.payload = payload;
   }

   @Override
   public final Object invoke() {
      // The payload is cast according to the kind. A payload of the wrong type throws
      // ClassCastException only when the message is built, not when this object is created.
      switch (this.kind) {
         case 0: {
            String edge = (String) this.payload;
            StringBuilder sb = new StringBuilder();
            sb.append(this.nudge.logTag);
            sb.append(" snapToNearestHorizontalEdge(): snapping nudge campaignId=");
            com.google.android.gms.internal.firebase_auth_api.a_2.s(sb, this.nudge.campaignId, " to ", edge, " edge, fromX=");
            sb.append(this.x);
            sb.append(", toX=");
            // In this kind the second float is printed under the toX label, so the caller passes
            // the target X in the y slot.
            sb.append(this.y);
            return sb.toString();
         }
         default: {
            StringBuilder sb = new StringBuilder();
            sb.append(this.nudge.logTag);
            sb.append(" persistDragAreaPosition(): campaignId=");
            sb.append(this.nudge.campaignId);
            // For example, fractions 0.25 and 0.8 with x 120.0 give ", fractions=(0.25,0.8),
            // pos=(120.0," before the helper adds y and the closing parenthesis.
            sb.append(", fractions=(");
            NudgePositionRatio ratio = (NudgePositionRatio) this.payload;
            sb.append(ratio.fractionX);
            sb.append(',');
            sb.append(ratio.fractionY);
            sb.append("), pos=(");
            sb.append(this.x);
            sb.append(',');
            return HashUtils.appendFloatAndChar(sb, this.y, ')');
         }
      }
   }
}

/*
 * Logs that the horizontal snap of a nudge has finished, naming the edge it snapped to and the X
 * position passed in by the caller.
 */
package app.nudge;

import functions.LogMessageSupplier;

public final class SnapDoneMessage implements LogMessageSupplier {
   public final MovableNudgeLayout nudge;
   public final String edge;
   public final float x;

   public SnapDoneMessage(MovableNudgeLayout nudge, String edge, float x) {
      this.nudge = nudge;
      this.edge  = edge;
      this.x     = x;
   }

   @Override
   public final Object invoke() {
      StringBuilder sb = new StringBuilder();
      sb.append(this.nudge.logTag);
      sb.append(" snapToNearestHorizontalEdge(): snap done for campaignId=");
      com.google.android.gms.internal.firebase_auth_api.a_2.s(sb, this.nudge.campaignId, " at ", this.edge, " edge, x=");
      sb.append(this.x);
      return sb.toString();
   }
}

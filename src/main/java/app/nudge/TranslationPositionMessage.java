/*
 * Logs what the nudge's translation positioning worked with: the parent's size, the nudge's own
 * size, the safe-area bounds that limit its position, and the X and Y it ended up with. Both sizes
 * are read from the live views when invoke runs. The bounds and the applied position are the
 * values captured at construction.
 */
package app.nudge;

import android.view.ViewGroup;
import app.nudge2.SafeAreaBounds;
import functions.LogMessageSupplier;
import helpers.HashUtils;

public final class TranslationPositionMessage implements LogMessageSupplier {
   public final MovableNudgeLayout nudge;
   public final ViewGroup parent;
   public final SafeAreaBounds bounds;
   public final float appliedX;
   public final float appliedY;

   public TranslationPositionMessage(MovableNudgeLayout nudge, ViewGroup parent, SafeAreaBounds bounds, float appliedX, float appliedY) {
      this.nudge     = nudge;
      this.parent    = parent;
      this.bounds    = bounds;
      this.appliedX  = appliedX;
      this.appliedY  = appliedY;
   }

   @Override
   public final Object invoke() {
      StringBuilder sb = new StringBuilder();
      sb.append(this.nudge.logTag);
      sb.append(" enableTranslationPositioning(): campaignId=");
      sb.append(this.nudge.campaignId);
      sb.append(", parent=");
      // parent and bounds are dereferenced without null checks, so both must be non-null by the
      // time the message is built.
      sb.append(this.parent.getWidth());
      sb.append('x');
      sb.append(this.parent.getHeight());
      sb.append(", nudge=");
      sb.append(this.nudge.getWidth());
      sb.append('x');
      sb.append(this.nudge.getHeight());
      // The bounds are printed in the order minX, minY, maxX, maxY inside square brackets,
      // followed by the applied pair in parentheses.
      sb.append(", bounds=[minX=");
      sb.append(this.bounds.minX);
      sb.append(",minY=");
      sb.append(this.bounds.minY);
      sb.append(",maxX=");
      sb.append(this.bounds.maxX);
      sb.append(",maxY=");
      sb.append(this.bounds.maxY);
      sb.append("], applied=(");
      sb.append(this.appliedX);
      sb.append(',');
      return HashUtils.appendFloatAndChar(sb, this.appliedY, ')');
   }
}

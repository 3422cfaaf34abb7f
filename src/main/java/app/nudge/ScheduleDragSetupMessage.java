/*
 * Logs the inputs of the nudge's drag setup: touch slop, status and navigation bar visibility, and
 * five sizes taken from the nudge's config. All values are read when invoke runs. The config is
 * looked up again and null-checked before each of its fields, so a missing config prints null for
 * all five values instead of throwing.
 */
package app.nudge;

import app.nudge2.NudgeConfig;
import functions.LogMessageSupplier;
import helpers.HashUtils;

public final class ScheduleDragSetupMessage implements LogMessageSupplier {
   public final MovableNudgeLayout nudge;
   public final boolean statusBarVisible;
   public final boolean navBarVisible;

   public ScheduleDragSetupMessage(MovableNudgeLayout nudge, boolean statusBarVisible, boolean navBarVisible) {
      this.nudge = nudge;
      this.statusBarVisible = statusBarVisible;
      this.navBarVisible    = navBarVisible;
   }

   @Override
   public final Object invoke() {
      StringBuilder sb = new StringBuilder();
      sb.append(this.nudge.logTag);
      sb.append(" scheduleDragSetup(): campaignId=");
      sb.append(this.nudge.campaignId);
      sb.append(", touchSlop=");
      // getTouchSlop is called at message-build time, so it reports the slop the nudge returns
      // then.
      sb.append(this.nudge.getTouchSlop());
      sb.append(", statusBar=");
      sb.append(this.statusBarVisible);
      sb.append(", navBar=");
      sb.append(this.navBarVisible);
      sb.append(", contentStackH=");
      NudgeConfig config = this.nudge.config;
      sb.append(config != null ? Integer.valueOf(config.contentStackHeight) : null);
      sb.append(", contentStackW=");
      NudgeConfig config2 = this.nudge.config;
      sb.append(config2 != null ? Integer.valueOf(config2.contentStackWidth) : null);
      // The three navigation edges are grouped as "navEdges=[L=..., R=..., B=...", and the helper
      // on the last step closes them with ']'.
      sb.append(", navEdges=[L=");
      NudgeConfig config3 = this.nudge.config;
      sb.append(config3 != null ? Integer.valueOf(config3.navLeft) : null);
      sb.append(", R=");
      NudgeConfig config4 = this.nudge.config;
      sb.append(config4 != null ? Integer.valueOf(config4.navRight) : null);
      sb.append(", B=");
      NudgeConfig config5 = this.nudge.config;
      return HashUtils.appendObjectAndChar(sb, config5 != null ? Integer.valueOf(config5.navBottom) : null, ']');
   }
}

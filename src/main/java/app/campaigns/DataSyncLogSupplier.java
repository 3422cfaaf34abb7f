/*
 * Builds the log text for one stored click record in the click sync flow, with caseIndex choosing
 * one of four messages. The handler and clickData are captured when the supplier is constructed
 * and are read only when invoke() runs. SyncRunnable passes 2 before a record is sent, 3 after a
 * success and 0 after a failure.
 */
package app.campaigns;

import androidx.compose.ui.node.e0_2;

import functions.LogMessageSupplier;

import brilebex.BrileBexClickMeta;

public final class DataSyncLogSupplier implements LogMessageSupplier {
   public final BrileBexClickMeta clickData;
   public final int caseIndex;
   public final BrileBexClickTracker handler;

   public DataSyncLogSupplier(BrileBexClickTracker handler, BrileBexClickMeta clickData, int caseIndex) {
      this.caseIndex = caseIndex;
      this.handler = handler;
      this.clickData = clickData;
   }

   private final Object syncFailedMessage() {
      StringBuilder builder = new StringBuilder("CAMPAIGNS_CORE_2.2.0_BrileBexClickHandler syncBrileBexClicksSynchronously(): ");
      BrileBexClickTracker tracker = this.handler;
      BrileBexClickMeta meta = this.clickData;
      // getClass() throws NullPointerException when handler is null, so a missing handler fails
      // here instead of producing text.
      tracker.getClass();
      return e0_2.p(meta.campaignInfo, " syncing failed,  skipping remaining click data", builder);
   }

   private final Object droppingMessage() {
      StringBuilder builder = new StringBuilder("CAMPAIGNS_CORE_2.2.0_BrileBexClickHandler onSyncFailure(): dropping ");
      this.handler.getClass();
      // append writes a null campaignInfo as the text null instead of failing.
      builder.append(this.clickData.campaignInfo);
      return builder.toString();
   }

   private final Object syncingMessage() {
      StringBuilder builder = new StringBuilder("CAMPAIGNS_CORE_2.2.0_BrileBexClickHandler syncBrileBexClicksSynchronously(): ");
      BrileBexClickTracker tracker = this.handler;
      BrileBexClickMeta meta = this.clickData;
      tracker.getClass();
      return e0_2.p(meta.campaignInfo, " syncing", builder);
   }

   private final Object syncedMessage() {
      StringBuilder builder = new StringBuilder("CAMPAIGNS_CORE_2.2.0_BrileBexClickHandler syncBrileBexClicksSynchronously(): ");
      BrileBexClickTracker tracker = this.handler;
      BrileBexClickMeta meta = this.clickData;
      tracker.getClass();
      return e0_2.p(meta.campaignInfo, " synced", builder);
   }

   @Override
   public final Object invoke() {
      // Any index other than 0, 1 or 2 gets the synced message, including the 3 that SyncRunnable
      // passes after a success.
      switch(this.caseIndex) {
      case 0:
         return this.syncFailedMessage();
      case 1:
         return this.droppingMessage();
      case 2:
         return this.syncingMessage();
      default:
         return this.syncedMessage();
      }
   }
}

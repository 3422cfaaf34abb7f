/*
 * Supplies fixed log strings for the click handler, with caseIndex picking one of sixteen texts.
 * None of them reads the handler or any other state, so the result depends only on the index.
 * SyncRunnable uses 15 when it starts sending pending clicks and 1 when that send loop throws.
 */
package app.campaigns;

import functions.LogMessageSupplier;

public final class HandlerLogSupplier implements LogMessageSupplier {
   public final int caseIndex;
   public final BrileBexClickTracker handler;

   public HandlerLogSupplier(BrileBexClickTracker handler, int caseIndex) {
      this.caseIndex = caseIndex;
      this.handler = handler;
   }

   private final Object onAppBackgroundMessage() {
      // Same text as case 6 (onAppBackgroundErrorMessage), so these two indices cannot be told
      // apart in the output.
      return "CAMPAIGNS_CORE_2.2.0_BrileBexClickHandler onAppBackground(): ";
   }

   private final Object syncClicksErrorMessage() {
      // SyncRunnable logs this bare prefix together with the Throwable it caught.
      return "CAMPAIGNS_CORE_2.2.0_BrileBexClickHandler syncBrileBexClicksSynchronously(): ";
   }

   private final Object retryNotRequiredMessage() {
      return "CAMPAIGNS_CORE_2.2.0_BrileBexClickHandler scheduleRetry(): scheduling retry not required in background";
   }

   private final Object scheduleRetryErrorMessage() {
      // Same text as case 9 (scheduleRetryMessage).
      return "CAMPAIGNS_CORE_2.2.0_BrileBexClickHandler scheduleRetry(): ";
   }

   private final Object syncClickDataMessage() {
      return "CAMPAIGNS_CORE_2.2.0_BrileBexClickHandler syncBrileBexClickData(): ";
   }

   private final Object syncClickDataErrorMessage() {
      // Same text as case 12, so these two cases give identical output.
      return "CAMPAIGNS_CORE_2.2.0_BrileBexClickHandler syncBrileBexClickData(): ";
   }

   private final Object handleIntentErrorMessage() {
      return "CAMPAIGNS_CORE_2.2.0_BrileBexClickHandler handleIntent(): ";
   }

   private final Object syncPendingClicksMessage() {
      // Ends with a trailing space and carries no campaign detail; the per-record texts come from
      // DataSyncLogSupplier.
      return "CAMPAIGNS_CORE_2.2.0_BrileBexClickHandler syncBrileBexClicksSynchronously(): syncing pending click data ";
   }

   private final Object processIntentMessage() {
      return "CAMPAIGNS_CORE_2.2.0_BrileBexClickHandler processIntent():";
   }

   private final Object trackingDisabledMessage() {
      return "CAMPAIGNS_CORE_2.2.0_BrileBexClickHandler processIntent(): data tracking disabled";
   }

   private final Object processIntentParamMissingMessage() {
      return "CAMPAIGNS_CORE_2.2.0_BrileBexClickHandler processIntent(): required param not available";
   }

   private final Object processIntentErrorMessage() {
      return "CAMPAIGNS_CORE_2.2.0_BrileBexClickHandler processIntent(): ";
   }

   private final Object onAppBackgroundErrorMessage() {
      return "CAMPAIGNS_CORE_2.2.0_BrileBexClickHandler onAppBackground(): ";
   }

   private final Object getParamsErrorMessage() {
      return "CAMPAIGNS_CORE_2.2.0_BrileBexClickHandler getBrileBexParams(): ";
   }

   private final Object getParamsMissingMessage() {
      return "CAMPAIGNS_CORE_2.2.0_BrileBexClickHandler getBrileBexParams(): required param not available returning null";
   }

   private final Object scheduleRetryMessage() {
      return "CAMPAIGNS_CORE_2.2.0_BrileBexClickHandler scheduleRetry(): ";
   }

   @Override
   public final Object invoke() {
      // Cases 0 to 14 map one to one; 15 and any value outside that range, negatives included,
      // return the pending-clicks text.
      switch(this.caseIndex) {
      case 0:
         return this.onAppBackgroundMessage();
      case 1:
         return this.syncClicksErrorMessage();
      case 2:
         return this.processIntentMessage();
      case 3:
         return this.trackingDisabledMessage();
      case 4:
         return this.processIntentParamMissingMessage();
      case 5:
         return this.processIntentErrorMessage();
      case 6:
         return this.onAppBackgroundErrorMessage();
      case 7:
         return this.getParamsErrorMessage();
      case 8:
         return this.getParamsMissingMessage();
      case 9:
         return this.scheduleRetryMessage();
      case 10:
         return this.retryNotRequiredMessage();
      case 11:
         return this.scheduleRetryErrorMessage();
      case 12:
         return this.syncClickDataMessage();
      case 13:
         return this.syncClickDataErrorMessage();
      case 14:
         return this.handleIntentErrorMessage();
      default:
         return this.syncPendingClicksMessage();
      }
   }
}

/*
 * Produces the log text for a click debug-meta record when invoked, with caseIndex choosing
 * between the onSyncFailure and getUpdatedDebugMeta wordings.
 */
package app.campaigns;

import functions.LogMessageSupplier;

import brilebex.BrileBexClickDebugMetaData;

public final class DebugMetaLogSupplier implements LogMessageSupplier {
   public final BrileBexClickDebugMetaData debugMeta;
   public final int caseIndex;
   public final BrileBexClickTracker handler;

   public DebugMetaLogSupplier(BrileBexClickTracker handler, BrileBexClickDebugMetaData debugMeta, int caseIndex) {
      this.caseIndex = caseIndex;
      this.handler = handler;
      this.debugMeta = debugMeta;
   }

   private final Object updatedDebugMetaMessage() {
      StringBuilder builder = new StringBuilder("CAMPAIGNS_CORE_2.2.0_BrileBexClickHandler onSyncFailure(): updated debug meta ");
      this.handler.getClass();
      // append(Object) writes the record's toString(), and a null debugMeta gives the text null.
      builder.append(this.debugMeta);
      return builder.toString();
   }

   private final Object getUpdatedDebugMetaMessage() {
      StringBuilder builder = new StringBuilder("CAMPAIGNS_CORE_2.2.0_BrileBexClickHandler getUpdatedDebugMeta(): ");
      this.handler.getClass();
      builder.append(this.debugMeta);
      return builder.toString();
   }

   @Override
   public final Object invoke() {
      // Only 0 selects the onSyncFailure text; every other value, negatives included, gives the
      // getUpdatedDebugMeta text.
      switch(this.caseIndex) {
      case 0:
         return this.updatedDebugMetaMessage();
      default:
         return this.getUpdatedDebugMetaMessage();
      }
   }
}

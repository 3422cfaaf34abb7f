/*
 * Builds the log text for extracted or available click parameters around the captured campaignInfo
 * string when invoked. caseIndex 0 gives the processIntent wording, and any other value gives the
 * getBrileBexParams wording.
 */
package app.campaigns;

import functions.LogMessageSupplier;

public final class ParamsLogSupplier implements LogMessageSupplier {
   public final String campaignInfo;
   public final int caseIndex;
   public final BrileBexClickTracker handler;

   public ParamsLogSupplier(BrileBexClickTracker handler, String campaignInfo, int caseIndex) {
      this.caseIndex = caseIndex;
      this.handler = handler;
      this.campaignInfo = campaignInfo;
   }

   private final Object extractedParamsMessage() {
      StringBuilder builder = new StringBuilder("CAMPAIGNS_CORE_2.2.0_BrileBexClickHandler processIntent(): extracted params ");
      // getClass() throws NullPointerException if handler is null, before any text is appended.
      this.handler.getClass();
      // For example, "abc" yields "...extracted params BrileBexParams(campaignInfo=abc)".
      builder.append(String.valueOf("BrileBexParams(campaignInfo=" + this.campaignInfo + ")"));
      return builder.toString();
   }

   private final Object paramAvailableMessage() {
      StringBuilder builder = new StringBuilder("CAMPAIGNS_CORE_2.2.0_BrileBexClickHandler getBrileBexParams(): param available, campaignInfo = ");
      this.handler.getClass();
      // A null campaignInfo is appended as the text null.
      builder.append(this.campaignInfo);
      return builder.toString();
   }

   @Override
   public final Object invoke() {
      switch(this.caseIndex) {
      case 0:
         return this.extractedParamsMessage();
      default:
         return this.paramAvailableMessage();
      }
   }
}

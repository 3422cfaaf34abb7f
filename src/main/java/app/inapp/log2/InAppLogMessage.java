/*
 * Chooses among fixed log texts for the in-app module manager and utility routines by case index.
 * Two entries also read shared state from InAppStateManager. That state is read only inside
 * invoke(), so those messages show the visible-campaign set and the current activity at the moment
 * the text is produced, not when the supplier was built.
 */
package app.inapp.log2;

import functions.LogMessageSupplier;

public final class InAppLogMessage implements LogMessageSupplier {
    /**
     * The only field; no other context is held, so any changing part of a message must come from
     * static state.
     */
    public final int caseIndex;

    public InAppLogMessage(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public Object invoke() {
        // Any index not listed here, including negatives and values above 28, falls through to the
        // default getNortaVanMeta() text.
        switch (caseIndex) {
            case 0: return "InApp_11.2.0_InAppModuleManager onAppBackground() : ";
            case 1: return "InApp_11.2.0_InAppModuleManager clearIsShowInAppCalledForInstanceCache() : ";
            // visibleCampaigns is joined through its toString(), and a null reference prints as
            // "null" rather than throwing.
            case 2: return "InApp_11.2.0_InAppModuleManager clearIsShowInAppCalledForInstanceCache() : clearing.. " + InAppStateManager.visibleCampaigns;
            case 3: return "InApp_11.2.0_InAppModuleManager resetShowInAppShowState() : Resetting show state.";
            case 4: {
                return "InApp_11.2.0_InAppModuleManager resetShowInAppShowState(): ";
            }
            // The only entry without the "InApp_" class prefix used by the others, so it shows
            // just the method name.
            case 5: return "shownInApp(): ";
            case 6: {
                return "InApp_11.2.0_Utils hasGifSupport() Glide library not found";
            }
            case 7: {
                // Indices 7, 8, 9 and 11 cover loadImage(): a bitmap source, a gif source,
                // completion, and the bare prefix.
                return "InApp_11.2.0_Utils loadImage () : src is Bitmap";
            }
            case 8: {
                return "InApp_11.2.0_Utils loadImage () : src is Gif";
            }
            case 9: {
                return "InApp_11.2.0_Utils loadImage () : completed";
            }
            case 10: {
                return "InApp_11.2.0_Utils onSelfHandledAvailable() : Callback is null, cannot pass callback";
            }
            case 11: {
                return "InApp_11.2.0_Utils loadImage () : ";
            }
            case 12: {
                return "InApp_11.2.0_Utils loadGifOnMainThread() : loading GIF";
            }
            case 13: {
                return "InApp_11.2.0_Utils isModuleEnabled() : InApp Module is disabled.";
            }
            case 14: {
                // Indices 14, 15 and 16 are the three outcomes of isCampaignValidInContext(): an
                // empty, an invalid or a valid context. Index 18 is its bare prefix.
                return "InApp_11.2.0_Utils isCampaignValidInContext() : campaign context is empty";
            }
            case 15: {
                return "InApp_11.2.0_Utils isCampaignValidInContext() : invalid campaign context";
            }
            case 16: {
                return "InApp_11.2.0_Utils isCampaignValidInContext() : campaign context is valid";
            }
            case 17: {
                return "InApp_11.2.0_Utils onSelfHandledAvailable() : Payload is null";
            }
            case 18: {
                return "InApp_11.2.0_Utils isCampaignValidInContext() : ";
            }
            case 19: {
                return "InApp_11.2.0_Utils onSelfHandledCampaignsAvailable() : Callback is null, cannot pass callback";
            }
            case 20: {
                return "InApp_11.2.0_Utils onSelfHandledCampaignsAvailable(): ";
            }
            case 21: {
                return "InApp_11.2.0_Utils removeProcessingAndVisibleNudgeFromCache() : ";
            }
            case 22: {
                // getCurrentActivityName() is called again each time this case runs, and whatever
                // it returns, including null, is joined into the text.
                return "InApp_11.2.0_Utils logCurrentInAppState() : Current Activity: " + InAppStateManager.getCurrentActivityName();
            }
            case 23: {
                // Indices 23 and 24 both belong to removeProcessingNudgeFromCache() and say which
                // cleanup failed: position or campaign.
                return "InApp_11.2.0_Utils removeProcessingNudgeFromCache() : position cleanup failed";
            }
            case 24: {
                return "InApp_11.2.0_Utils removeProcessingNudgeFromCache() : campaign cleanup failed";
            }
            case 25: {
                return "InApp_11.2.0_Utils addProcessingNudgeToCache() : ";
            }
            case 26: {
                return "InApp_11.2.0_Utils getSuitableInApp() : Not active campaigns passed, no suitable campaign.";
            }
            case 27: {
                // This entry and the default end in ":" with no trailing space, unlike most of the
                // other prefixes.
                return "InApp_11.2.0_Utils getNortaVanCampaign() :";
            }
            case 28: {
                return "InApp_11.2.0_Utils updateNortaVanCampaignIfExists() : Test Campaign not found in Meta Response";
            }
            default: {
                return "InApp_11.2.0_Utils getNortaVanMeta() :";
            }
        }
    }
}

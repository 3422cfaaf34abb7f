/*
 * Builds log messages for nudge position bookkeeping: adding and updating processing and visible
 * positions, and adding or removing processing nudges in the cache. Kinds 0 and 1 label the
 * identifier as an activity, kinds 2 upward as a campaign id; a null position or identifier prints
 * as "null".
 */
package app.inapp.log2;

import com.moengage.inapp.model.enums.InAppPosition;

public final class NudgeCacheLog implements Hc.a_2
{
    // selects which message is built
    public final int kind;
    public final InAppPosition position;
    /**
     * Its meaning follows kind: an activity label for kinds 0 and 1, a campaign id for every other
     * kind.
     */
    public final String identifier;

    public NudgeCacheLog(final InAppPosition position, final String identifier, int kind)
    {
        this.kind = kind;
        this.position = position;
        this.identifier = identifier;
    }

    @Override
    public final Object invoke()
    {
        switch (this.kind)
        {
            case 0: {
                return "InApp_11.2.0_InAppModuleManager addProcessingNudgePosition(): position: " + position + " activity: " + identifier;
            }

            case 1: {
                return "InApp_11.2.0_InAppModuleManager updateVisibleNudgePosition(): position: " + position + " activity: " + identifier;
            }

            case 2: {
                return "InApp_11.2.0_Utils removeProcessingAndVisibleNudgeFromCache() : position: " + position + " campaignId: " + identifier;
            }

            case 3: {
                return "InApp_11.2.0_Utils removeProcessingNudgeFromCache() : position: " + position + " campaignId: " + identifier;
            }

            default: {
                // Kind 4 and any unlisted value, including negatives, end up here.
                return "InApp_11.2.0_Utils addProcessingNudgeToCache() : position: " + position + " campaignId: " + identifier;
            }
        }
    }
}

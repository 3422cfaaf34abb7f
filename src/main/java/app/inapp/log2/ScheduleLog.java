/*
 * Builds controller log messages about one campaign: adding it to the scheduled in-app cache (kind
 * 0), failing to schedule it (kind 1), or its being shown (any other kind). Each reads the
 * campaign id at invoke time.
 */
package app.inapp.log2;

import inapp.model.Campaign;

public final class ScheduleLog implements Hc.a_2
{
    // selects which message is built
    public final int kind;
    public final InAppController controller;
    public final Campaign campaignData;

    public ScheduleLog(InAppController controller, Campaign campaignData, int kind )
    {
        this.kind = kind;
        this.controller = controller;
        this.campaignData = campaignData;
    }

    @Override
    public final Object invoke()
    {
        switch (this.kind)
        {
            case 0: {
                // Kind 0 builds its text from a StringBuilder prefix, passed with the id and
                // suffix to the helper, unlike the plain concatenation used by the other kinds.
                final StringBuilder builder = new StringBuilder("InApp_11.2.0_InAppController scheduleInApp(): Add campaignId: ");
                final InAppController controller = this.controller;
                // getClass() serves only as a null check on the controller; its result is
                // discarded.
                controller.getClass();
                return androidx.compose.ui.node.e0_2.p(campaignData.campaignId, " to scheduled in-app cache", builder);
            }

            case 1: {
                controller.getClass();
                return "InApp_11.2.0_InAppController scheduleInApp(): Unable to schedule an in-app campaign for campaignId: " + campaignData.campaignId;
            }

            default: {
                controller.getClass();
                return "InApp_11.2.0_InAppController onInAppShown() : " + campaignData.campaignId;
            }
        }
    }
}

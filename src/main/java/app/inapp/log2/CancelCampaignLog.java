/*
 * Builds one of two log messages about cancelling a delayed in-app task, reading the campaign id
 * only when invoke() runs. Kind 0 gives the attempt message and any other kind the success
 * message.
 */
package app.inapp.log2;

public final class CancelCampaignLog implements Hc.a_2
{
    // selects which message is built
    public final int kind;
    public final InAppController controller;
    public final TaskHolder taskHolder;

    public CancelCampaignLog(InAppController controller, TaskHolder taskHolder, int kind )
    {
        this.kind = kind;
        this.controller = controller;
        this.taskHolder = taskHolder;
    }

    @Override
    public final Object invoke()
    {
        switch (this.kind)
        {
            case 0: {
                // getClass() on the controller throws NullPointerException when it is null, so a
                // null controller fails here before any text is built.
                controller.getClass();
                // taskHolder.campaign is read at invoke time, so the id reflects the holder's
                // state then, not at construction.
                return "InApp_11.2.0_InAppController cancelScheduledCampaign(): Will try to cancel delayed in-app task for campaignId: " + taskHolder.campaign.campaignId;
            }

            default: {
                controller.getClass();
                return "InApp_11.2.0_InAppController cancelScheduledCampaign(): Successfully cancelled delayed in-app task for campaignId: " + taskHolder.campaign.campaignId;
            }
        }
    }
}

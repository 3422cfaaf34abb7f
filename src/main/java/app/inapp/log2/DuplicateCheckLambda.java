package app.inapp.log2;

import androidx.lifecycle.b0_2;
import callbacks.LogMessageSupplier;
import com.moengage.inapp.model.enums.InAppPosition;
import inapp.model.Campaign;

/**
 * The view handler's line for a nudge whose position on the screen is taken (caseId 17, the only
 * one its callers give).
 */
public final class DuplicateCheckLambda implements LogMessageSupplier {
    public final int caseId;
    public final b0_2 viewHandler;
    public final InAppPosition position;
    public final Campaign campaign;

    public DuplicateCheckLambda(b0_2 viewHandler, InAppPosition position, Campaign campaign, int caseId) {
        this.caseId = caseId;
        this.viewHandler = viewHandler;
        this.position = position;
        this.campaign = campaign;
    }

    @Override
    public final Object invoke() {
        viewHandler.getClass();
        return "InApp_11.2.0_ViewHandler addInAppToViewHierarchy() : Cannot show campaign: " + campaign.campaignId
            + ", nudge position " + position + " is occupied by another campaign";
    }
}

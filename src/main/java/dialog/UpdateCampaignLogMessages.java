/*
 * Builds UpdateCampaignState log messages chosen by id. Case 0 reads the held StateUpdateRequest
 * when invoke runs.
 */
package dialog;

import com.moengage.inapp.internal.model.enums.StateUpdateType;

import function.LogMessageSupplier;

import inappstate.StateUpdateRequest;

public final class UpdateCampaignLogMessages implements LogMessageSupplier {
    /**
     * The request comes first here and the id second, which is the reverse of the sibling message
     * suppliers.
     */
    public UpdateCampaignLogMessages( StateUpdateRequest thisRef, int value) {
        this.id = value;
        this.request = thisRef;
    }

    @Override
    public final Object invoke() {
        switch (id) {
            case 0:
                // The campaign id is read at call time, and if it is not a String the cast throws
                // ClassCastException. SHOWN is inserted through its toString.
                return "InApp_11.2.0_UpdateCampaignState update() : Update State: " + StateUpdateType.SHOWN + ", Campaign-id:" + (String) request.campaignId;
            case 1:
                return "InApp_11.2.0_UpdateCampaignState update() : Expected template type was self-handled. Not a self handled campaign will ignore update.";
            default:
                // Any id other than 0 or 1 gives only the method prefix.
                return "InApp_11.2.0_UpdateCampaignState update() : ";
        }
    }
    public final int id;
    public final StateUpdateRequest request;
}

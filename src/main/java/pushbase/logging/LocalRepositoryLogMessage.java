/*
 * Maps a numeric kind to a fixed log text that names one local repository operation. The
 * operations range from permission request counts and campaign storage to template payloads,
 * notification clicks and inbox checks. The constructor fixes the kind and the InAppManager.
 * invoke() dereferences that manager with getClass(), so a null one throws NullPointerException,
 * and then returns the chosen text with no runtime detail in it.
 */
package pushbase.logging;

import functions.LogMessageSupplier;
import inapp.InAppManager;

// Supplies LocalRepositoryImpl log messages, picked by kind.
public final class LocalRepositoryLogMessage implements LogMessageSupplier {

    /**
     * Values 0 to 11 pick specific texts; any other value, whether negative or 12 and above,
     * yields the getLastCampaignWithNotificationId text.
     */
    public final int kind;
    /**
     * Only dereferenced in invoke(); none of its methods or state contribute to the message.
     */
    public final InAppManager repository;

    public LocalRepositoryLogMessage(InAppManager repository, int kind) {
        this.kind = kind;
        this.repository = repository;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        InAppManager repository = this.repository;
        // Example: kind 3 gives the getTemplatePayload text, kind 4 gives the
        // getTemplatePayloadCursor text, and kind 12 gives the default text.
        switch(kind){
            case 0: {
                repository.getClass();
                Object message = "PushBase_10.1.0_LocalRepositoryImpl getPushPermissionRequestCount() : ";
                return message;
            }
            case 1: {
                repository.getClass();
                Object message = "PushBase_10.1.0_LocalRepositoryImpl doesCampaignExists() : ";
                return message;
            }
            case 2: {
                repository.getClass();
                Object message = "PushBase_10.1.0_LocalRepositoryImpl storeCampaign() : ";
                return message;
            }
            case 3: {
                repository.getClass();
                Object message = "PushBase_10.1.0_LocalRepositoryImpl getTemplatePayload() : ";
                return message;
            }
            case 4: {
                repository.getClass();
                Object message = "PushBase_10.1.0_LocalRepositoryImpl getTemplatePayloadCursor() : ";
                return message;
            }
            case 5: {
                repository.getClass();
                Object message = "PushBase_10.1.0_LocalRepositoryImpl updatePushPermissionRequestCount() : ";
                return message;
            }
            case 6:{
                repository.getClass();
                Object message = "PushBase_10.1.0_LocalRepositoryImpl clearData() : ";
                return message;
            }
            // Kinds 7 and 8 both name updateNotificationClick: kind 7 states that the received
            // time is missing, while kind 8 stops at the separator.
            case 7:{
                repository.getClass();
                Object message = "PushBase_10.1.0_LocalRepositoryImpl updateNotificationClick() : Cannot update click, received time not present";
                return message;
            }
            case 8:{
                repository.getClass();
                Object message = "PushBase_10.1.0_LocalRepositoryImpl updateNotificationClick() : ";
                return message;
            }
            case 9: {
                repository.getClass();
                Object message = "PushBase_10.1.0_LocalRepositoryImpl isLatestNotification() : ";
                return message;
            }
            case 10:{
                repository.getClass();
                Object message = "PushBase_10.1.0_LocalRepositoryImpl storeCampaignId() : ";
                return message;
            }
            case 11:{
                repository.getClass();
                Object message = "PushBase_10.1.0_LocalRepositoryImpl doesCampaignExistInInbox() : ";
                return message;
            }
            default: {
                repository.getClass();
                Object message = "PushBase_10.1.0_LocalRepositoryImpl getLastCampaignWithNotificationId() : ";
                return message;
            }
        }
    }
}

/*
 * Maps a numeric kind to a fixed MarshallingHelper log text. invoke() first calls getClass() on
 * the DatabaseSchemaHandler, so a null handler throws NullPointerException.
 */
package pushbase.logging;

import functions.LogMessageSupplier;
import app.storage2.DatabaseSchemaHandler;

// Supplies MarshallingHelper log messages, picked by kind.
public final class MarshallingLogMessage implements LogMessageSupplier {

    /**
     * 0 selects the jsonToBundle text, 1 selects the cursorToTemplateCampaignEntity text, and any
     * other value selects the notificationBundleFromCursor text.
     */
    public final int kind;
    public final DatabaseSchemaHandler marshallingHelper;

    public MarshallingLogMessage(DatabaseSchemaHandler marshallingHelper, int kind) {
        this.kind = kind;
        this.marshallingHelper = marshallingHelper;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        DatabaseSchemaHandler marshallingHelper = this.marshallingHelper;
        switch(kind){
            // This case has no braces, so its local message is scoped to the whole switch block;
            // the other branches use differently named locals, so there is no name clash.
            case 0:
                marshallingHelper.getClass();
                Object message = "PushBase_10.1.0_MarshallingHelper jsonToBundle() : ";
                return message;
            case 1:{
                marshallingHelper.getClass();
                Object entityMessage = "PushBase_10.1.0_MarshallingHelper cursorToTemplateCampaignEntity(): ";
                return entityMessage;
            }
            default:{
                marshallingHelper.getClass();
                Object bundleMessage = "PushBase_10.1.0_MarshallingHelper notificationBundleFromCursor() : ";
                return bundleMessage;
            }
        }
    }
}

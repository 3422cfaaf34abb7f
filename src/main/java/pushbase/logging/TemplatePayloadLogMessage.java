/*
 * Builds a repository log message with the payload text appended, choosing the getTemplatePayload
 * or getTemplatePayloadCursor prefix by kind.
 */
package pushbase.logging;

import functions.LogMessageSupplier;
import inapp.InAppManager;

// Supplies template payload log messages that carry the payload text.
public final class TemplatePayloadLogMessage implements LogMessageSupplier {

    /**
     * 0 selects the getTemplatePayload prefix, and any other value selects the cursor prefix.
     */
    public final int kind;

    public final InAppManager repository;

    public final String payload;

    public TemplatePayloadLogMessage(InAppManager repository, String payload, int kind) {
        this.kind = kind;
        this.repository = repository;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch(kind){
            case 0:
                this.repository.getClass();
                // String concatenation turns a null payload into the text null, whereas a null
                // repository throws NullPointerException at getClass().
                Object message = "PushBase_10.1.0_LocalRepositoryImpl getTemplatePayload() : " + this.payload;
                return message;
            default:
                this.repository.getClass();
                Object cursorMessage = "PushBase_10.1.0_LocalRepositoryImpl getTemplatePayloadCursor() : " + this.payload;
                return cursorMessage;
        }
    }
}

/*
 * Deferred log-text supplier for NortaVanEventProcessor covering the handling of test in-app
 * events: tracking requests, pending-event runs, and the reasons processNortaVanEvent() stops or
 * caches an event. Each message is a fixed string, so no state beyond the processor reference is
 * read. Every case returns straight away instead of breaking out, and only an unmatched firstRoot
 * reaches the trailing code.
 */
package app.inapp.log;

import logging.LogMessageSupplier;

public final class TestEventProcessorLogMessage implements LogMessageSupplier {
    public final int firstRoot;
    /**
     * Only checked for null through getClass(); none of its state appears in the messages.
     */
    public final NortaVanEventProcessor processor;

    /**
     * The processor argument is stored as is, and a null is only detected later, when invoke()
     * runs.
     */
    public TestEventProcessorLogMessage(NortaVanEventProcessor nortaVanEventProcessor, int i) {
        this.firstRoot = i;
        this.processor = nortaVanEventProcessor;
    }

    /**
     * firstRoot 0 to 6 choose a message, and any other value falls through to the generic
     * trackNortaVanEvent text. Each getClass() call throws NullPointerException for a null
     * processor, so a null processor fails here instead of logging.
     */
    @Override
    public final Object invoke() {
        Object tmp;
        NortaVanEventProcessor nortaVanEventProcessor = this.processor;
        switch(this.firstRoot) {
            case 0: {
                nortaVanEventProcessor.getClass();
                tmp = "InApp_11.2.0_NortaVanEventProcessor trackNortaVanEvent() : Track test InApp event if required";
                // Returning inside each case, rather than breaking, keeps the cases from falling
                // through into the trailing fallback message.
                return tmp;
            }
            case 1: {
                nortaVanEventProcessor.getClass();
                tmp = "InApp_11.2.0_NortaVanEventProcessor processPendingNortaVanEvents() : Processing Pending Test InApp Events";
                return tmp;
            }
            case 2: {
                nortaVanEventProcessor.getClass();
                tmp = "InApp_11.2.0_NortaVanEventProcessor processNortaVanEvent(): Test InApp Session Not found, returning";
                return tmp;
            }
            case 3: {
                nortaVanEventProcessor.getClass();
                tmp = "InApp_11.2.0_NortaVanEventProcessor processNortaVanEvent(): Session Termination in Progress, Adding Event to Cache";
                return tmp;
            }
            case 4: {
                nortaVanEventProcessor.getClass();
                tmp = "InApp_11.2.0_NortaVanEventProcessor processNortaVanEvent(): NortaVanCampaign Meta Not found, adding it to cache";
                return tmp;
            }
            case 5: {
                nortaVanEventProcessor.getClass();
                tmp = "InApp_11.2.0_NortaVanEventProcessor processNortaVanEvent(): NortaVanEvent cannot be tracked for campaign type";
                return tmp;
            }
            case 6: {
                nortaVanEventProcessor.getClass();
                tmp = "InApp_11.2.0_NortaVanEventProcessor processNortaVanEvent(): NortaVan Session is Expired, Returning. ";
                return tmp;
            }
        }
        // Reached for firstRoot values outside 0 to 6, for example 7 or -1; the message ends at
        // the colon with nothing appended.
        nortaVanEventProcessor.getClass();
        tmp = "InApp_11.2.0_NortaVanEventProcessor trackNortaVanEvent(): ";
        return tmp;
    }
}

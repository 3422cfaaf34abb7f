/*
 * Deferred log-text supplier for NortaVanEventProcessor that reports a NortaVanEventTrackingData
 * at each stage of handling a test in-app event: evaluating, storing, trying to track and having
 * tracked it. firstRoot 0, 1 and 2 pick their own message, and any other value gives the success
 * text, which ends with an extra space. The event is appended by its string form at invoke time.
 */
package app.inapp.log;

import app.nortavan.model.NortaVanEventTrackingData;
import logging.LogMessageSupplier;

public final class TestEventDataLogMessage implements LogMessageSupplier {
    public final int firstRoot;
    public final NortaVanEventTrackingData event;
    public final NortaVanEventProcessor processor;

    /**
     * The selector comes last here, while the fields list it first. getClass() on the processor in
     * invoke() throws NullPointerException if it was passed null.
     */
    public TestEventDataLogMessage(NortaVanEventProcessor nortaVanEventProcessor, NortaVanEventTrackingData nortaVanEventTrackingData, int i) {
        this.firstRoot = i;
        this.processor = nortaVanEventProcessor;
        this.event = nortaVanEventTrackingData;
    }

    @Override
    public final Object invoke() {
        Object obj;
        NortaVanEventProcessor nortaVanEventProcessor = this.processor;
        switch (firstRoot) {
            case 0: {
                nortaVanEventProcessor.getClass();
                obj = "InApp_11.2.0_NortaVanEventProcessor shouldTrackNortaVanEvent(): Evaluating NortaVan Event : " + this.event;
                break;
            }
            case 1: {
                nortaVanEventProcessor.getClass();
                obj = "InApp_11.2.0_NortaVanEventProcessor storeDataPoint() : Track Test InApp Event -  " + this.event;
                break;
            }
            case 2: {
                nortaVanEventProcessor.getClass();
                obj = "InApp_11.2.0_NortaVanEventProcessor processNortaVanEvent(): Trying to Track Test InApp Event: " + this.event;
                break;
            }
            default: {
                nortaVanEventProcessor.getClass();
                obj = "InApp_11.2.0_NortaVanEventProcessor processNortaVanEvent(): Test InApp Event Successfully Tracked, " + this.event + " ";
                break;
            }
        }
        return obj;
    }
}

/*
 * Builds, when invoked, a log line joining a fixed prefix picked by index with the captured
 * batch's string form.
 */
package db.migrate;

import app.nortavan.model.NortaVanBatch;

import functions.LogMessageSupplier;

import inapp.InAppManager;

public final class NortaVanEventLogMessage implements LogMessageSupplier {

    public final NortaVanBatch event;
    public final int index;
    public final InAppManager owner;

    public NortaVanEventLogMessage(InAppManager inAppManager, NortaVanBatch nortaVanEvent, int i) {
        this.index = i;
        this.owner = inAppManager;
        this.event = nortaVanEvent;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                // Cases 0 and 1 differ only in the space after the colon; the event text follows a
                // line break, and a null event prints as "null".
                return "InApp_11.2.0_LocalRepositoryImpl writeBatch() : NortaVanEvent \n: " + this.event;
            case 1:
                return "InApp_11.2.0_LocalRepositoryImpl writeBatch() : NortaVanEvent \n:" + this.event;
            default:
                return "InApp_11.2.0_LocalRepositoryImpl deleteNortaVanDataPoint() : Deleting Batch: " + this.event;
        }
    }
}

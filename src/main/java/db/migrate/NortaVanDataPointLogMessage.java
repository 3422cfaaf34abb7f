/*
 * Builds a log message on demand that appends the captured data point's string form to a fixed
 * prefix chosen by index.
 */
package db.migrate;

import app.nortavan.model.NortaVanEvent;

import functions.LogMessageSupplier;

import inapp.InAppManager;

public final class NortaVanDataPointLogMessage implements LogMessageSupplier {

    public final NortaVanEvent dataPoint;
    public final int index;
    public final InAppManager owner;

    public NortaVanDataPointLogMessage(InAppManager inAppManager, NortaVanEvent nortaVanDataPoint, int i) {
        this.index = i;
        this.owner = inAppManager;
        this.dataPoint = nortaVanDataPoint;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                // Concatenation calls the data point's toString() only here, at invoke() time, and
                // a null dataPoint prints as "null" instead of throwing.
                return "InApp_11.2.0_LocalRepositoryImpl deleteNortaVanDataPoint() : Deleting NortaVan DataPoint: " + this.dataPoint;
            default:
                return "InApp_11.2.0_LocalRepositoryImpl addNortaVanEvent() : NortaVanEvent \n: " + this.dataPoint;
        }
    }
}

/*
 * Gives one of two fixed log prefixes for building data from a database cursor, picked by the
 * constructor's index.
 */
package db.migrate;

import functions.LogMessageSupplier;

import app.storage2.DatabaseSchemaHandler;

public final class MarshallerLogMessage implements LogMessageSupplier {
    public final int index;
    public final DatabaseSchemaHandler owner;

    public MarshallerLogMessage(DatabaseSchemaHandler owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Only index 0 selects the data-point text; every other value, negative included, selects
        // batchDataFromCursor().
        switch (this.index) {
            case 0:
                return "InApp_11.2.0_Marshaller nortaVanDataPointFromCursor():";
            default:
                return "InApp_11.2.0_Marshaller batchDataFromCursor():";
        }
    }
}

/*
 * Supplies log text for key-value table creation, unique-id porting and campaign column steps,
 * chosen by the constructor's integer code. invoke() returns one string constant for that code.
 */
package core.db.schema;

import app.storage2.DatabaseSchemaHandler;

import functions.LogMessageSupplier;

public final class SchemaPortLogSupplier implements LogMessageSupplier {
    public final int logType;
    public final DatabaseSchemaHandler schemaHandler;

    public SchemaPortLogSupplier(DatabaseSchemaHandler schemaHandler, int logType) {
        this.logType = logType;
        this.schemaHandler = schemaHandler;
    }

    // Returns the log message selected by logType.
    @Override
    public final Object invoke() {
        // Codes 1 and 2 return the same prefix. Codes 4 and 5 are complete skip messages about two
        // different columns.
        switch (logType) {
            case 0:
                return "Core_MoEDatabaseSchemaHandler createKeyValueTable() : ";
            case 1:
                return "Core_MoEDatabaseSchemaHandler portUserAttributeUniqueId() : ";
            case 2:
                return "Core_MoEDatabaseSchemaHandler portUserAttributeUniqueId() : ";
            case 3:
                return "Core_MoEDatabaseSchemaHandler addCampaignTagColumnIfRequired() : ";
            case 4:
                return "Core_MoEDatabaseSchemaHandler upgradeToVersion22() : notification_id column already exists in CAMPAIGNLIST table, skipping.";
            // Every code other than 0–4 returns the sent_time skip message, so an out-of-range
            // code reads as a real skip.
            default:
                return "Core_MoEDatabaseSchemaHandler upgradeToVersion22() : sent_time column already exists in CAMPAIGNLIST table, skipping.";
        }
    }

}

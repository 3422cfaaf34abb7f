/*
 * Supplies log text for table creation and version upgrade steps of the schema handler, chosen by
 * the constructor's integer code. invoke() switches on that code and returns a string constant,
 * and the stored handler is never read. Most results are bare prefixes ending in a separator.
 * Codes 18, 23 and 27, plus the default, are complete messages.
 */
package core.db.schema;

import app.storage2.DatabaseSchemaHandler;

import functions.LogMessageSupplier;

public final class SchemaUpgradeLogSupplier implements LogMessageSupplier {
    /**
     * Set once in the constructor. Each message needs its own instance, because the code cannot be
     * changed afterwards.
     */
    public final int logType;
    public final DatabaseSchemaHandler schemaHandler;

    public SchemaUpgradeLogSupplier(DatabaseSchemaHandler schemaHandler, int logType) {
        this.logType = logType;
        this.schemaHandler = schemaHandler;
    }

    // Returns the log message selected by logType.
    @Override
    public final Object invoke() {
        // Pairs such as 5/6, 9/10 and 22/24 differ only by the space before the colon. Pairs 7/8
        // and 19/20 also differ, 20 and 21 by the missing colon in 21, so a search on exact text
        // finds only one member of each pair.
        switch (logType) {
            case 0:
                return "Core_MoEDatabaseSchemaHandler upgradeToVersion22() : ";
            case 1:
                return "Core_MoEDatabaseSchemaHandler createNortaVanDataPointsTable() : ";
            case 2:
                return "Core_MoEDatabaseSchemaHandler createBrileBexDataPointsTable() : ";
            case 3:
                return "Core_MoEDatabaseSchemaHandler createCrashDataTable() : ";
            case 4:
                return "Core_MoEDatabaseSchemaHandler createInboxTable() : ";
            case 5:
                return "Core_MoEDatabaseSchemaHandler upgradeToVersion26(): ";
            case 6:
                return "Core_MoEDatabaseSchemaHandler upgradeToVersion26() : ";
            case 7:
                return "Core_MoEDatabaseSchemaHandler upgradeToVersion6() : ";
            case 8:
                return "Core_MoEDatabaseSchemaHandler upgradeToVersion6() : ";
            case 9:
                return "Core_MoEDatabaseSchemaHandler upgradeToVersion25(): ";
            case 10:
                return "Core_MoEDatabaseSchemaHandler upgradeToVersion25() : ";
            case 11:
                return "Core_MoEDatabaseSchemaHandler createAttributeCacheTableIfRequired() : ";
            case 12:
                return "Core_MoEDatabaseSchemaHandler createNortaVanBatchDataTable() : ";
            case 13:
                return "Core_MoEDatabaseSchemaHandler createCustomDeviceAttributeTable() : ";
            case 14:
                return "Core_MoEDatabaseSchemaHandler createExperienceMetaTable() : ";
            case 15:
                return "Core_MoEDatabaseSchemaHandler createCardsTable() : ";
            case 16:
                return "Core_MoEDatabaseSchemaHandler createInAppV2Table() : ";
            case 17:
                return "Core_MoEDatabaseSchemaHandler createDataPointsTable() : ";
            // Code 18 reports that onUpgrade got a target version it does not handle. Code 28
            // gives only the onUpgrade prefix.
            case 18:
                return "Core_MoEDatabaseSchemaHandler onUpgrade() : Not a valid version to upgrade to";
            case 19:
                return "Core_MoEDatabaseSchemaHandler upgradeToVersion16() : ";
            case 20:
                return "Core_MoEDatabaseSchemaHandler upgradeToVersion5() : ";
            case 21:
                return "Core_MoEDatabaseSchemaHandler upgradeToVersion5() ";
            case 22:
                return "Core_MoEDatabaseSchemaHandler upgradeToVersion24(): ";
            // Code 23 is the complete skip message for the attribute_level column, in contrast to
            // the prefixes at codes 22 and 24.
            case 23:
                return "Core_MoEDatabaseSchemaHandler upgradeToVersion24(): attribute_level column already exists in ATTRIBUTE_CACHE table, skipping.";
            case 24:
                return "Core_MoEDatabaseSchemaHandler upgradeToVersion24() : ";
            case 25:
                return "Core_MoEDatabaseSchemaHandler createInAppV3Table() : ";
            case 26:
                return "Core_MoEDatabaseSchemaHandler upgradeToVersion20() : ";
            // Codes 27 and the default both report a BATCH_DATA column that is already present,
            // retry_count here and retry_reason in the default.
            case 27:
                return "Core_MoEDatabaseSchemaHandler upgradeToVersion20() : retry_count column already exists in BATCH_DATA table, skipping.";
            case 28:
                return "Core_MoEDatabaseSchemaHandler onUpgrade() : ";
            // Every code outside 0–28 returns the retry_reason message. For example, 29 logs a
            // column skip even if no such step ran.
            default:
                return "Core_MoEDatabaseSchemaHandler upgradeToVersion20() : retry_reason column already exists in BATCH_DATA table, skipping.";
        }
    }

}

/*
 * Supplies log text for schema creation and upgrade steps, chosen by the integer code passed to
 * the constructor. invoke() switches on that code and returns one string constant. Most results
 * end in a separator and carry no detail of their own, while a few, such as codes 8, 20 and 23,
 * are complete messages. The stored schema handler plays no part in choosing the text.
 */
package core.db.schema;

import app.storage2.DatabaseSchemaHandler;

import functions.LogMessageSupplier;

public final class SchemaCreateLogSupplier implements LogMessageSupplier {
    /**
     * Fixed at construction, so one instance always yields the same message; a different message
     * needs a new instance.
     */
    public final int logType;
    public final DatabaseSchemaHandler schemaHandler;

    public SchemaCreateLogSupplier(DatabaseSchemaHandler schemaHandler, int logType) {
        this.logType = logType;
        this.schemaHandler = schemaHandler;
    }

    // Returns the log message selected by logType.
    @Override
    public final Object invoke() {
        // Near-duplicate strings are not interchangeable. Codes 18 and 21 differ only in the space
        // before the colon, code 10 has no colon at all, and codes 11 and 12 are exact copies.
        // Changing a case's text therefore changes what that one caller logs, not what the others
        // log.
        switch (logType) {
            case 0:
                return "Core_MoEDatabaseSchemaHandler upgradeToVersion20() : ";
            case 1:
                return "Core_MoEDatabaseSchemaHandler createDeviceTriggerTable() : ";
            case 2:
                return "Core_MoEDatabaseSchemaHandler createCampaignListTable() : ";
            case 3:
                return "Core_MoEDatabaseSchemaHandler createDeviceAttributeTable() : ";
            case 4:
                return "Core_MoEDatabaseSchemaHandler upgradeToVersion18() : ";
            case 5:
                return "Core_MoEDatabaseSchemaHandler upgradeToVersion18() : ";
            case 6:
                return "Core_MoEDatabaseSchemaHandler addCampaignIdToMessageTable() : ";
            case 7:
                return "Core_MoEDatabaseSchemaHandler createBatchDataTable() : ";
            case 8:
                return "Core_MoEDatabaseSchemaHandler onCreate() : Creating database";
            case 9:
                return "Core_MoEDatabaseSchemaHandler upgradeToVersion7() : ";
            case 10:
                return "Core_MoEDatabaseSchemaHandler upgradeToVersion7() ";
            case 11:
                return "Core_MoEDatabaseSchemaHandler upgradeToVersion3() : ";
            case 12:
                return "Core_MoEDatabaseSchemaHandler upgradeToVersion3() : ";
            case 13:
                return "Core_MoEDatabaseSchemaHandler upgradeToVersion9() : ";
            case 14:
                return "Core_MoEDatabaseSchemaHandler upgradeToVersion8() : ";
            case 15:
                return "Core_MoEDatabaseSchemaHandler upgradeToVersion8() : ";
            case 16:
                return "Core_MoEDatabaseSchemaHandler createTemplateCampaignListTable() : ";
            case 17:
                return "Core_MoEDatabaseSchemaHandler createExperiencePayloadTable() : ";
            case 18:
                return "Core_MoEDatabaseSchemaHandler upgradeToVersion27(): ";
            case 19:
                return "Core_MoEDatabaseSchemaHandler onCreate() : ";
            // Code 20 returns the whole skip message, while code 18 for the same upgrade step
            // returns only the prefix.
            case 20:
                return "Core_MoEDatabaseSchemaHandler upgradeToVersion27(): custom_attribute column already exists in EXPERIENCE_PAYLOAD table, skipping.";
            case 21:
                return "Core_MoEDatabaseSchemaHandler upgradeToVersion27() : ";
            case 22:
                return "Core_MoEDatabaseSchemaHandler upgradeToVersion23() : ";
            // Code 23 is a complete message, in the same form as code 20 but for the version step.
            case 23:
                return "Core_MoEDatabaseSchemaHandler upgradeToVersion23() : version column already exists in INAPP_STATS table, skipping.";
            case 24:
                return "Core_MoEDatabaseSchemaHandler upgradeToVersion23() : ";
            case 25:
                return "Core_MoEDatabaseSchemaHandler createInAppStatsTable() : ";
            case 26:
                return "Core_MoEDatabaseSchemaHandler createSyncedCrashTable() : ";
            case 27:
                return "Core_MoEDatabaseSchemaHandler upgradeToVersion14() : ";
            case 28:
                return "Core_MoEDatabaseSchemaHandler upgradeToVersion22() : ";
            // Any code outside 0–28 yields this text. For example, 29 or -1 both give the
            // createTriggerCampaignPathTable prefix, so a mistyped code logs a misleading step
            // name instead of failing.
            default:
                return "Core_MoEDatabaseSchemaHandler createTriggerCampaignPathTable() : ";
        }
    }

}

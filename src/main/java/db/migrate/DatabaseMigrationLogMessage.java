/*
 * Returns a fixed log string for the two table migrations, chosen by the index given at
 * construction.
 */
package db.migrate;

import functions.LogMessageSupplier;

public final class DatabaseMigrationLogMessage implements LogMessageSupplier {
    public final int index;
    public final CampaignMigration owner;

    public DatabaseMigrationLogMessage(CampaignMigration campaignMigration, int i) {
        this.index = i;
        this.owner = campaignMigration;
    }

    @Override
    public final Object invoke() {
        // Indexes 0 to 2 belong to the stats table and 3 onward to the V3 table: 0 and 3 mark the
        // start, 1 and 4 completion, and 2 and the default are bare prefixes; any value above 4 or
        // below 0 lands on the default.
        switch (this.index) {
            case 0:
                return "InApp_11.2.0_DatabaseMigrationHelper migrateInAppStatsTable() : will migrate data";
            case 1:
                return "InApp_11.2.0_DatabaseMigrationHelper migrateInAppStatsTable() : migration completed";
            case 2:
                return "InApp_11.2.0_DatabaseMigrationHelper migrateInAppStatsTable() : ";
            case 3:
                return "InApp_11.2.0_DatabaseMigrationHelper migrateInAppV3Table() : will migrate data";
            case 4:
                return "InApp_11.2.0_DatabaseMigrationHelper migrateInAppV3Table() : migration completed";
            default:
                return "InApp_11.2.0_DatabaseMigrationHelper migrateInAppV3Table() : ";
        }
    }
}

/*
 * Maps a numeric kind to fixed log text for two migration steps, the push repost campaigns table
 * and the campaign list table. Each step has a start text, a completion text and a bare text.
 * invoke() dereferences the CampaignMigration first, so a null helper throws NullPointerException,
 * and then returns the text for the kind.
 */
package pushbase.logging;

import functions.LogMessageSupplier;
import db.migrate.CampaignMigration;

// Supplies DatabaseMigrationHelper log messages, picked by kind.
public final class DatabaseMigrationLogMessage implements LogMessageSupplier {

    /**
     * Kinds 0 to 2 cover the repost table (will migrate, completed, bare) and kinds 3 and 4 cover
     * the campaign list table. Any other value returns the bare campaign list text.
     */
    public final int kind;
    public final CampaignMigration migrationHelper;

    public DatabaseMigrationLogMessage(CampaignMigration migrationHelper, int kind) {
        this.kind = kind;
        this.migrationHelper = migrationHelper;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        CampaignMigration migrationHelper = this.migrationHelper;
        switch(kind){
            // Although default is listed first, a Java switch tries every case label before
            // falling back to default. Kinds 0 to 4 therefore still reach their own branches, and
            // only values such as 5 or -1 land here.
            default: {
                migrationHelper.getClass();
                Object message = "PushBase_10.1.0_DatabaseMigrationHelper migrateCampaignListTable() : ";
                return message;
            }
            case 0: {
                migrationHelper.getClass();
                Object message = "PushBase_10.1.0_DatabaseMigrationHelper migratePushRepostCampaignsTable() : will migrate data";
                return message;
            }
            case 1: {
                migrationHelper.getClass();
                Object message = "PushBase_10.1.0_DatabaseMigrationHelper migratePushRepostCampaignsTable() : migration completed";
                return message;
            }
            case 2: {
                migrationHelper.getClass();
                Object message = "PushBase_10.1.0_DatabaseMigrationHelper migratePushRepostCampaignsTable() : ";
                return message;
            }
            // Kinds 3 and 4 mirror kinds 0 and 1 for the campaign list table, while the bare
            // campaign list text comes only from the default branch.
            case 3: {
                migrationHelper.getClass();
                Object message = "PushBase_10.1.0_DatabaseMigrationHelper migrateCampaignListTable() : will migrate data";
                return message;
            }
            case 4: {
                migrationHelper.getClass();
                Object message = "PushBase_10.1.0_DatabaseMigrationHelper migrateCampaignListTable() : migration completed";
                return message;
            }
        }
    }
}

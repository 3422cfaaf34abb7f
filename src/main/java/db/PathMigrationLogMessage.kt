package db

import db.migrate.CampaignMigration

/** Log text of the triggered campaign paths' migration: 0 start, 1 done, any other kind its failure. */
class PathMigrationLogMessage(val owner: CampaignMigration, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> "Trigger_DatabaseMigrationHelper migrateTriggeredCampaignPaths() : will migrate data"
        1 -> "Trigger_DatabaseMigrationHelper migrateTriggeredCampaignPaths() : migration completed"
        else -> "Trigger_DatabaseMigrationHelper migrateTriggeredCampaignPaths() : "
    }
}

/*
 * Gives the log line for one step of the storage encryption migration, chosen by kind. The text is
 * built when invoke is called.
 */
package storagemigration

/** Log text of the storage encryption migration's steps, by [kind]. */
class MigrationLogMessage(private val migrator: StorageEncryptionMigrator, private val kind: Int) : functions.LogMessageSupplier {
    /**
     * Kinds 0 to 4 name the steps in the order they run. Any other kind gives only the method
     * prefix.
     */
    override fun invoke(): Any = when (kind) {
        0 -> "Core_StorageEncryptionMigrator migrate() : checking the storage state"
        1 -> "Core_StorageEncryptionMigrator migrate() : encryption disabled, decrypting storage"
        2 -> "Core_StorageEncryptionMigrator migrate() : encryption enabled, encrypting storage"
        3 -> "Core_StorageEncryptionMigrator migrate() : migrating shared preferences"
        4 -> "Core_StorageEncryptionMigrator migrate() : completed"
        else -> "Core_StorageEncryptionMigrator migrate() : "
    }
}

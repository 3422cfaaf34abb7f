/*
 * Supplies log message text for migration steps, chosen by the index stored at construction;
 * invoke() returns one constant string and reads no other state, so the same instance always
 * yields the same text.
 */
package app.storage2;

import functions.LogMessageSupplier;

public final class MigrationLogMessage implements LogMessageSupplier {
    /**
     * Set once by the constructor; it alone decides which string invoke() returns.
     */
    public final int index;
    public final DatabaseSchemaHandler owner;

    public MigrationLogMessage(DatabaseSchemaHandler owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Indexes 0 to 10 each have a case; every other value, including negatives, gets the
        // default migrateToNonEncryptedStorage() completion text, which pairs with the started
        // message at index 10, just as 8 and 9 pair for the encrypted direction.
        switch (this.index) {
            case 0:
                return "Core_MigrationHandler migrateSharedPreference() : ";
            case 1:
                return "Core_MigrationHandler getCurrentSharedPreference(): already on latest version";
            case 2:
                return "Core_MigrationHandler migrateDatabase() : Database migration completed";
            case 3:
                return "Core_MigrationHandler migrateDatabase():";
            case 4:
                return "Core_MigrationHandler migrateSharedPreference(): non-encrypted to non-encrypted migration not required";
            case 5:
                return "Core_MigrationHandler migrateSharedPreference(): failed to fetch current shared pref";
            case 6:
                return "Core_MigrationHandler migrateSharedPreference() : Shared preference migration completed";
            case 7:
                return "Core_MigrationHandler migrateSharedPreference():";
            case 8:
                return "Core_MigrationHandler migrateToEncryptedStorage() : migration started";
            case 9:
                return "Core_MigrationHandler migrateToEncryptedStorage() : migration completed";
            case 10:
                return "Core_MigrationHandler migrateToNonEncryptedStorage() : migration started";
            default:
                return "Core_MigrationHandler migrateToNonEncryptedStorage() : migration completed";
        }
    }
}

/*
 * Supplies one of a fixed set of log message strings, chosen by the index set at construction;
 * invoke() returns a constant literal for that index and reads no other state.
 */
package app.storage2;

import functions.LogMessageSupplier;

public final class EncryptionLogMessage implements LogMessageSupplier {
    /**
     * Set once by the constructor and final, so it alone decides which text every invoke() call
     * returns.
     */
    public final int index;
    public final DatabaseSchemaHandler owner;

    public EncryptionLogMessage(DatabaseSchemaHandler owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Indexes 0 through 6 each have their own text; any other value, negative or above 6,
        // falls to the default storeCurrentState() message.
        switch (this.index) {
            case 0:
                return "Core_EncryptionHandler setUpStorage(): ";
            case 1:
                return "Core_EncryptionHandler setUpStorage(): disabling storage encryption ";
            case 2:
                return "Core_EncryptionHandler setUpStorage(): enabling storage encryption ";
            case 3:
                return "Core_EncryptionHandler setUpStorage(): migrating shared pref ";
            case 4:
                return "Core_EncryptionHandler setUpStorage(): storage setup completed ";
            case 5:
                return "Core_EncryptionHandler setUpStorage() ";
            case 6:
                return "Core_EncryptionHandler onStorageEncryptionEnabled() : Storage Encryption is enabled, will encrypt stored data";
            default:
                return "Core_EncryptionHandler storeCurrentState(): ";
        }
    }
}

/*
 * Supplies a log message that ends with the stored attribute name. Type 0 gives the cache-presence
 * check text, and any other type gives the attribute lookup text.
 */
package app.user.log;

import functions.LogMessageSupplier;

import player.UserStore;

public final class UserAttributeLogSupplier
implements LogMessageSupplier {
    public final int type;
    public final UserStore repository;
    public final String attributeName;

    public UserAttributeLogSupplier(UserStore userStore, String attributeName, int type) {
        this.type = type;
        this.repository = userStore;
        this.attributeName = attributeName;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            default: {
                // Calling getClass() here only checks the repository: a null repository throws
                // NullPointerException before any message is built.
                this.repository.getClass();
                return "Core_UserLocalRepositoryImpl getAttributeByName() : Attribute name: " + this.attributeName;
            }
            case 0: 
        }
        this.repository.getClass();
        return "Core_UserLocalRepositoryImpl isAttributePresentInCache() : Checking if Attribute is present in cache: " + this.attributeName;
    }
}

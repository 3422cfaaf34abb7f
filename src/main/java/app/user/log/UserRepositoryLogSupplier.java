/*
 * Lazily returns one of eleven fixed log strings chosen by type. Types 1 to 9 each have their own
 * text, and type 0 gives the getUserUniqueId() text. Any other value, such as 10 or -1, gives the
 * "Adding attribute" text, while type 9 gives "Updating attribute".
 */
package app.user.log;

import functions.LogMessageSupplier;

import player.UserStore;

public final class UserRepositoryLogSupplier
implements LogMessageSupplier {
    public final int type;
    public final UserStore repository;

    public UserRepositoryLogSupplier(UserStore userStore, int type) {
        this.type = type;
        this.repository = userStore;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        UserStore userStore = this.repository;
        switch (type) {
            default: {
                // Every branch calls getClass() on the store, so a null store throws
                // NullPointerException before any text is returned, whatever the type.
                userStore.getClass();
                return "Core_UserLocalRepositoryImpl addOrUpdateAttribute() : Adding attribute";
            }
            case 9: {
                userStore.getClass();
                return "Core_UserLocalRepositoryImpl addOrUpdateAttribute() : Updating attribute";
            }
            case 8: {
                userStore.getClass();
                return "Core_UserLocalRepositoryImpl getAttributeByName() : ";
            }
            case 7: {
                userStore.getClass();
                return "Core_UserLocalRepositoryImpl getCurrentUserId() : generating unique id from fallback, something went wrong.";
            }
            case 6: {
                userStore.getClass();
                return "Core_UserLocalRepositoryImpl getCurrentUserId() : reading unique id from shared preference.";
            }
            case 5: {
                userStore.getClass();
                return "Core_UserLocalRepositoryImpl getCurrentUserId() : unique-id present in DB";
            }
            // Types 4 to 7 each report one step of getCurrentUserId(): generating a new id,
            // finding one in the database, reading shared preferences, or falling back.
            case 4: {
                userStore.getClass();
                return "Core_UserLocalRepositoryImpl getCurrentUserId() : Generating new unique-id";
            }
            case 3: {
                userStore.getClass();
                return "Core_UserLocalRepositoryImpl isAttributePresentInCache() : ";
            }
            case 2: {
                userStore.getClass();
                return "Core_UserLocalRepositoryImpl removeUserConfigurationOnLogout() : ";
            }
            case 1: {
                userStore.getClass();
                return "Core_UserLocalRepositoryImpl addOrUpdateAttribute() : ";
            }
            // Case 0 has no body, so control continues to the return after the switch.
            case 0: 
        }
        userStore.getClass();
        return "Core_UserLocalRepositoryImpl getUserUniqueId() : ";
    }
}

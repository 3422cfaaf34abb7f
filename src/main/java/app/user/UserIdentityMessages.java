/*
 * Supplies fixed log messages for the user identity handler, one for each kind from 0 to 14 plus a
 * default, returned by invoke. No text depends on the handler. Each branch first calls getClass on
 * it, which throws NullPointerException when it is null.
 */
package app.user;

public final class UserIdentityMessages implements Hc.a_2 {
    /**
     * Any value outside 0 to 14 returns the updateIdentity batching message.
     */
    public final int kind;
    public final UserIdentityManager handler;

    public UserIdentityMessages(UserIdentityManager handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                this.handler.getClass();
                return "Core_UserIdentityHandler onAliasTracked() : ";
            case 1:
                this.handler.getClass();
                return "Core_UserIdentityHandler identifyUser() : Identifying user with identifiers: ";
            // Kinds 1 and 2 belong to identifyUser; kind 2 reports that tracking is disabled, so
            // no identity is set.
            case 2:
                this.handler.getClass();
                return "Core_UserIdentityHandler identifyUser(): Data tracking is disabled, Cannot set user identity";
            case 3:
                this.handler.getClass();
                return "Core_UserIdentityHandler updateIdentifier() : ";
            // Kinds 3, 4, 5, 12 and 13 are updateIdentifier messages, and kind 3 ends in a colon
            // with no detail.
            case 4:
                this.handler.getClass();
                return "Core_UserIdentityHandler updateIdentifier(): filtering identifiers due to project configuration";
            case 5:
                this.handler.getClass();
                return "Core_UserIdentityHandler updateIdentifier(): tracking uid";
            case 6:
                this.handler.getClass();
                return "Core_UserIdentityHandler onRemoteConfigUpdate() : ";
            // Kinds 6 to 11 are onRemoteConfigUpdate messages, and 6 and 11 return identical text.
            // Kinds 8, 9 and 10 give the reasons the uid is not copied: it is not an identifier,
            // the unique id attribute is null or blank, or it is already stored.
            case 7:
                this.handler.getClass();
                return "Core_UserIdentityHandler onRemoteConfigUpdate() : No identifiers to update.";
            case 8:
                this.handler.getClass();
                return "Core_UserIdentityHandler onRemoteConfigUpdate() : uid is not an identifier, nothing to copy.";
            case 9:
                this.handler.getClass();
                return "Core_UserIdentityHandler onRemoteConfigUpdate() : USER_ATTRIBUTE_UNIQUE_ID is null or blank, nothing to copy";
            case 10:
                this.handler.getClass();
                return "Core_UserIdentityHandler onRemoteConfigUpdate() : uid already present in stored identifiers, nothing to copy.";
            case 11:
                this.handler.getClass();
                return "Core_UserIdentityHandler onRemoteConfigUpdate() : ";
            case 12:
                this.handler.getClass();
                return "Core_UserIdentityHandler updateIdentifier() : No identifiers to update.";
            case 13:
                this.handler.getClass();
                return "Core_UserIdentityHandler updateIdentifier() : No identifiers set earlier.";
            // Kind 14 and the default concern updateIdentity: either all identities are already
            // present, or existing data is batched before the update.
            case 14:
                this.handler.getClass();
                return "Core_UserIdentityHandler updateIdentity() : All the set identities are already present, nothing to process";
            default:
                this.handler.getClass();
                return "Core_UserIdentityHandler updateIdentity() : Identity will batch existing data and update identity.";
        }
    }
}

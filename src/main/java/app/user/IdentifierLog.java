/*
 * Builds one of two updateIdentifier log messages that print an identifier map, chosen by kind
 * when invoke is called.
 */
package app.user;

import java.util.Map;

public final class IdentifierLog implements Hc.a_2 {
    public final int kind;
    public final UserIdentityManager handler;
    public final Map identifiers;

    public IdentifierLog(UserIdentityManager handler, Map identifiers, int kind) {
        this.kind = kind;
        this.handler = handler;
        this.identifiers = identifiers;
    }

    @Override
    public Object invoke() {
        // Kind 0 labels the map as incoming identifiers and every other value labels it as stored
        // ones. The map's own toString supplies the contents.
        switch (kind) {
            case 0:
                this.handler.getClass();
                return "Core_UserIdentityHandler updateIdentifier() : incoming identifiers: " + this.identifiers;
            default:
                this.handler.getClass();
                return "Core_UserIdentityHandler updateIdentifier() : stored identifiers:" + this.identifiers;
        }
    }
}

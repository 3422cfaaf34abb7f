/*
 * Builds log content for a MapBuilder of identifiers, chosen by kind when invoke is called. Kinds
 * 0, 1 and 2 give merged, updated and previous identifier text, and kind 3 gives an encoded form
 * of the map. Any other kind gives an update-identifiers message.
 */
package app.user;

import kotlin.collections.builders.MapBuilder;

import nd.E_2;
import nd.r0_2;

import com.bumptech.glide.c_2;

public final class IdentifierMapLog implements Hc.a_2 {
    public final int kind;
    public final MapBuilder identifiers;

    public IdentifierMapLog(UserIdentityManager handler, MapBuilder identifiers, int kind) {
        this.kind = kind;
        this.identifiers = identifiers;
    }

    public IdentifierMapLog(MapBuilder identifiers) {
        // The one-argument constructor always selects kind 3, the encoded form.
        this.kind = 3;
        this.identifiers = identifiers;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return "Core_UserIdentityHandler updateIdentifier() : Merged identifiers: " + identifiers;
            case 1:
                return "Core_UserIdentityHandler onAliasTracked() : Updated Identifiers: " + identifiers;
            case 2:
                return "Core_UserIdentityHandler onAliasTracked() : Previous Identifiers: " + identifiers;
            case 3: {
                // Passes an E_2 built from r0_2.a twice, together with the map, to the d method of
                // od.b_2.d. The resulting string is wrapped under the key updatedIdentifiers and
                // handed to c_2.H.
                od.b_2 json = od.b_2.d;
                json.getClass();
                r0_2 stringSerializer = r0_2.a;
                String updatedIdentifiersJsonString = json.d(new E_2(stringSerializer, stringSerializer, 1), identifiers);
                return c_2.H(new entries.NamedValue("updatedIdentifiers", updatedIdentifiersJsonString));
            }
            default:
                return "Core_UserIdentityHandler updateIdentifier() : update identifiers:" + identifiers;
        }
    }
}

/*
 * Returns the shared generated AuthErrorGenerated KSerializer instance on request.
 */
package app.serialization;

import kotlinx.serialization.KSerializer;

public final class AuthErrorSerializer {
    public final KSerializer serializer() {
        return AuthErrorGenerated.INSTANCE;
    }
}

/*
 * Hands out AuthDataSerializer.instance directly, without any lazy initialization step.
 */
package app.authdata;

import kotlinx.serialization.KSerializer;

public final class AuthDataSerializerAccess {
    public final KSerializer serializer() {
        return AuthDataSerializer.instance;
    }
}

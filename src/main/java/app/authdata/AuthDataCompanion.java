/*
 * Unwraps the lazy holder kept in AuthData, casting it from Object to Lazy, and returns its
 * serializer.
 */
package app.authdata;

import kotlinx.serialization.KSerializer;
import kotlin.Lazy;

public final class AuthDataCompanion {
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) AuthData.serializerLazy).getValue();
    }
}

/*
 * serializer() hands back the single SessionSerializer instance on every call.
 */
package app.models.serializers;

import kotlinx.serialization.KSerializer;

public final class SessionSerializers {
        public final KSerializer serializer() {
            return SessionSerializer.INSTANCE;
        }
}

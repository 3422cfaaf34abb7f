/*
 * serializer() hands back the single PayloadSerializer instance on every call.
 */
package app.models.serializers;

import kotlinx.serialization.KSerializer;

public final class PayloadSerializers {
    public final KSerializer serializer() {
        return PayloadSerializer.INSTANCE;
    }
}

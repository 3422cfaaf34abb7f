/*
 * serializer() hands back the single ActionSerializer instance on every call.
 */
package app.models.serializers;

import kotlinx.serialization.KSerializer;

public final class ActionSerializers {
    public final KSerializer serializer() {
        return ActionSerializer.INSTANCE;
    }
}

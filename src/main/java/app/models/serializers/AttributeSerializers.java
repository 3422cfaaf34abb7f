/*
 * serializer() hands back the single AttributeSerializer instance on every call.
 */
package app.models.serializers;

import kotlinx.serialization.KSerializer;

public final class AttributeSerializers {
    public final KSerializer serializer() {
        return AttributeSerializer.INSTANCE;
    }
}

/*
 * serializer() hands back the single NodeSerializer instance on every call.
 */
package app.models.serializers;

import kotlinx.serialization.KSerializer;

public final class NodeSerializers {
    public final KSerializer serializer() {
        return NodeSerializer.INSTANCE;
    }
}

/*
 * serializer() hands back the single PathSerializer instance on every call.
 */
package app.models.serializers;

import kotlinx.serialization.KSerializer;

public final class PathSerializers {
    public final KSerializer serializer() {
        return PathSerializer.INSTANCE;
    }
}

/*
 * serializer() hands back the single FilterSerializer instance on every call.
 */
package app.models.serializers;

import kotlinx.serialization.KSerializer;

public final class FilterSerializers {
    public final KSerializer serializer() {
        return FilterSerializer.INSTANCE;
    }
}

/*
 * serializer() hands back the single EventSerializer instance on every call.
 */
package app.models.serializers;

import kotlinx.serialization.KSerializer;

public final class EventSerializers {

    public final KSerializer serializer() {
        return EventSerializer.INSTANCE;
    }
}

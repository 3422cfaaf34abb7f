/*
 * Each call to serializer() returns the single shared NortaVanEventsPayloadSerializer instance.
 */
package app.campaign;

import kotlinx.serialization.KSerializer;

public final class NotificationSerializers {
    public final KSerializer serializer() {
        return NortaVanEventsPayloadSerializer.INSTANCE;
    }
}

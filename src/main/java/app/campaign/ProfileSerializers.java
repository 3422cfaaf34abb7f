/*
 * Each call to serializer() returns the single shared
 * FrequencyCappingUserActivityPayloadSerializer instance.
 */
package app.campaign;

import kotlinx.serialization.KSerializer;

public final class ProfileSerializers {
    public final KSerializer serializer() {
        return FrequencyCappingUserActivityPayloadSerializer.INSTANCE;
    }
}

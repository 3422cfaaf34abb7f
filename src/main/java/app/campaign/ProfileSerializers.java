package app.campaign;

import jd.KSerializer;

public final class ProfileSerializers {
    /**
     * Returns the static INSTANCE each call; SerializedPayload.Companion serves it.
     */
    public final KSerializer serializer() {
        return FrequencyCappingUserActivityPayloadSerializer.INSTANCE;
    }
}

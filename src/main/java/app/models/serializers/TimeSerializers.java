package app.models.serializers;

import kotlinx.serialization.KSerializer;

public final class TimeSerializers {
    public final KSerializer serializer() {
        // Every call returns the single ReportPayloadSerializer object.
        return ReportPayloadSerializer.INSTANCE;
    }
}

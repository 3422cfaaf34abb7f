package rest.model;

public final class SendPostbackRequestDtoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        // Returns SendPostbackRequestDtoSerializer.instance. No new serializer is created here.
        return SendPostbackRequestDtoSerializer.instance;
    }
}

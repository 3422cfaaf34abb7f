package rest.model;

public final class SendPostbackRequestDtoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        // Returns SendPostbackRequestDtoSerializer.INSTANCE. No new serializer is created here.
        return SendPostbackRequestDtoSerializer.INSTANCE;
    }
}

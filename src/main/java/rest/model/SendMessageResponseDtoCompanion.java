package rest.model;

public final class SendMessageResponseDtoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        // Returns SendMessageResponseDtoSerializer.INSTANCE. No new serializer is created here.
        return SendMessageResponseDtoSerializer.INSTANCE;
    }
}

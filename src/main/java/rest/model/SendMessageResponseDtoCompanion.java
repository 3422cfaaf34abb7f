package rest.model;

public final class SendMessageResponseDtoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        // Returns SendMessageResponseDtoSerializer.instance. No new serializer is created here.
        return SendMessageResponseDtoSerializer.instance;
    }
}

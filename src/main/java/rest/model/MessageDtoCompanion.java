package rest.model;

public final class MessageDtoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        // Returns MessageDtoSerializer.INSTANCE. No new serializer is created here.
        return MessageDtoSerializer.INSTANCE;
    }
}

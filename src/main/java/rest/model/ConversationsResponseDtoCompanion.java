package rest.model;

public final class ConversationsResponseDtoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        // Returns ConversationsResponseDtoSerializer.INSTANCE. No new serializer is created here.
        return ConversationsResponseDtoSerializer.INSTANCE;
    }
}

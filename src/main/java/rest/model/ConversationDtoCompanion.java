package rest.model;

public final class ConversationDtoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        // Returns ConversationDtoSerializer.INSTANCE. No new serializer is created here.
        return ConversationDtoSerializer.INSTANCE;
    }
}

package rest.model;

public final class ConversationsPaginationDtoCompanion {
    /**
     * Returns ConversationsPaginationDtoSerializer.INSTANCE. No new serializer is created here.
     */
    public final kotlinx.serialization.KSerializer serializer() {
        return ConversationsPaginationDtoSerializer.INSTANCE;
    }
}

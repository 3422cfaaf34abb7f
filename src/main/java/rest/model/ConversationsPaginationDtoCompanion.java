package rest.model;

public final class ConversationsPaginationDtoCompanion {
    /**
     * Returns ConversationsPaginationDtoSerializer.instance. No new serializer is created here.
     */
    public final kotlinx.serialization.KSerializer serializer() {
        return ConversationsPaginationDtoSerializer.instance;
    }
}

package rest.model;

public final class ConversationsPaginationDtoCompanion {
    /**
     * Returns ConversationsPaginationDtoSerializer.instance. No new serializer is created here.
     */
    public final jd.b_2 serializer() {
        return ConversationsPaginationDtoSerializer.instance;
    }
}

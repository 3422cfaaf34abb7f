package rest.model;

public final class ConversationDtoCompanion {
    public final jd.b_2 serializer() {
        // Returns ConversationDtoSerializer.INSTANCE. No new serializer is created here.
        return ConversationDtoSerializer.INSTANCE;
    }
}

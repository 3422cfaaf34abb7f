package rest.model;

public final class ConversationsResponseDtoCompanion {
    public final jd.b_2 serializer() {
        // Returns ConversationsResponseDtoSerializer.instance. No new serializer is created here.
        return ConversationsResponseDtoSerializer.instance;
    }
}

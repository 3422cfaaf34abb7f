package rest.model;

public final class CreateConversationRequestDtoCompanion {
    public final jd.b_2 serializer() {
        // Returns CreateConversationRequestDtoSerializer.INSTANCE. No new serializer is created
        // here.
        return CreateConversationRequestDtoSerializer.INSTANCE;
    }
}

package rest.model;

public final class ChatDtoCompanion {
    public final jd.b_2 serializer() {
        // Returns ChatDtoSerializer.INSTANCE. No new serializer is created here.
        return ChatDtoSerializer.INSTANCE;
    }
}

package rest.model;

public final class MessageFieldDtoCompanion {
    public final jd.b_2 serializer() {
        // Returns MessageFieldDtoSerializer.INSTANCE. No new serializer is created here.
        return MessageFieldDtoSerializer.INSTANCE;
    }
}

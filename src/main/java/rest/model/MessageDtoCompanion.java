package rest.model;

public final class MessageDtoCompanion {
    public final jd.b_2 serializer() {
        // Returns MessageDtoSerializer.instance. No new serializer is created here.
        return MessageDtoSerializer.instance;
    }
}

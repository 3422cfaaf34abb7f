package rest.model;

public final class MessageSourceDtoCompanion {
    public final jd.b_2 serializer() {
        // Returns MessageSourceDtoSerializer.INSTANCE. No new serializer is created here.
        return MessageSourceDtoSerializer.INSTANCE;
    }
}

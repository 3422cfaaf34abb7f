package rest.model;

public final class MessageFieldOptionDtoCompanion {
    public final jd.b_2 serializer() {
        // Returns MessageFieldOptionDtoSerializer.instance. No new serializer is created here.
        return MessageFieldOptionDtoSerializer.instance;
    }
}

package rest.model;

public final class MessageItemDtoCompanion {
    public final jd.b_2 serializer() {
        // Returns MessageItemDtoSerializer.instance. No new serializer is created here.
        return MessageItemDtoSerializer.instance;
    }
}

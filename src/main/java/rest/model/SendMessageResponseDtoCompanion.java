package rest.model;

public final class SendMessageResponseDtoCompanion {
    public final jd.b_2 serializer() {
        // Returns SendMessageResponseDtoSerializer.instance. No new serializer is created here.
        return SendMessageResponseDtoSerializer.instance;
    }
}

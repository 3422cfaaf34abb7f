package rest.model;

public final class SendMessageRequestDtoCompanion {
    public final jd.b_2 serializer() {
        // Returns SendMessageRequestDtoSerializer.INSTANCE. No new serializer is created here.
        return SendMessageRequestDtoSerializer.INSTANCE;
    }
}

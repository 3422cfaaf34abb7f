package rest.model;

public final class SendPostbackRequestDtoCompanion {
    public final jd.b_2 serializer() {
        // Returns SendPostbackRequestDtoSerializer.instance. No new serializer is created here.
        return SendPostbackRequestDtoSerializer.instance;
    }
}

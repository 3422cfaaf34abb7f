package rest.model;

public final class SendFieldSelectDtoCompanion {
    public final jd.b_2 serializer() {
        // Returns SendFieldSelectDtoSerializer.INSTANCE. No new serializer is created here.
        return SendFieldSelectDtoSerializer.INSTANCE;
    }
}

package rest.model;

public final class EmailDtoCompanion {
    public final jd.b_2 serializer() {
        // Returns EmailDtoSerializer.instance. No new serializer is created here.
        return EmailDtoSerializer.instance;
    }
}

package rest.model;

public final class ClientDtoCompanion {
    public final jd.b_2 serializer() {
        // Returns ClientDtoSerializer.INSTANCE. No new serializer is created here.
        return ClientDtoSerializer.INSTANCE;
    }
}

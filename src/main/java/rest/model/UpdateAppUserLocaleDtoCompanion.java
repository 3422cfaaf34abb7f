package rest.model;

public final class UpdateAppUserLocaleDtoCompanion {
    public final jd.b_2 serializer() {
        // Returns UpdateAppUserLocaleDtoSerializer.INSTANCE. No new serializer is created here.
        return UpdateAppUserLocaleDtoSerializer.INSTANCE;
    }
}

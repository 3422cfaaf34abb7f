package rest.model;

public final class AppUserDtoCompanion {
    public final jd.b_2 serializer() {
        // Returns AppUserDtoSerializer.INSTANCE. No new serializer is created here.
        return AppUserDtoSerializer.INSTANCE;
    }
}

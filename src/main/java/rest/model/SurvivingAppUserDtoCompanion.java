package rest.model;

public final class SurvivingAppUserDtoCompanion {
    public final jd.b_2 serializer() {
        // Returns SurvivingAppUserDtoSerializer.INSTANCE. No new serializer is created here.
        return SurvivingAppUserDtoSerializer.INSTANCE;
    }
}

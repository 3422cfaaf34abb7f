package rest.model;

public final class ActivityDataRequestDtoCompanion {
    public final jd.b_2 serializer() {
        // Returns ActivityDataRequestDtoSerializer.INSTANCE. No new serializer is created here.
        return ActivityDataRequestDtoSerializer.INSTANCE;
    }
}

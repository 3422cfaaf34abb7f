package rest.model;

public final class LocationDtoCompanion {
    public final jd.b_2 serializer() {
        // Returns LocationDtoSerializer.INSTANCE. No new serializer is created here.
        return LocationDtoSerializer.INSTANCE;
    }
}

package rest.model;

public final class MediaDtoCompanion {
    public final jd.b_2 serializer() {
        // Returns MediaDtoSerializer.INSTANCE. No new serializer is created here.
        return MediaDtoSerializer.INSTANCE;
    }
}

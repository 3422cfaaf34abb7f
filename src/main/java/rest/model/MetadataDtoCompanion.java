package rest.model;

public final class MetadataDtoCompanion {
    public final jd.b_2 serializer() {
        // Returns MetadataDtoSerializer.INSTANCE. No new serializer is created here.
        return MetadataDtoSerializer.INSTANCE;
    }
}

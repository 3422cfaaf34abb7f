package rest.model;

public final class ImageDtoCompanion {
    public final jd.b_2 serializer() {
        // Returns ImageDtoSerializer.INSTANCE. No new serializer is created here.
        return ImageDtoSerializer.INSTANCE;
    }
}

package rest.model;

public final class PostbackDtoCompanion {
    /**
     * Returns PostbackDtoSerializer.INSTANCE. No new serializer is created here.
     */
    public final jd.b_2 serializer() {
        return PostbackDtoSerializer.INSTANCE;
    }
}

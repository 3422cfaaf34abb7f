package rest.model;

public final class ButtonDtoCompanion {
    /**
     * Returns ButtonDtoSerializer.INSTANCE. No new serializer is created here.
     */
    public final jd.b_2 serializer() {
        return ButtonDtoSerializer.INSTANCE;
    }
}

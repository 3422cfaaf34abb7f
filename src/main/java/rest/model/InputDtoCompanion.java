package rest.model;

public final class InputDtoCompanion {
    public final jd.b_2 serializer() {
        // Returns InputDtoSerializer.INSTANCE. No new serializer is created here.
        return InputDtoSerializer.INSTANCE;
    }
}

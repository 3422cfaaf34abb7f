package rest.model;

public final class OptionDtoCompanion {
    public final jd.b_2 serializer() {
        // Returns OptionDtoSerializer.INSTANCE. No new serializer is created here.
        return OptionDtoSerializer.INSTANCE;
    }
}

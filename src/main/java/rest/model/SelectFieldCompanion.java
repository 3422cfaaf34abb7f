package rest.model;

public final class SelectFieldCompanion {
    public final jd.b_2 serializer() {
        // Returns SelectFieldSerializer.INSTANCE. No new serializer is created here.
        return SelectFieldSerializer.INSTANCE;
    }
}

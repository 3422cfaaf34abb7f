package rest.model;

public final class TextFieldCompanion {
    public final jd.b_2 serializer() {
        // Returns TextFieldSerializer.INSTANCE. No new serializer is created here.
        return TextFieldSerializer.INSTANCE;
    }
}

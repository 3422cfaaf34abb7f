package rest.model;

public final class TextMessageDtoCompanion {
    public final jd.b_2 serializer() {
        // Returns TextMessageDtoSerializer.INSTANCE. No new serializer is created here.
        return TextMessageDtoSerializer.INSTANCE;
    }
}

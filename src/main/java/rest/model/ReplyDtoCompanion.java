package rest.model;

public final class ReplyDtoCompanion {
    public final jd.b_2 serializer() {
        // Returns ReplyDtoSerializer.INSTANCE. No new serializer is created here.
        return ReplyDtoSerializer.INSTANCE;
    }
}

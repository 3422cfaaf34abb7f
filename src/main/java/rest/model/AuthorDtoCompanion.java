package rest.model;

public final class AuthorDtoCompanion {
    public final jd.b_2 serializer() {
        // Returns AuthorDtoSerializer.INSTANCE. No new serializer is created here.
        return AuthorDtoSerializer.INSTANCE;
    }
}

package rest.model;

public final class ContactDtoCompanion {
    public final jd.b_2 serializer() {
        // Returns ContactDtoSerializer.INSTANCE. No new serializer is created here.
        return ContactDtoSerializer.INSTANCE;
    }
}

package rest.model;

public final class AttachmentDtoCompanion {
    public final jd.b_2 serializer() {
        // Returns AttachmentDtoSerializer.INSTANCE. No new serializer is created here.
        return AttachmentDtoSerializer.INSTANCE;
    }
}

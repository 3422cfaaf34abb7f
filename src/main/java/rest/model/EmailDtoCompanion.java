package rest.model;

public final class EmailDtoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        // Returns EmailDtoSerializer.INSTANCE. No new serializer is created here.
        return EmailDtoSerializer.INSTANCE;
    }
}

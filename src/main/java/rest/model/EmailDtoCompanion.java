package rest.model;

public final class EmailDtoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        // Returns EmailDtoSerializer.instance. No new serializer is created here.
        return EmailDtoSerializer.instance;
    }
}

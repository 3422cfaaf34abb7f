package rest.model;

public final class ConversationDtoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        // Returns ConversationDto.serializer(). No new serializer is created here.
        return ConversationDto.Companion.serializer();
    }
}

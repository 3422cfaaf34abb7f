/*
 * Returns the shared CreateConversationRequestDtoSerializer instance as this model's KSerializer.
 */
package rest.model;

public final class CreateConversationRequestDtoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return CreateConversationRequestDtoSerializer.INSTANCE;
    }
}

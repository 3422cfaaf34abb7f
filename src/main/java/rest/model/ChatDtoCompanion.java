/*
 * Returns the shared ChatDtoSerializer instance as this model's KSerializer.
 */
package rest.model;

public final class ChatDtoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return ChatDtoSerializer.INSTANCE;
    }
}

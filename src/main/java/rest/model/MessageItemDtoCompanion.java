/*
 * Returns the shared MessageItemDtoSerializer instance as this model's KSerializer.
 */
package rest.model;

public final class MessageItemDtoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return MessageItemDtoSerializer.INSTANCE;
    }
}

/*
 * Returns the shared MessageFieldDtoSerializer instance as this model's KSerializer.
 */
package rest.model;

public final class MessageFieldDtoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return MessageFieldDtoSerializer.INSTANCE;
    }
}

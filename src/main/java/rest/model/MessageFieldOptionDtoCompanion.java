/*
 * Returns the shared MessageFieldOptionDtoSerializer instance as this model's KSerializer.
 */
package rest.model;

public final class MessageFieldOptionDtoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return MessageFieldOptionDtoSerializer.INSTANCE;
    }
}

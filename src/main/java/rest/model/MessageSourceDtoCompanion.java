/*
 * Returns the shared MessageSourceDtoSerializer instance as this model's KSerializer.
 */
package rest.model;

public final class MessageSourceDtoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return MessageSourceDtoSerializer.INSTANCE;
    }
}

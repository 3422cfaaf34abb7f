/*
 * Returns the shared SendMessageRequestDtoSerializer instance as this model's KSerializer.
 */
package rest.model;

public final class SendMessageRequestDtoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return SendMessageRequestDtoSerializer.INSTANCE;
    }
}

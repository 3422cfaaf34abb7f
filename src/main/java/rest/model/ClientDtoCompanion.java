/*
 * Returns the shared ClientDtoSerializer instance as this model's KSerializer.
 */
package rest.model;

public final class ClientDtoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return ClientDtoSerializer.INSTANCE;
    }
}

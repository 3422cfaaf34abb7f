/*
 * Returns the shared SendFieldSelectDtoSerializer instance as this model's KSerializer.
 */
package rest.model;

public final class SendFieldSelectDtoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return SendFieldSelectDtoSerializer.INSTANCE;
    }
}

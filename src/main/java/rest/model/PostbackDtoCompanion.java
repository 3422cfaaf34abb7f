/*
 * Returns the shared PostbackDtoSerializer instance as this model's KSerializer.
 */
package rest.model;

public final class PostbackDtoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return PostbackDtoSerializer.INSTANCE;
    }
}

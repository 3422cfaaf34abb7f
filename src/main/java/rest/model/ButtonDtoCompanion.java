/*
 * Returns the shared ButtonDtoSerializer instance as this model's KSerializer.
 */
package rest.model;

public final class ButtonDtoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return ButtonDtoSerializer.INSTANCE;
    }
}

/*
 * Returns the shared InputDtoSerializer instance as this model's KSerializer.
 */
package rest.model;

public final class InputDtoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return InputDtoSerializer.INSTANCE;
    }
}

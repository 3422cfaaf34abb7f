/*
 * Returns the shared OptionDtoSerializer instance as this model's KSerializer.
 */
package rest.model;

public final class OptionDtoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return OptionDtoSerializer.INSTANCE;
    }
}

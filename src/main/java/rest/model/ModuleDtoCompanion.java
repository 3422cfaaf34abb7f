/*
 * Returns the shared ModuleDtoSerializer instance as this model's KSerializer.
 */
package rest.model;

public final class ModuleDtoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return ModuleDtoSerializer.INSTANCE;
    }
}

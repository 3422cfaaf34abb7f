/*
 * Returns the shared UpdateAppUserLocaleDtoSerializer instance as this model's KSerializer.
 */
package rest.model;

public final class UpdateAppUserLocaleDtoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return UpdateAppUserLocaleDtoSerializer.INSTANCE;
    }
}

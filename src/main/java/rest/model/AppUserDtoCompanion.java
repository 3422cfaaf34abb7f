/*
 * Returns the shared AppUserDtoSerializer instance as this model's KSerializer.
 */
package rest.model;

public final class AppUserDtoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return AppUserDtoSerializer.INSTANCE;
    }
}

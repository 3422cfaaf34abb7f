/*
 * Returns the shared LocationDtoSerializer instance as this model's KSerializer.
 */
package rest.model;

public final class LocationDtoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return LocationDtoSerializer.INSTANCE;
    }
}

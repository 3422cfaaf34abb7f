/*
 * Returns the shared ActivityDataRequestDtoSerializer instance as this model's KSerializer.
 */
package rest.model;

public final class ActivityDataRequestDtoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return ActivityDataRequestDtoSerializer.INSTANCE;
    }
}

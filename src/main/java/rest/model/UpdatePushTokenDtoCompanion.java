/*
 * Returns the shared UpdatePushTokenDtoSerializer instance as this model's KSerializer.
 */
package rest.model;

public final class UpdatePushTokenDtoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return UpdatePushTokenDtoSerializer.INSTANCE;
    }
}

/*
 * Returns the shared ChannelDtoSerializer instance as this model's KSerializer.
 */
package rest.model;

public final class ChannelDtoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return ChannelDtoSerializer.INSTANCE;
    }
}

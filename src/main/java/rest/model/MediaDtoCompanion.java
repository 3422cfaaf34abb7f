/*
 * Returns the shared MediaDtoSerializer instance as this model's KSerializer.
 */
package rest.model;

public final class MediaDtoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return MediaDtoSerializer.INSTANCE;
    }
}

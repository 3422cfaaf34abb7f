/*
 * Returns the shared ImageDtoSerializer instance as this model's KSerializer.
 */
package rest.model;

public final class ImageDtoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return ImageDtoSerializer.INSTANCE;
    }
}

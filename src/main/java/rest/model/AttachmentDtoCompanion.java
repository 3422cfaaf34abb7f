/*
 * Returns the shared AttachmentDtoSerializer instance as this model's KSerializer.
 */
package rest.model;

public final class AttachmentDtoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return AttachmentDtoSerializer.INSTANCE;
    }
}

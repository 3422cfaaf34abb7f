/*
 * Returns the shared UploadFileResponseDtoSerializer instance as this model's KSerializer.
 */
package rest.model;

public final class UploadFileResponseDtoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return UploadFileResponseDtoSerializer.INSTANCE;
    }
}

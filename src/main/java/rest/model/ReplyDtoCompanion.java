/*
 * Returns the shared ReplyDtoSerializer instance as this model's KSerializer.
 */
package rest.model;

public final class ReplyDtoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return ReplyDtoSerializer.INSTANCE;
    }
}

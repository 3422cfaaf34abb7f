/*
 * Returns the shared TextMessageDtoSerializer instance as this model's KSerializer.
 */
package rest.model;

public final class TextMessageDtoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return TextMessageDtoSerializer.INSTANCE;
    }
}

/*
 * Returns the shared TextFieldSerializer instance as this model's KSerializer.
 */
package rest.model;

public final class TextFieldCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return TextFieldSerializer.INSTANCE;
    }
}

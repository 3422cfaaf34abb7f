/*
 * Returns the shared SelectFieldSerializer instance as this model's KSerializer.
 */
package rest.model;

public final class SelectFieldCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return SelectFieldSerializer.INSTANCE;
    }
}

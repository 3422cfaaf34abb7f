/*
 * Returns the shared MetadataDtoSerializer instance as this model's KSerializer.
 */
package rest.model;

public final class MetadataDtoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return MetadataDtoSerializer.INSTANCE;
    }
}

/*
 * Returns the shared ContactDtoSerializer instance as this model's KSerializer.
 */
package rest.model;

public final class ContactDtoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return ContactDtoSerializer.INSTANCE;
    }
}

/*
 * Returns the shared AuthorDtoSerializer instance as this model's KSerializer.
 */
package rest.model;

public final class AuthorDtoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return AuthorDtoSerializer.INSTANCE;
    }
}

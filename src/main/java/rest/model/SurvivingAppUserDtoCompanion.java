/*
 * Returns the shared SurvivingAppUserDtoSerializer instance as this model's KSerializer.
 */
package rest.model;

public final class SurvivingAppUserDtoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return SurvivingAppUserDtoSerializer.INSTANCE;
    }
}

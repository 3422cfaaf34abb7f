/*
 * Returns the shared DisplaySettingsDtoSerializer instance as this model's KSerializer.
 */
package rest.model;

public final class DisplaySettingsDtoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return DisplaySettingsDtoSerializer.INSTANCE;
    }
}

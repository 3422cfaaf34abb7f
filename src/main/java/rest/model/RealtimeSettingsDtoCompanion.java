/*
 * Returns the shared RealtimeSettingsDtoSerializer instance as this model's KSerializer.
 */
package rest.model;

public final class RealtimeSettingsDtoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return RealtimeSettingsDtoSerializer.INSTANCE;
    }
}

/*
 * Returns the shared TypingSettingsDtoSerializer instance as this model's KSerializer.
 */
package rest.model;

public final class TypingSettingsDtoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return TypingSettingsDtoSerializer.INSTANCE;
    }
}

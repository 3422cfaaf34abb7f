package rest.model;

public final class UserSettingsDtoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        // Returns SettingsDtoSerializer.INSTANCE, which is not a class named after
        // UserSettingsDto.
        return SettingsDtoSerializer.INSTANCE;
    }
}

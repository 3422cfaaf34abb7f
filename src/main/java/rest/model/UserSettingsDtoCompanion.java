package rest.model;

public final class UserSettingsDtoCompanion {
    public final jd.b_2 serializer() {
        // Returns SettingsDtoSerializer.INSTANCE, which is not a class named after
        // UserSettingsDto.
        return SettingsDtoSerializer.INSTANCE;
    }
}

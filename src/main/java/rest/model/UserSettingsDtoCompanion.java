package rest.model;

public final class UserSettingsDtoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        // Returns UserSettingsDtoSerializer.INSTANCE. No new serializer is created here.
        return UserSettingsDtoSerializer.INSTANCE;
    }
}

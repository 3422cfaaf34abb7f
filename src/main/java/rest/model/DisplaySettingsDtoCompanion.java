package rest.model;

public final class DisplaySettingsDtoCompanion {
    public final jd.b_2 serializer() {
        // Returns DisplaySettingsDtoSerializer.INSTANCE. No new serializer is created here.
        return DisplaySettingsDtoSerializer.INSTANCE;
    }
}

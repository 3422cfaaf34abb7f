package rest.model;

public final class RealtimeSettingsDtoCompanion {
    /**
     * Returns RealtimeSettingsDtoSerializer.INSTANCE. No new serializer is created here.
     */
    public final jd.b_2 serializer() {
        return RealtimeSettingsDtoSerializer.INSTANCE;
    }
}

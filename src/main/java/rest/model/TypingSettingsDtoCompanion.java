package rest.model;

public final class TypingSettingsDtoCompanion {
    public final jd.b_2 serializer() {
        // Returns TypingSettingsDtoSerializer.INSTANCE. No new serializer is created here.
        return TypingSettingsDtoSerializer.INSTANCE;
    }
}

package rest.model;

public final class UpdatePushTokenDtoCompanion {
    /**
     * Returns UpdatePushTokenDtoSerializer.INSTANCE. No new serializer is created here.
     */
    public final jd.b_2 serializer() {
        return UpdatePushTokenDtoSerializer.INSTANCE;
    }
}

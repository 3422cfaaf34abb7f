package rest.model;

public final class ChannelDtoCompanion {
    /**
     * Returns ChannelDtoSerializer.INSTANCE. No new serializer is created here.
     */
    public final jd.b_2 serializer() {
        return ChannelDtoSerializer.INSTANCE;
    }
}

package rest.model;

public final class UploadFileResponseDtoCompanion {
    /**
     * Returns UploadFileResponseDtoSerializer.instance. No new serializer is created here.
     */
    public final jd.b_2 serializer() {
        return UploadFileResponseDtoSerializer.instance;
    }
}

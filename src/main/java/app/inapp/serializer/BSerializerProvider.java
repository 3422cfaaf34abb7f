package app.inapp.serializer;

/**
 * exposes BSerializer through its INSTANCE field
 */
public final class BSerializerProvider
{
    /**
     * returns the existing BSerializer.INSTANCE; no serializer is built per call
     */
    public final jd.b_2 serializer()
    {
        return BSerializer.INSTANCE;
    }
}

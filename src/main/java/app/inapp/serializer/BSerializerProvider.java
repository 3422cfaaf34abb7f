/*
 * Returns the static BSerializer.INSTANCE as a kotlinx KSerializer, allocating nothing per call.
 */
package app.inapp.serializer;

public final class BSerializerProvider
{
    public final kotlinx.serialization.KSerializer serializer()
    {
        return BSerializer.INSTANCE;
    }
}

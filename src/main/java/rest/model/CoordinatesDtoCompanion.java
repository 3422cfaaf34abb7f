package rest.model;

public final class CoordinatesDtoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        // Returns CoordinatesDtoSerializer.INSTANCE. No new serializer is created here.
        return CoordinatesDtoSerializer.INSTANCE;
    }
}

package rest.model;

public final class CoordinatesDtoCompanion {
    public final jd.b_2 serializer() {
        // Returns CoordinatesDtoSerializer.instance. No new serializer is created here.
        return CoordinatesDtoSerializer.instance;
    }
}

package rest.model;

public final class ModuleDtoCompanion {
    public final jd.b_2 serializer() {
        // Returns ModuleDtoSerializer.INSTANCE. No new serializer is created here.
        return ModuleDtoSerializer.INSTANCE;
    }
}

package rest.model;

public final class UserMergeDataDTOCompanion {
    public final jd.b_2 serializer() {
        // Returns UserMergeDataDTOSerializer.instance. No new serializer is created here.
        return UserMergeDataDTOSerializer.instance;
    }
}

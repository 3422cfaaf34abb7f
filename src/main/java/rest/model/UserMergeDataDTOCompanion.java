package rest.model;

public final class UserMergeDataDTOCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        // Returns UserMergeDataDTOSerializer.INSTANCE. No new serializer is created here.
        return UserMergeDataDTOSerializer.INSTANCE;
    }
}

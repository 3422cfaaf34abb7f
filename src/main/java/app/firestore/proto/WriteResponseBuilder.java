/*
 * Changes a WriteResponse message, calling copyOnWrite before each static setter; the message
 * passed to the constructor must be a WriteResponse for the casts to hold.
 */
package app.firestore.proto;

import com.google.protobuf.GeneratedMessageLite;
import java.util.ArrayList;

public final class WriteResponseBuilder extends
        GeneratedMessageLite.Builder implements
        com.google.protobuf.c0_2 {
    public WriteResponseBuilder(
            GeneratedMessageLite message) {
        super(message);
    }

    /**
     * Takes a TargetChange as the commit time and hands it on without a build step.
     */
    public final void setCommitTime(TargetChange change) {
        copyOnWrite();
        WriteResponse.setCommitTime(
                (app.firestore.proto.WriteResponse) instance, change);
    }

    public final void addAllWriteResults(ArrayList values) {
        copyOnWrite();
        WriteResponse.addAllWriteResults(
                (app.firestore.proto.WriteResponse) instance,  values);
    }
}

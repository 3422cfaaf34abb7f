package app.firestore.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.Parser;
import java.util.List;

/**
 * The answer to a write: the change it committed and each write's result.
 */
public final class WriteResponse extends GeneratedMessageLite implements com.google.protobuf.c0_2 {
    private static final WriteResponse DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int bitField0_;
    public static final int COMMIT_TIME_FIELD_NUMBER = 1;
    private TargetChange commitTime_;
    public static final int WRITE_RESULTS_FIELD_NUMBER = 2;
    private Internal.ProtobufList<WriteResult> writeResults_ = emptyProtobufList();

    static {
        DEFAULT_INSTANCE = new WriteResponse();
        GeneratedMessageLite.registerDefaultInstance(WriteResponse.class, DEFAULT_INSTANCE);
    }

    public static WriteResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static WriteResponseBuilder newBuilder() {
        return (WriteResponseBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final TargetChange getCommitTime() {
        return commitTime_ == null ? TargetChange.getDefaultInstance() : commitTime_;
    }

    public static void setCommitTime(WriteResponse message, TargetChange value) {
        java.util.Objects.requireNonNull(value);
        message.commitTime_ = value;
        message.bitField0_ |= 1;
    }

    public final List<WriteResult> getWriteResultsList() {
        return writeResults_;
    }

    public final WriteResult getWriteResults(int index) {
        return writeResults_.get(index);
    }

    public final int getWriteResultsCount() {
        return writeResults_.size();
    }

    private static void ensureWriteResultsIsMutable(WriteResponse message) {
        if (!message.writeResults_.isModifiable()) message.writeResults_ = GeneratedMessageLite.mutableCopy(message.writeResults_);
    }

    public static void addWriteResults(WriteResponse message, WriteResult value) {
        java.util.Objects.requireNonNull(value);
        ensureWriteResultsIsMutable(message);
        message.writeResults_.add(value);
    }

    public static void addAllWriteResults(WriteResponse message, Iterable<?> values) {
        ensureWriteResultsIsMutable(message);
        for (Object value : values) message.writeResults_.add((WriteResult) java.util.Objects.requireNonNull(value));
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u1009\u0000\u0002\u001b", new Object[] {"bitField0_", "commitTime_", "writeResults_", WriteResult.class});
            case NEW_MUTABLE_INSTANCE:
                return new WriteResponse();
            case NEW_BUILDER:
                return new WriteResponseBuilder(DEFAULT_INSTANCE);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (WriteResponse.class) {
                        parser = PARSER;
                        if (parser == null) PARSER = parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                    }
                }
                return parser;
        }
        throw new UnsupportedOperationException(method.toString());
    }
}

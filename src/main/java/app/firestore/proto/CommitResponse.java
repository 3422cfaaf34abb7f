package app.firestore.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.Internal;
import com.google.protobuf.Parser;

public final class CommitResponse extends GeneratedMessageLite implements com.google.protobuf.c0_2 {
    public CommitResponse() {
        writeResults_ = GeneratedMessageLite.emptyProtobufList();
    }

    // Presence bits, referenced by name in the message info.
    private int bitField0_;

    public static final int WRITE_RESULTS_FIELD_NUMBER = 1;
    private Internal.ProtobufList<WriteResult> writeResults_;

    public final WriteResult getWriteResults(int index) {
        return (WriteResult) writeResults_.get(index);
    }

    public final int getWriteResultsCount() {
        return writeResults_.size();
    }

    public static final int COMMIT_TIME_FIELD_NUMBER = 2;
    private com.google.protobuf.u0_2 commitTime_;

    public final com.google.protobuf.u0_2 getCommitTime() {
        com.google.protobuf.u0_2 result = commitTime_;
        return result == null ? com.google.protobuf.u0_2.i() : result;
    }

    @Override
    public final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object o1,
            Object o2) {
        // Dispatches on the position of the requested method in its enum.
        switch (method.ordinal()) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                java.lang.Object[] objects = new java.lang.Object[] {
                        "bitField0_",
                        "writeResults_",
                        WriteResult.class,
                        "commitTime_",
                };
                String info =
                        "\u0000\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u001b" +
                        "\u0002\u1009\u0000";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case 3: {
                return new CommitResponse();
            }
            case 4: {
                return new com.google.protobuf.e_2(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (CommitResponse.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER =
                                    parser =
                                            new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
            }
        }
        throw null;
    }


    private static final CommitResponse DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new CommitResponse();
        GeneratedMessageLite.registerDefaultInstance(CommitResponse.class, DEFAULT_INSTANCE);
    }

    public static CommitResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser PARSER;
}

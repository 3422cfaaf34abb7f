// Stands in for the Firebase Firestore Flutter plugin's generated messages (no registry serves the
// plugin or Firestore): the app a call is for, the answer's callbacks, the call's options and requests.
package io.flutter.plugins.firebase.firestore;

public final class GeneratedAndroidFirebaseFirestore {
    private GeneratedAndroidFirebaseFirestore() {
    }

    public static final class FirestorePigeonFirebaseApp {
        public final String appName;

        public FirestorePigeonFirebaseApp(String appName) {
            this.appName = appName;
        }
    }

    public interface Result<T> {
        void success(T result);

        void error(Throwable error);
    }

    public static final class InternalGetOptions {
        public final String source;

        public InternalGetOptions(String source) {
            this.source = source;
        }
    }

    public enum AggregateSource {
        SERVER
    }

    public interface VoidResult {
        void success();

        void error(Throwable error);
    }

    public static final class DocumentReferenceRequest {
        public final String path;

        public DocumentReferenceRequest(String path) {
            this.path = path;
        }
    }

    public enum PersistenceCacheIndexManagerRequest {
        ENABLE_INDEX_AUTO_CREATION,
        DISABLE_INDEX_AUTO_CREATION,
        DELETE_ALL_INDEXES
    }
}

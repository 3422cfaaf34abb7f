// Stands in for the Firebase Firestore Flutter plugin (no registry serves it or Firestore, and its
// servers can't be had): its calls answer that Firestore is not available here.
package io.flutter.plugins.firebase.firestore;

import com.google.firebase.firestore.AggregateQuery;

import java.util.List;
import java.util.Map;

public class FlutterFirebaseFirestorePlugin {
    private static void unavailable(GeneratedAndroidFirebaseFirestore.Result<?> result) {
        result.error(new UnsupportedOperationException("Firestore is not available"));
    }

    private static void unavailable(GeneratedAndroidFirebaseFirestore.VoidResult result) {
        result.error(new UnsupportedOperationException("Firestore is not available"));
    }

    public static void y(GeneratedAndroidFirebaseFirestore.FirestorePigeonFirebaseApp app, List<?> writes, Map<?, ?> options,
            GeneratedAndroidFirebaseFirestore.Result<?> result) {
        unavailable(result);
    }

    public static void O(GeneratedAndroidFirebaseFirestore.FirestorePigeonFirebaseApp app, String path,
            GeneratedAndroidFirebaseFirestore.Result<?> result, GeneratedAndroidFirebaseFirestore.InternalGetOptions options) {
        unavailable(result);
    }

    public static void K(AggregateQuery query, GeneratedAndroidFirebaseFirestore.AggregateSource source, List<?> queries,
            GeneratedAndroidFirebaseFirestore.Result<?> result) {
        unavailable(result);
    }

    public static void J(FlutterFirebaseFirestorePlugin plugin, GeneratedAndroidFirebaseFirestore.FirestorePigeonFirebaseApp app,
            String path, String data, GeneratedAndroidFirebaseFirestore.Result<?> result) {
        unavailable(result);
    }

    public static void L(GeneratedAndroidFirebaseFirestore.FirestorePigeonFirebaseApp app, String value,
            GeneratedAndroidFirebaseFirestore.VoidResult result) {
        unavailable(result);
    }

    public static void R(GeneratedAndroidFirebaseFirestore.DocumentReferenceRequest request,
            GeneratedAndroidFirebaseFirestore.FirestorePigeonFirebaseApp app, GeneratedAndroidFirebaseFirestore.Result<String> result) {
        unavailable(result);
    }

    public static void z(GeneratedAndroidFirebaseFirestore.FirestorePigeonFirebaseApp app,
            GeneratedAndroidFirebaseFirestore.PersistenceCacheIndexManagerRequest request,
            GeneratedAndroidFirebaseFirestore.VoidResult result) {
        unavailable(result);
    }

    public static void N(GeneratedAndroidFirebaseFirestore.FirestorePigeonFirebaseApp app,
            List<GeneratedAndroidFirebaseFirestore.PersistenceCacheIndexManagerRequest> requests,
            GeneratedAndroidFirebaseFirestore.VoidResult result) {
        unavailable(result);
    }
}

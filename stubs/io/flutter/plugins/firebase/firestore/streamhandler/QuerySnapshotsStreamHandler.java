// Stands in for the Firebase Firestore Flutter plugin's query snapshot stream (no registry serves
// the plugin or Firestore): a snapshot or its failure goes to the Dart side's event sink.
package io.flutter.plugins.firebase.firestore.streamhandler;

import com.google.firebase.firestore.FirebaseFirestoreException;

import io.flutter.plugin.common.EventChannel;

import java.util.Map;

public class QuerySnapshotsStreamHandler {
    public static void a(EventChannel.EventSink events, FirebaseFirestoreException error, Map<String, Object> snapshot) {
        if (error != null) {
            events.error("firebase_firestore", error.getMessage(), null);
            events.endOfStream();
        } else {
            events.success(snapshot);
        }
    }
}

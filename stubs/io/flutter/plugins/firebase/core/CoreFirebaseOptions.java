// Stands in for the firebase_core plugin's options message (no registry serves the plugin): the
// Firebase app's API key, app id, project id and sender id.
package io.flutter.plugins.firebase.core;

public final class CoreFirebaseOptions {
    public String apiKey;
    public String appId;
    public String projectId;
    public String messagingSenderId;
}

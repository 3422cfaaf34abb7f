// Stands in for the firebase_remote_config Flutter plugin (no registry serves it or Remote Config):
// defaults are set on an app's config, and an app's plugin constants are its config's values.
package io.flutter.plugins.firebase.firebaseremoteconfig;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfigPlugin {
    public static void j(Map<String, Object> defaults, FirebaseRemoteConfig config, TaskCompletionSource<Boolean> task) {
        task.setResult(config.setDefaults(defaults));
    }

    public static void e(FirebaseApp app, FirebaseRemoteConfigPlugin plugin, TaskCompletionSource<Map<String, Object>> task) {
        Map<String, Object> constants = new HashMap<>();
        constants.put("parameters", new HashMap<>(FirebaseRemoteConfig.getInstance(app.getName()).defaults));
        task.setResult(constants);
    }
}

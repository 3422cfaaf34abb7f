// Stands in for an obfuscated name of androidx.activity (served library): the ComponentActivity,
// whose result registry's state c() saves through the served public API.
package androidx.activity;

import android.os.Build;
import android.os.Bundle;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

public class m extends ComponentActivity {

    /** The state of activity's result registry, as it is saved with the activity. */
    public static Bundle c(m activity) {
        Bundle bundle = new Bundle();
        activity.getActivityResultRegistry().onSaveInstanceState(bundle);
        return bundle;
    }

    /**
     * Once the activity is created, its back presses reach [dispatcher] through the platform's
     * back-invoked dispatcher (API 33 and above; below it the dispatcher gets them as key presses).
     */
    public static void _access$addObserverForBackInvoker(m activity, t_2 dispatcher) {
        activity.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_CREATE && Build.VERSION.SDK_INT >= 33) {
                dispatcher.dispatcher.setOnBackInvokedDispatcher(activity.getOnBackInvokedDispatcher());
            }
        });
    }
}

// Stands in for an obfuscated name of androidx.activity (served library): the ComponentActivity,
// whose result registry's state c() saves through the served public API.
package androidx.activity;

import android.os.Bundle;

public class m extends ComponentActivity {

    /** The state of activity's result registry, as it is saved with the activity. */
    public static Bundle c(m activity) {
        Bundle bundle = new Bundle();
        activity.getActivityResultRegistry().onSaveInstanceState(bundle);
        return bundle;
    }
}

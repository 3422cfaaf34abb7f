// Stands in for an obfuscated name of androidx.core (served): a task stack builder, as its users
// see it: a holds the intents in order, b the context; a(component) adds the target's parent
// activities (through NavUtils, served), b() starts them all.
package n0;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import androidx.core.app.NavUtils;
import androidx.core.content.ContextCompat;
import java.util.ArrayList;

public final class U_2 {
    public final ArrayList<Intent> a = new ArrayList<>();
    public final Context b;

    public U_2(Context context) {
        this.b = context;
    }

    /** Adds the parent activities of [component], the furthest first. */
    public U_2 a(ComponentName component) {
        int insertAt = a.size();
        try {
            Intent parent = NavUtils.getParentActivityIntent(b, component);
            while (parent != null) {
                a.add(insertAt, parent);
                parent = NavUtils.getParentActivityIntent(b, parent.getComponent());
            }
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    /** Starts the stack; the first intent opens a new task. */
    public void b() {
        if (a.isEmpty()) {
            throw new IllegalStateException("No intents added");
        }
        Intent[] intents = a.toArray(new Intent[0]);
        intents[0] = new Intent(intents[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ContextCompat.startActivities(b, intents, null);
    }
}

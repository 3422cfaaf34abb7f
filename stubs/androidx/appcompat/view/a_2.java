// Stands in for an obfuscated name in appcompat's namespace: an action mode's callback (appcompat's
// ActionMode.Callback): m when the mode is created, d when it is prepared, i when an item is
// clicked and c when the mode is destroyed.
package androidx.appcompat.view;

import android.view.Menu;
import android.view.MenuItem;

public interface a_2 {
    void c(b_2 mode);

    boolean d(b_2 mode, Menu menu);

    boolean i(b_2 mode, MenuItem item);

    boolean m(b_2 mode, Menu menu);
}

// Stands in for an obfuscated name of appcompat (served): a menu item hover listener, told when the
// pointer leaves an item (q) or enters one (r).
package androidx.appcompat.widget;

import android.view.MenuItem;

public interface E0_2 {
    void q(o.j_2 menu, MenuItem item);

    void r(o.j_2 menu, o.l_2 item);
}

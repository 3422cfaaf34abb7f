// Stands in for an obfuscated name in recyclerview's namespace (recyclerview is served): the callback of
// a view bounds check: a child (p), the parent's start (i) and end (o), and a child's start (b) and end (q).
package androidx.recyclerview.widget;

import android.view.View;

public interface v0 {
    View p(int index);

    int i();

    int o();

    int b(View view);

    int q(View view);
}

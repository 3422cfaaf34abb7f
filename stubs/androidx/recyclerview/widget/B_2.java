// Stands in for an obfuscated name in recyclerview's namespace (recyclerview is served): a smooth
// scroller whose target row its callers set as the field a; T_2.A0 hands it on as the target
// position when the scroll starts.
package androidx.recyclerview.widget;

import android.content.Context;

public abstract class B_2 extends LinearSmoothScroller {
    public int a = RecyclerView.NO_POSITION;

    public B_2(Context context) {
        super(context);
    }
}

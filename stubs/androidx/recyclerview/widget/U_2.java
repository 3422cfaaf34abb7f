// Stands in for an obfuscated name in recyclerview's namespace (recyclerview is served): a child's
// layout params, with the insets of its item decorations (b).
package androidx.recyclerview.widget;

import android.graphics.Rect;

public class U_2 extends RecyclerView.LayoutParams {
    public final Rect b;

    public U_2(int width, int height) {
        super(width, height);
        b = mDecorInsets;
    }
}

// Stands in for RecyclerView's ViewHolder under its obfuscated name: a holder of one item view,
// handing on to androidx.recyclerview's RecyclerView.ViewHolder.
package androidx.recyclerview.widget;

import android.view.View;

public abstract class j0_2 extends RecyclerView.ViewHolder {
    public j0_2(View itemView) {
        super(itemView);
    }
}

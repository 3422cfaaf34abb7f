// Stands in for an obfuscated name in recyclerview's namespace (recyclerview is served): a list update
// callback over an adapter (a), whose range notifications run under the names their callers use:
// e inserted, f removed, d moved, c changed.
package androidx.recyclerview.widget;

public class D_2 {
    public final Notifier a;

    public D_2(RecyclerView.Adapter<?> adapter) {
        a = new Notifier(adapter);
    }

    public static final class Notifier {
        private final RecyclerView.Adapter<?> adapter;

        Notifier(RecyclerView.Adapter<?> adapter) {
            this.adapter = adapter;
        }

        public void e(int position, int count) {
            adapter.notifyItemRangeInserted(position, count);
        }

        public void f(int position, int count) {
            adapter.notifyItemRangeRemoved(position, count);
        }

        public void d(int fromPosition, int toPosition) {
            adapter.notifyItemMoved(fromPosition, toPosition);
        }

        public void c(int position, int count) {
            adapter.notifyItemRangeChanged(position, count);
        }
    }
}

// Stands in for an obfuscated name of RecyclerView.OnScrollListener (served by recyclerview): a
// list's scroll listener, a(view, state) on a change of scroll state, b(view, dx, dy) after a scroll.
package androidx.recyclerview.widget;

public abstract class W_2 extends RecyclerView.OnScrollListener {
    public void a(RecyclerView recyclerView, int newState) {
    }

    public void b(RecyclerView recyclerView, int dx, int dy) {
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        a(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        b(recyclerView, dx, dy);
    }
}

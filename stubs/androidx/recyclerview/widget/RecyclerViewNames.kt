// Stand-ins for obfuscated names in recyclerview's namespace (served), handed on to its public API:
// K_2 is an adapter (a() its item count), A0 starts a smooth scroll and p0 jumps to a position.
package androidx.recyclerview.widget

typealias K_2 = RecyclerView.Adapter<*>

fun RecyclerView.Adapter<*>.a(): Int = itemCount

fun RecyclerView.LayoutManager.A0(scroller: RecyclerView.SmoothScroller) = startSmoothScroll(scroller)

fun RecyclerView.LayoutManager.p0(position: Int) = scrollToPosition(position)

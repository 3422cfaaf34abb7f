// Stands in for an obfuscated name in recyclerview's namespace (recyclerview is served): a layout
// manager (a vertical LinearLayoutManager here) with a child (u), its top padding (G), its height
// (o), its bottom padding (D) and the start of a smooth scroll (A0) under the names their callers use.
package androidx.recyclerview.widget

import android.content.Context
import android.view.View

open class T_2(context: Context?) : LinearLayoutManager(context) {
    fun u(index: Int): View = getChildAt(index)!!

    fun G(): Int = paddingTop

    fun D(): Int = paddingBottom

    val o: Int get() = height

    /** Starts [scroller]; a B_2 scrolls to its row a. */
    fun A0(scroller: RecyclerView.SmoothScroller) {
        if (scroller is B_2) scroller.targetPosition = scroller.a
        startSmoothScroll(scroller)
    }
}

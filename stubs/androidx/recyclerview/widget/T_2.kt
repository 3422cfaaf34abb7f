// Stands in for an obfuscated name in recyclerview's namespace (recyclerview is served): a layout
// manager with a child (u), its top padding (G), its height (o) and its bottom padding (D) under the
// names their callers use.
package androidx.recyclerview.widget

import android.view.View

abstract class T_2 : RecyclerView.LayoutManager() {
    fun u(index: Int): View = getChildAt(index)!!

    fun G(): Int = paddingTop

    fun D(): Int = paddingBottom

    val o: Int get() = height
}

package coordinator

/** A CoordinatorLayout child's layout params, which carry its behavior. */
typealias ChildLayoutParams = androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams

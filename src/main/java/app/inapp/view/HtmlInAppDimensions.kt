package app.inapp.view

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.inapp.log2.InAppStateManager

/**
 * The width of an HTML in-app's container where it can't fill the window: an edge-to-edge window in
 * landscape has the navigation bar at a side, so the container takes the window's width less that
 * bar's insets.
 */
internal object HtmlInAppDimensions {
    val width: Int
        get() {
            val decorView = InAppStateManager.getCurrentActivity().window.decorView
            val navigationBar = ViewCompat.getRootWindowInsets(decorView)
                ?.getInsets(WindowInsetsCompat.Type.navigationBars())
            return decorView.width - (navigationBar?.left ?: 0) - (navigationBar?.right ?: 0)
        }
}

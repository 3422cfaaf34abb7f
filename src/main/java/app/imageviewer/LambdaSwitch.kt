package app.imageviewer

import androidx.core.view.C0_2
import androidx.core.view.WindowInsetsCompat

/**
 * Reads a window's insets; [kind] picks what: 24 whether the status bar shows, 25 whether the
 * navigation bar shows, 26 whether the window is laid out edge to edge (its system bars take room
 * that the insets report to the content).
 */
class LambdaSwitch(private val kind: Int) : (C0_2) -> Any? {
    override fun invoke(insets: C0_2): Any? = when (kind) {
        24 -> insets.isVisible(WindowInsetsCompat.Type.statusBars())
        25 -> insets.isVisible(WindowInsetsCompat.Type.navigationBars())
        26 -> insets.getInsets(WindowInsetsCompat.Type.systemBars()).let { it.top > 0 || it.bottom > 0 }
        else -> null
    }
}

package com.segment.analytics

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowInsetsCompat

// The window insets listener (e_2) keeps CoordinatorLayout's own state, which the served class
// holds in private fields: its last insets (M) and whether it draws the status bar's background (N).

private val lastInsetsField = CoordinatorLayout::class.java.getDeclaredField("mLastInsets").apply { isAccessible = true }
private val drawStatusBarField =
    CoordinatorLayout::class.java.getDeclaredField("mDrawStatusBarBackground").apply { isAccessible = true }

internal var CoordinatorLayout.M: WindowInsetsCompat?
    get() = lastInsetsField.get(this) as WindowInsetsCompat?
    set(value) = lastInsetsField.set(this, value)

internal var CoordinatorLayout.N: Boolean
    get() = drawStatusBarField.getBoolean(this)
    set(value) = drawStatusBarField.setBoolean(this, value)

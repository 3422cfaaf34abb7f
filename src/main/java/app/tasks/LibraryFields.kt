package app.tasks

import androidx.customview.widget.ViewDragHelper
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.behavior.SwipeDismissFields

/** A swipe-dismiss behavior's drag helper, under the obfuscated name its settling step reads. */
val SwipeDismissBehavior<*>.a: ViewDragHelper?
    get() = SwipeDismissFields.viewDragHelper(this)

/** Moves the helper's settling on by a frame, its callbacks deferred; true while it goes on. */
fun ViewDragHelper.continueSettling(): Boolean = continueSettling(true)

// Members of material's and appcompat's classes (served) that AnimationListener reads under the
// names their own animator listeners use; each hands on to an accessor beside the class in stubs/.
package app.tasks

import android.view.ViewPropertyAnimator
import androidx.appcompat.widget.ActionBarOverlayFields
import androidx.appcompat.widget.ActionBarOverlayLayout
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableFields
import com.google.android.material.behavior.HideBottomFields
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetFields
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.sidesheet.SideSheetFields

/** The animator that is moving the behavior's view; null while none runs. */
internal var HideBottomViewOnScrollBehavior<*>.k: ViewPropertyAnimator?
    get() = HideBottomFields.currentAnimator(this)
    set(value) = HideBottomFields.setCurrentAnimator(this, value)

/** Moves the sheet to [state] without animating it (setStateInternal). */
internal fun BottomSheetBehavior<*>.I(state: Int) = BottomSheetFields.setStateInternal(this, state)

/** The sheet's view (viewRef), unset before its first layout. */
internal val BottomSheetBehavior<*>.W get() = BottomSheetFields.viewRef(this)

/** Moves the sheet to [state] without animating it (setStateInternal). */
internal fun SideSheetBehavior<*>.w(state: Int) = SideSheetFields.setStateInternal(this, state)

/** The sheet's view (viewRef), unset before its first layout. */
internal val SideSheetBehavior<*>.p get() = SideSheetFields.viewRef(this)

/** The animator that moves the action bar; null while none runs. */
internal var ActionBarOverlayLayout.V: ViewPropertyAnimator?
    get() = ActionBarOverlayFields.topAnimator(this)
    set(value) = ActionBarOverlayFields.setTopAnimator(this, value)

/** Whether a fling is animating the action bar. */
internal var ActionBarOverlayLayout.I: Boolean
    get() = ActionBarOverlayFields.animatingForFling(this)
    set(value) = ActionBarOverlayFields.setAnimatingForFling(this, value)

/** The drawable's registered animation callbacks (null until one is registered). */
internal val AnimatedVectorDrawableCompat.callbacks get() = AnimatedVectorDrawableFields.callbacks(this)

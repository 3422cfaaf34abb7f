package inapp.layout

import android.view.Gravity
import android.widget.FrameLayout
import app.sdk.SdkComponents
import com.moengage.inapp.model.enums.InAppPosition

object LayoutGravityUtils {
    /** Puts a nudge's layout at its [position]: top or bottom, centred or in a bottom corner. */
    fun setLayoutGravity(sdkInstance: SdkComponents, layoutParams: FrameLayout.LayoutParams, position: InAppPosition) {
        layoutParams.gravity = when (position) {
            InAppPosition.TOP -> Gravity.TOP or Gravity.CENTER_HORIZONTAL
            InAppPosition.BOTTOM_LEFT -> Gravity.BOTTOM or Gravity.START
            InAppPosition.BOTTOM_RIGHT -> Gravity.BOTTOM or Gravity.END
            else -> Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        }
    }
}

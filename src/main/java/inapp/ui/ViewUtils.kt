package inapp.ui

import android.view.View
import app.sdk.Dimensions

object ViewUtils {
    /** The size [view] takes when measured with no limits. */
    fun getViewDimensions(view: View): Dimensions {
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        return Dimensions(view.measuredWidth, view.measuredHeight)
    }
}

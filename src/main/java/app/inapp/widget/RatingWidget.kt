/*
 * Builds the view for an in-app rating component. createView picks a standard rating bar or an
 * icon-based custom one from viewType, and sets its star count, step size and look from the
 * component's style. It then sizes, positions and borders the bar and returns it. The style stored
 * in the component must match viewType: each branch casts it to its own style class, and a
 * mismatch throws ClassCastException. Only the custom branch attaches a RatingChangeListener that
 * receives the widget and the bar.
 */
package app.inapp.widget

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.LinearLayout
import app.inapp.view.LogMessageSupplier
import app.sdk.Dimensions
import app.style.BaseStyle
import app.style.CustomRatingStyle
import app.style.InAppStyle
import app.style.RatingStyle2
import com.moengage.inapp.internal.model.enums.Orientation
import com.moengage.inapp.internal.model.enums.RatingType
import com.moengage.inapp.internal.model.enums.ViewType
import com.moengage.inapp.internal.widgets.ratingbar.BaseRatingBar
import com.moengage.inapp.internal.widgets.ratingbar.MoECustomRatingBar
import com.moengage.inapp.internal.widgets.ratingbar.MoERatingBar
import components.CustomRatingComponent
import inapp.model.InAppWidget
import inapp.model.ViewConfig
import kotlinx.collections.immutable.implementations.immutableList.i_2
import logging.LogHelper
import viewutils.ViewUtils
import widgets.TextWidgetBase

/**
 * Class representing rating component of inapp. It builds the rating bar view
 * placed inside the inapp container.
 */
internal class RatingWidget(
    viewConfig: ViewConfig,
    @JvmField val viewType: ViewType,
    @JvmField val inAppView: View
) : TextWidgetBase(viewConfig) {
    @JvmField val tag = "InApp_11.2.0_RatingWidget"

    /**
     * Returns the rating bar view for the [widget] component laid out under [parentOrientation].
     */
    fun createView(
        widget: InAppWidget,
        parentOrientation: Orientation,
        rootLayoutDimensions: Dimensions
    ): View {
        val component = widget.component
        val inAppStyle = component.second as InAppStyle
        val constraints = handler as ViewConfig
        val context = constraints.context
        val scaleFactor = constraints.densityScale
        val spacing = constraints.viewCreationMeta
        val sdkInstance = constraints.sdkComponents as app.sdk.SdkComponents

        LogHelper.log(sdkInstance.logger, 0, null, WidgetLogMessage(this, widget, 0), 7)
        val baseStyle: BaseStyle
        val dimensions: Dimensions
        // Both branches must assign baseStyle and dimensions, because the shared layout and
        // styling steps after the when rely on them.
        val ratingBar: BaseRatingBar = when (viewType) {
            ViewType.RATING -> {
                val moeRatingBar = MoERatingBar(context)
                val ratingStyle = inAppStyle as RatingStyle2
                baseStyle = ratingStyle
                moeRatingBar.numStars = ratingStyle.realWidth
                // With half steps a bar can hold values such as 3.5; without them ratings snap to
                // whole stars.
                if (ratingStyle.isHalfStepAllowed) {
                    moeRatingBar.stepSize = 0.5F
                } else {
                    moeRatingBar.stepSize = 1.0F
                }
                moeRatingBar.setColor(ViewUtils.getColor(ratingStyle.color))
                // Height is the style's height scaled by the density factor and truncated, e.g. 33
                // × 1.5 = 49.5 becomes 49 pixels.
                dimensions = Dimensions(
                    i_2.V(spacing.deviceDimensions, ratingStyle).width,
                    (ratingStyle.realHeight * scaleFactor).toInt()
                )
                moeRatingBar
            }

            else -> {
                val moeCustomRatingBar = MoECustomRatingBar(context, RatingType.STAR)
                val ratingStyle = inAppStyle as CustomRatingStyle
                baseStyle = ratingStyle
                moeCustomRatingBar.numStars = ratingStyle.realWidth
                // The custom bar always moves in whole steps, with no half-step option.
                moeCustomRatingBar.stepSize = 1.0F
                moeCustomRatingBar.setRatingIcons((component as CustomRatingComponent).ratingIcons)
                dimensions = Dimensions(
                    i_2.V(spacing.deviceDimensions, ratingStyle).width,
                    (ratingStyle.realHeight * scaleFactor).toInt()
                )
                LogHelper.log(sdkInstance.logger, 0, null, RatingBarLog(this, 1), 7)

                // Rating changes on this bar go to RatingChangeListener, together with the widget
                // and the bar itself.
                moeCustomRatingBar.setOnRatingBarChangeListener(
                    RatingChangeListener(
                        this,
                        widget,
                        moeCustomRatingBar
                    )
                )
                LogHelper.log(sdkInstance.logger, 0, null, RatingBarLog(this, 2), 7)
                moeCustomRatingBar
            }
        }

        /** Set rating bar layoutParams **/
        ratingBar.setIsIndicator(false)
        // Non-intrusive templates shrink the width by the root layout's width, e.g. 900 − 300
        // leaves 600 pixels; other templates keep the computed width.
        if (constraints.payload.templateType == "NON_INTRUSIVE") {
            dimensions.width -= rootLayoutDimensions.width
        }
        LogHelper.log(sdkInstance.logger, 0, null, LogMessageSupplier(18, this, dimensions), 7)
        val layoutParams = LinearLayout.LayoutParams(dimensions.width, dimensions.height)
        ViewUtils.setLayoutGravity(layoutParams, parentOrientation, baseStyle)
        val margins = i_2.i0(
            spacing.deviceDimensions,
            baseStyle.margin
        )
        layoutParams.setMargins(margins.left, margins.top, margins.right, margins.bottom)
        ratingBar.setLayoutParams(layoutParams)

        /** Apply styling to rating bar **/
        val backgroundDrawable = GradientDrawable()
        // A fresh GradientDrawable is always set as the background, but it gets a border only when
        // the style defines one; otherwise it stays blank.
        baseStyle.border?.let {
            ViewUtils.applyBorder(it, backgroundDrawable, scaleFactor)
        }
        ViewUtils.setBackground(ratingBar, backgroundDrawable)
        // If building throws before this point, the closing log entry is never written and only
        // the opening one appears.
        LogHelper.log(sdkInstance.logger, 0, null, WidgetLogMessage(this, widget, 1), 7)

        return ratingBar
    }
}

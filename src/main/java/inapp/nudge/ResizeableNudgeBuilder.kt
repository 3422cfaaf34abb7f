package inapp.nudge

import android.accessibilityservice.AccessibilityServiceInfo
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import app.sdk.Dimensions
import app.style.ContainerStyle
import com.mixpanel.android.sessionreplay.debug.a_2
import com.moengage.inapp.R
import com.moengage.inapp.internal.model.enums.DisplaySize
import com.moengage.inapp.internal.model.enums.InAppStaticImageType
import inapp.callbacks.ActionHandler
import app.nudge2.NudgeLayoutSpec
import app.nudge2.NudgeRect
import inapp.flags.NudgeFlags
import inapp.layout.LayoutGravityUtils
import inapp.logger.Logger
import inapp.model.ViewConfig
import app.nudge.MovableNudgeLayout
import inapp.ui.ViewUtils
import inapp.utils.InAppUtils
import inapp.view.WidgetViewBuilder
import kotlinx.collections.immutable.implementations.immutableList.i_2

internal abstract class ResizeableNudgeBuilder(
    viewConfig: ViewConfig,
) : WidgetViewBuilder(viewConfig) {

    @JvmField
    val tag = "InApp_11.2.0_ResizeableNudgeBuilder"

    /** [tag] under the name the schema/gate log lines read. */
    @JvmField
    val sdkTag = tag
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var currentDisplaySize: DisplaySize
    var controllerHolder: ActionHandler? = null // Holds the controller button

    /**
     * Add control buttons (maximize/minimize) to the container.
     *
     * @param primaryContainer   The primary container (moengage_nudge_container).
     * @param layout             The secondary container (moe_rich_nudge_container).
     * @param originalSize       The original dimensions (before any resize).
     * @param initialDisplaySize The display size the nudge starts with.
     * @param controller         The controller container (moe_controller).
     * @param mediaView          The media view inside the layout.
     */
    fun addControllerButtons(
        primaryContainer: RelativeLayout,
        layout: FrameLayout,
        originalSize: Dimensions,
        initialDisplaySize: DisplaySize,
        controller: FrameLayout,
        mediaView: View
    ) {
        val sdkInstance = viewContext.sdkInstance
        sdkInstance.logger.log { "${tag}addControllerButtons() : Request to add controller buttons to container." }

        val nudgeContainer = viewContext

        //push image icon to controller
        val maxImageView = createControllerButton(
            Gravity.BOTTOM or Gravity.END,
            R.drawable.ic_resize_nudge_maximize
        ).apply {
            contentDescription =
                nudgeContainer.campaignPayload.map[InAppStaticImageType.MAXIMIZE]?.contentDescription
        }

        val minImageView = createControllerButton(
            Gravity.BOTTOM or Gravity.END,
            R.drawable.ic_resize_nudge_minimize
        ).apply {
            contentDescription =
                nudgeContainer.campaignPayload.map[InAppStaticImageType.MINIMIZE]?.contentDescription
        }

        val maximiseClick = DisplaySizeToggleListener(
            this,
            primaryContainer,
            layout,
            originalSize,
            mediaView,
            maxImageView,
            minImageView,
            0
        )
        maxImageView.setOnClickListener(maximiseClick)
        controller.addView(maxImageView)
        val minimiseClick = DisplaySizeToggleListener(
            this,
            primaryContainer,
            layout,
            originalSize,
            mediaView,
            minImageView,
            maxImageView,
            1
        )
        minImageView.setOnClickListener(minimiseClick)
        controller.addView(minImageView)

        // Only one of the two buttons is visible at a time. A minimised nudge shows the maximise
        // button, and any other size shows the minimise button.
        when (initialDisplaySize) {
            DisplaySize.MINIMISED -> {
                minImageView.visibility = View.GONE
                maxImageView.visibility = View.VISIBLE
            }

            else -> {
                minImageView.visibility = View.VISIBLE
                maxImageView.visibility = View.GONE
            }
        }

        sdkInstance.logger.log { "$tag addControllerButtons() : Maximize/Minimize controller buttons added to container.$initialDisplaySize" }
        // Records the starting size on the movable nudge view. This does nothing when no nudge
        // view is found or the size is already set.
        setDisplaySize(primaryContainer, initialDisplaySize)
    }

    /**
     * Create a controller button (e.g., maximize or minimize button) with the specified icon and gravity.
     *
     * @param gravity The gravity for positioning the button.
     * @param iconResId The resource ID of the icon to display.
     * @return The created ImageView for the controller button.
     */
    fun createControllerButton(gravity: Int, iconResId: Int): ImageView {

        var imageBitmap: Bitmap? = null
        val viewContext = viewContext
        val density = viewContext.density
        val sdkInstance = viewContext.sdkInstance
        sdkInstance.logger.log { "$tag createControllerButton() : Creating controller button." }
        val context = viewContext.context
        try {
            sdkInstance.logger.log { "$tag createControllerButton() : Loading controller icon with resId: $iconResId" }
            val drawable =
                context.getDrawable(iconResId)
            drawable?.apply {
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                // Bitmap.createBitmap throws for a width or height of 0 or less, such as a
                // drawable with no intrinsic size. That failure is caught below and ends in the
                // IllegalStateException.
                val bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
                imageBitmap = bitmap
                draw(Canvas(bitmap))
                sdkInstance.logger.log { "$tag createControllerButton() : Loaded controller icon with resId: $iconResId" }
            }
        } catch (ex: Throwable) {
            sdkInstance.logger.log(1, ex) {
                tag +
                        "createControllerButton() : Exception loading controller icon"
            }
            imageBitmap = null
        }
        // A missing drawable or a failed render throws here, so callers never receive a button
        // without an icon.
        val imageBitmap1 = imageBitmap
            ?: throw IllegalStateException("getControllerButton() : Couldn't create controller button, imageBitmap is null.")

        return ImageView(context).apply {
            // The button is 48dp square with 8dp padding on each side. At density 2.0 that is 96px
            // with 16px padding, leaving 64px for the icon.
            val size = (48 * density).toInt()
            setImageBitmap(imageBitmap1)
            val params = FrameLayout.LayoutParams(size, size).apply { this.gravity = gravity }
            val padding = (8 * density).toInt()
            setPadding(padding, padding, padding, padding)
            layoutParams = params
            isClickable = true
            sdkInstance.logger.log { "${tag}createControllerButton() : Created controller button." }
        }
    }

    /**
     * Hook for subclasses once the layout is ready; does nothing by default.
     */
    open fun onLayoutReady(
        primaryContainer: RelativeLayout,
        layout: FrameLayout,
        mediaView: View,
        originalSize: Dimensions
    ) {
    }

    /**
     * Throws ClassCastException if the primary container's style is not a ContainerStyle.
     */
    val containerStyle: ContainerStyle
        get() = viewContext.campaignPayload.primaryContainer.style as ContainerStyle

    /**
     * Handle animation for resizing the nudge.
     *
     * @param primaryContainerLayout The primary container layout.
     * @param layout The layout container.
     * @param originalSize The original size of the nudge.
     * @param targetDisplaySize The target display size (minimized or maximized).
     * @param mediaView The media view inside the layout.
     */
    fun createResizeAnimation(
        primaryContainerLayout: RelativeLayout,
        layout: FrameLayout,
        originalSize: Dimensions,
        targetDisplaySize: DisplaySize,
        mediaView: View
    ): AnimatorSet {
        val viewConfig = viewContext.config
        val viewContext = viewContext
        val sdkInstance = viewContext.sdkInstance

        sdkInstance.logger.log { "$tag createResizeAnimation() : Creating resize animation for display size: $targetDisplaySize" }

        val campaignPayload = viewContext.campaignPayload
        val inAppPayload = campaignPayload.primaryContainer

        val startSize = Dimensions(
            primaryContainerLayout.layoutParams.width,
            primaryContainerLayout.layoutParams.height
        )
        // Support WRAP_CONTENT child: If the height is set to WRAP_CONTENT, get the actual height from the container
        if (startSize.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // A WRAP_CONTENT height is the constant -2, not a pixel size. The real height is read
            // from the view so the animation starts from actual pixels.
            startSize.height =
                ViewUtils.getViewDimensions(primaryContainerLayout).height
        }
        sdkInstance.logger.log { "$tag createResizeAnimation() : Start size: $startSize" }
        val style = inAppPayload.style
        val minimizedContainerSize =
            i_2.S(viewConfig, style)

        // Without a movable nudge view, only the size animators are built and no bounds are
        // prepared.
        val nudgeView = InAppUtils.findNudgeView(primaryContainerLayout)
        // If flag enabled then compensate the bar height.
        if (nudgeView != null && NudgeFlags.isNavigationBarCompensated()) {
            minimizedContainerSize.apply {
                // The height is kept at least 1 after removing the navigation bar. For example, 40
                // - 48 would be negative and becomes 1.
                height =
                    (height - viewConfig.navigationBarHeight).coerceAtLeast(1)
            }
        }

        val maximizedContainerSize =
            Dimensions(minimizedContainerSize.width, minimizedContainerSize.height).apply {
                // Keeps the original aspect ratio at the new width. For example, an original of
                // 300x200 at width 150 gives 150 * 200 / 300 = 100. This is integer division, so
                // originalSize.width must be non-zero or it throws ArithmeticException.
                height = (originalSize.height * width) / originalSize.width
            }
        sdkInstance.logger.log { "$tag createResizeAnimation() : Container size: $maximizedContainerSize" }
        val maximizedMediaSize = i_2.V(
            viewConfig.deviceDimensions,
            style
        )
        sdkInstance.logger.log { "$tag createResizeAnimation() : Media size: $maximizedMediaSize" }
        // Same aspect-ratio rule for the media. For example, original 400x300 and media width 200
        // give 150. A zero originalSize.width throws here as well.
        maximizedMediaSize.height =
            (originalSize.height * maximizedMediaSize.width) / originalSize.width
        sdkInstance.logger.log { "$tag createResizeAnimation() : Maximized media size: $maximizedMediaSize" }

        // Determine target size based on display size
        val endSize = when (targetDisplaySize) {
            // Minimising targets the size returned by i_2.V. Every other display size targets the
            // container size computed above, already reduced by the navigation bar when that flag
            // applies.
            DisplaySize.MINIMISED -> i_2.V(viewConfig.deviceDimensions, style)
            else -> minimizedContainerSize
        }
        sdkInstance.logger.log { "$tag createResizeAnimation() : End size: $endSize" }

        if (nudgeView != null) {
            when (targetDisplaySize) {
                DisplaySize.MINIMISED -> {
                    // Any nudge view found here must be a MovableNudgeLayout, or the cast throws.
                    val moveNudgeView = nudgeView as MovableNudgeLayout
                    // Without saved bounds, measure the card height at the target width.
                    var measuredTargetHeight: Int
                    // With saved bounds the target rectangle is taken from them further down, so
                    // no measuring pass is needed and the height stays 0.
                    if (moveNudgeView.savedBounds != null) {
                        measuredTargetHeight = 0
                    } else {
                        val targetCardWidth = endSize.width
                        val savedParent = layout.parent as View
                        val viewParent = primaryContainerLayout.parent as? ViewGroup
                        val savedContainerWidth = primaryContainerLayout.layoutParams.width
                        val savedContainerHeight = primaryContainerLayout.layoutParams.height
                        val savedParentWidth = savedParent.layoutParams.width
                        val savedParentHeight = savedParent.layoutParams.height
                        val savedLayoutWidth = layout.layoutParams.width
                        val savedLayoutHeight = layout.layoutParams.height
                        val measureParams = mediaView.layoutParams as FrameLayout.LayoutParams
                        val savedMediaWidth = measureParams.width
                        val savedMediaHeight = measureParams.height

                        // Temporarily sizes the media, the layout, its parent and the container to
                        // the target width with WRAP_CONTENT heights. This way measure() reports
                        // the card height that minimising will really produce. Every value changed
                        // here is restored right after measuring.
                        measureParams.width = maximizedMediaSize.width
                        measureParams.height = maximizedMediaSize.height
                        mediaView.layoutParams = measureParams
                        layout.layoutParams.width = maximizedMediaSize.width
                        layout.layoutParams.height = maximizedMediaSize.height
                        savedParent.layoutParams.width = targetCardWidth
                        savedParent.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        primaryContainerLayout.layoutParams.width = targetCardWidth
                        primaryContainerLayout.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        // The width is EXACTLY the target card width and the height is
                        // UNSPECIFIED, so the measured height is the content's natural height at
                        // that width.
                        primaryContainerLayout.measure(
                            View.MeasureSpec.makeMeasureSpec(
                                targetCardWidth,
                                View.MeasureSpec.EXACTLY
                            ),
                            View.MeasureSpec.makeMeasureSpec(
                                0,
                                View.MeasureSpec.UNSPECIFIED
                            )
                        )
                        measuredTargetHeight = primaryContainerLayout.measuredHeight
                        // A card never gets a zero or negative height from measuring, even if
                        // nothing inside has size yet.
                        if (measuredTargetHeight < 1) {
                            measuredTargetHeight = 1
                        }
                        // Restore the original layout params after measuring.
                        measureParams.width = savedMediaWidth
                        measureParams.height = savedMediaHeight
                        mediaView.layoutParams = measureParams
                        layout.layoutParams.width = savedLayoutWidth
                        layout.layoutParams.height = savedLayoutHeight
                        savedParent.layoutParams.width = savedParentWidth
                        savedParent.layoutParams.height = savedParentHeight
                        primaryContainerLayout.layoutParams.width = savedContainerWidth
                        primaryContainerLayout.layoutParams.height = savedContainerHeight
                        // The restored params only take effect on the next layout pass, so the
                        // parent is asked for one.
                        viewParent?.requestLayout()
                        val measuredHeight = measuredTargetHeight
                        sdkInstance.logger.log { "$tag createResizeAnimation() : Measured size: $targetCardWidth x $measuredHeight" }
                    }

                    // The container must be attached to a parent, or this cast throws.
                    val parentView = primaryContainerLayout.parent as ViewGroup
                    val margin = computeMargin(containerStyle.margin, campaignPayload.position)
                    val layoutParams =
                        FrameLayout.LayoutParams(endSize.width, ViewGroup.LayoutParams.WRAP_CONTENT)
                    LayoutGravityUtils.setLayoutGravity(sdkInstance, layoutParams, campaignPayload.position)
                    val statusBarOffset =
                        if (NudgeFlags.isStatusBarCompensated()) viewConfig.statusBarHeight else 0
                    if (measuredTargetHeight < 0) {
                        measuredTargetHeight = 0
                    }
                    val cardHeight = measuredTargetHeight
                    sdkInstance.logger.log { "$tag createResizeAnimation() : Target card size: $endSize, height: $cardHeight" }

                    val parentWidth = parentView.width
                    val parentHeight = parentView.height
                    val cardWidth = endSize.width
                    val gravity = layoutParams.gravity
                    var left = margin.left
                    // The top offset includes the status bar height only when status bar
                    // compensation is on.
                    var top = margin.top + statusBarOffset
                    val marginRight = margin.right
                    val marginBottom = margin.bottom
                    val layoutSpec = NudgeLayoutSpec(
                        parentWidth,
                        parentHeight,
                        cardWidth,
                        cardHeight,
                        gravity,
                        left,
                        top,
                        marginRight,
                        marginBottom
                    )
                    val boundsAnimator = moveNudgeView.boundsAnimator
                    val nudgeSdkInstance = moveNudgeView.sdkInstance
                    // Stops running bounds animations, any drag in progress and any pending layout
                    // before new bounds are set. Otherwise a drag or queued layout could overwrite
                    // the animated position.
                    moveNudgeView.cancelAnimation()
                    val dragHelper = moveNudgeView.dragHelper
                    val dragLayout = dragHelper.layout
                    dragLayout.dragging = false
                    dragHelper.lastTouch = null
                    dragLayout.parent?.requestDisallowInterceptTouchEvent(false)
                    moveNudgeView.clearPendingLayout()
                    moveNudgeView.layoutSpec = layoutSpec
                    val currentBounds = moveNudgeView.currentRect()
                    var targetBounds = moveNudgeView.savedBounds
                    if (targetBounds == null) {
                        // Place the card according to its gravity and margins.
                        when (gravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
                            // Centres the card within the parent, then shifts by the left/right
                            // margin difference. For example, parent 1080, card 600, left 20,
                            // right 20 give (1080 - 600) / 2 + 20 - 20 = 240. Left gravity keeps
                            // margin.left unchanged.
                            Gravity.CENTER_HORIZONTAL -> left = (parentWidth - cardWidth) / 2 + left - marginRight
                            Gravity.RIGHT, Gravity.END -> left = parentWidth - cardWidth - marginRight
                        }
                        when (gravity and Gravity.VERTICAL_GRAVITY_MASK) {
                            Gravity.CENTER_VERTICAL -> top = (parentHeight - cardHeight) / 2 + top - marginBottom
                            // Bottom gravity pins the card's bottom edge marginBottom above the
                            // parent's bottom. For example, parent 2000, card 400, margin 30 give
                            // top 1570.
                            Gravity.BOTTOM -> top = parentHeight - cardHeight - marginBottom
                        }
                        targetBounds = NudgeRect(left.toFloat(), top.toFloat(), cardWidth, cardHeight)
                    }
                    // When returning to saved bounds, the whole rectangle animates. Otherwise the
                    // mode is WRAP_CONTENT and the computed gravity placement is used.
                    val fullRect = moveNudgeView.savedBounds != null
                    moveNudgeView.targetBounds = targetBounds
                    boundsAnimator.startBounds = currentBounds
                    boundsAnimator.endBounds = targetBounds
                    boundsAnimator.animateFullRect = fullRect
                    if (fullRect) {
                        // Puts the view at the start bounds at once, so the first frame does not
                        // jump before the animator runs.
                        boundsAnimator.applyFraction(0f)
                    }
                    val mode = if (fullRect) "FULL_RECT" else "WRAP_CONTENT"
                    nudgeSdkInstance.logger.log {
                        "MovableNudgeLayout prepareResize() : from $currentBounds to $targetBounds, fullRect: $fullRect, mode: $mode"
                    }
                }

                else -> {
                    val cardWidth = endSize.width
                    val cardHeight = endSize.height
                    val moveNudgeView = nudgeView as MovableNudgeLayout
                    val boundsAnimator = moveNudgeView.boundsAnimator
                    moveNudgeView.cancelAnimation()
                    val dragHelper = moveNudgeView.dragHelper
                    val dragLayout = dragHelper.layout
                    dragLayout.dragging = false
                    dragHelper.lastTouch = null
                    dragLayout.parent?.requestDisallowInterceptTouchEvent(false)
                    // Records whether snapping was on before the resize. Snapping is reset only
                    // when it was off.
                    moveNudgeView.wasSnapEnabled = moveNudgeView.isSnapEnabled
                    if (!moveNudgeView.wasSnapEnabled) {
                        moveNudgeView.resetSnap()
                    }
                    moveNudgeView.clearPendingLayout()
                    // Keep the current bounds so the nudge can return to them later.
                    val currentBounds = moveNudgeView.currentRect()
                    // Stores the pre-resize bounds. A later minimise finds them in savedBounds and
                    // animates back to exactly this rectangle instead of measuring again.
                    moveNudgeView.savedBounds = currentBounds
                    val viewCreationMeta = moveNudgeView.viewCreationMeta
                    val nudgeParent = moveNudgeView.parent as? ViewGroup
                    val state = moveNudgeView.state
                    // A detached nudge view gives parent dimensions of 0.
                    val parentWidth = nudgeParent?.width ?: 0
                    val parentHeight = nudgeParent?.height ?: 0
                    val insets = NudgeFlags.computeInsets(viewCreationMeta, state, parentWidth, parentHeight)
                    val insetTop = insets.top
                    val insetLeft = insets.left
                    val insetRight = insets.right
                    val insetBottom = insets.bottom
                    val availableHeight = parentHeight - insetTop - insetBottom
                    // A 5px gap from the insets is used only when the card fits within the
                    // available width or height. A card that fills or overflows the area gets no
                    // gap.
                    val horizontalGap = if (cardWidth >= parentWidth - insetLeft - insetRight) 0 else 5
                    val verticalGap = if (cardHeight >= availableHeight) 0 else 5
                    val minX = (insetLeft + horizontalGap).toFloat()
                    val minY = (insetTop + verticalGap).toFloat()
                    // When the card is wider or taller than the available area, max is clamped to
                    // min. This keeps the range non-negative and the card at the leading edge.
                    val maxX = (parentWidth - cardWidth - insetRight - horizontalGap)
                        .coerceAtLeast(minX.toInt()).toFloat()
                    val maxY = (parentHeight - cardHeight - insetBottom - verticalGap)
                        .coerceAtLeast(minY.toInt()).toFloat()
                    // Snap to the nearest corner of the allowed area.
                    val centerX = currentBounds.width / 2f + currentBounds.x
                    val centerY = currentBounds.height / 2f + currentBounds.y
                    // Snaps to whichever end of the allowed range is closer to the card's current
                    // centre. For example, minX 5 and maxX 505 give a midpoint of 255, so a centre
                    // of 300 snaps to 505. A centre exactly on the midpoint goes to min.
                    val targetX = if (centerX <= (maxX - minX) / 2f + minX) minX else maxX
                    val targetY = if (centerY <= (maxY - minY) / 2f + minY) minY else maxY
                    val targetBounds = NudgeRect(targetX, targetY, cardWidth, cardHeight)
                    boundsAnimator.startBounds = currentBounds
                    boundsAnimator.endBounds = targetBounds
                    boundsAnimator.animateFullRect = true
                    boundsAnimator.applyFraction(0f)
                    moveNudgeView.sdkInstance.logger.log {
                        "MovableNudgeLayout prepareResize() : from $currentBounds to $targetBounds"
                    }
                }
            }
        }
        // A MATCH_PARENT height (-1) is replaced by the view's current height. This only happens
        // when a movable nudge view exists.
        if (nudgeView != null && startSize.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            startSize.height =
                ViewUtils.getViewDimensions(primaryContainerLayout).height
        }
        // A width of zero or a negative constant (MATCH_PARENT or WRAP_CONTENT) is replaced by the
        // laid-out width. A view not laid out yet still gives 0.
        if (nudgeView != null && startSize.width <= 0) {
            startSize.width = primaryContainerLayout.width
        }

        // Create animations for the container and media size
        val containerAnimator = ValueAnimator
            .ofFloat(0f, 1f)
            .apply {
                addUpdateListener(
                    ResizeUpdate(
                        this@ResizeableNudgeBuilder,
                        primaryContainerLayout,
                        layout,
                        startSize,
                        endSize,
                        targetDisplaySize
                    )
                )
            }

        val mediaAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener(
                SizeUpdate(
                    targetDisplaySize, this@ResizeableNudgeBuilder, mediaView, maximizedMediaSize,
                    maximizedContainerSize
                )
            )
        }

        sdkInstance.logger.log { "$tag createResizeAnimation() : Animation positions set for display size: $targetDisplaySize" }

        val animatorSet = AnimatorSet().apply {
            // Both animators share one interpolator and the 300 ms duration, so the container and
            // media resize in step.
            playTogether(containerAnimator, mediaAnimator)
            interpolator = AccelerateDecelerateInterpolator()
            duration = 300L
        }

        return animatorSet
    }


    /**
     * Helper method to toggle between maximize and minimize buttons
     */
    fun toggleButtons(
        isMaximized: Boolean,
        maxImageView: ImageView,
        minImageView: ImageView
    ) {
        viewContext.sdkInstance.logger.log { "${tag}toggleButtons() : isMaximized: $isMaximized" }
        if (isMaximized) {
            maxImageView.visibility = View.VISIBLE
            minImageView.visibility = View.GONE
            return
        }
        maxImageView.visibility = View.GONE
        minImageView.visibility = View.VISIBLE
    }

    open fun onResizeStart(displaySize: DisplaySize) {
        val holder = controllerHolder
        if (holder != null) {
            val builder = holder.builder as ResizeableNudgeBuilder
            builder.viewContext.sdkInstance.logger.log { "${builder.tag}onResizeStart() : $displaySize" }
            // Resizing to minimised hides the controller view while the resize runs.
            if (displaySize == DisplaySize.MINIMISED) {
                (holder.controllerView as ImageView).visibility = View.GONE
            }
        }
    }

    open fun onResizeEnd(displaySize: DisplaySize) {
        val holder = controllerHolder
        if (holder != null) {
            val builder = holder.builder as ResizeableNudgeBuilder
            builder.viewContext.sdkInstance.logger.log { "${builder.tag}onResizeEnd() : $displaySize" }
            (holder.controllerView as ImageView).visibility =
                if (displaySize != DisplaySize.MINIMISED) View.GONE else View.VISIBLE
        }
    }

    fun showController(controller: View, playAnimation: Boolean) {
        val viewContext = viewContext
        val context = viewContext.context
        val sdkInstance = viewContext.sdkInstance

        sdkInstance.logger.log { "${tag}showController() : Showing controller with animation: $playAnimation" }

        // Returns early when the controller is already visible, so the fade-in and the hide timer
        // are not started twice.
        if (controller.visibility == View.VISIBLE) {
            return
        }

        val fadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_in_controller)
            .apply {
                duration = 300
                // fillAfter keeps the faded-in end state after the animation finishes.
                fillAfter = true
            }
        controller.animation = fadeIn
        controller.visibility = View.VISIBLE

        if (playAnimation) {
            var hasAccessibilityTalkBack = false
            try {
                val accessibilityManager =
                    context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

                // When any spoken-feedback service is enabled, the controller stays visible
                // instead of auto-hiding, so screen reader users can still reach it. If the check
                // throws, the controller is treated as having no such service.
                hasAccessibilityTalkBack = accessibilityManager.isEnabled &&
                        !accessibilityManager.getEnabledAccessibilityServiceList(
                            AccessibilityServiceInfo.FEEDBACK_SPOKEN
                        ).isEmpty()
            } catch (throwable: Throwable) {
                Logger.print(1, throwable) {
                    "showController() : Talk back running check exception"
                }
            }

            // Hide controller after 1.5 seconds
            if (!hasAccessibilityTalkBack) {
                try {
                    val hideRunnable = a_2(controller, this)
                    // The hide runnable runs 1500 ms after the controller is shown.
                    controller.postDelayed(hideRunnable, 1500)
                } catch (throwable: Throwable) {
                    sdkInstance.logger.log(1, throwable) {
                        "${tag}showController() : showController exception"
                    }
                }
            }
        }

        sdkInstance.logger.log { "${tag}showController() : Controller shown with animation: $playAnimation" }
    }

    companion object {
        /**
         * Updates the resize-in-progress flag on the [MovableNudgeLayout] found in [container].
         */
        @JvmStatic
        fun updateResizeInProgress(container: RelativeLayout, inProgress: Boolean) {
            val nudgeView = InAppUtils.findNudgeView(container)
            if (nudgeView != null) {
                (nudgeView as MovableNudgeLayout).resizeInProgress = inProgress
            }
        }

        /**
         * Updates the displaySize on the [MovableNudgeLayout] found in [container] if it differs.
         */
        @JvmStatic
        fun setDisplaySize(container: RelativeLayout, displaySize: DisplaySize) {
            val nudgeView = InAppUtils.findNudgeView(container) ?: return
            val movableNudgeLayout = nudgeView as MovableNudgeLayout
            // The field is written and logged only when the size actually changes.
            if (movableNudgeLayout.displaySize != displaySize) {
                movableNudgeLayout.displaySize = displaySize
                movableNudgeLayout.sdkInstance.logger.log {
                    "MovableNudgeLayout setDisplaySize() : $displaySize"
                }
            }
        }

        /**
         * Interpolates [from] -> [to] at [fraction] and applies the result to [view]'s layout params.
         */
        fun applyInterpolatedSize(
            view: View,
            from: Dimensions,
            to: Dimensions,
            fraction: Float
        ) {
            // Linear interpolation per axis. For example, from 100 to 300 at fraction 0.25 gives
            // 150. toInt() truncates toward zero.
            val targetWidth = ((to.width - from.width) * fraction + from.width).toInt()
            val targetHeight = ((to.height - from.height) * fraction + from.height).toInt()
            (view.layoutParams as FrameLayout.LayoutParams).apply {
                gravity = Gravity.CENTER
                width = targetWidth
                height = targetHeight
                view.layoutParams = this
            }
        }
    }
}

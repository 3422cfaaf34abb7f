package app.nudge

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.auth.ResizeInProgressAction
import app.nudge2.NudgeConfig
import app.nudge2.NudgeDragHelper
import app.nudge2.NudgeLayoutSpec
import app.nudge2.NudgeRect
import app.nudge2.NudgeState
import app.nudge2.SafeAreaBounds
import app.nudge2.SafeAreaInsets
import app.ui.util.computePaddingInsets
import app.ui.util.isFlag24Enabled
import app.ui.util.isFlag25Enabled
import com.moengage.inapp.internal.model.enums.DisplaySize
import inapp.model.NudgeSettings
import app.inapp.log2.InAppStateManager
import resize.NudgeResizeHandler
import app.sdk.SdkComponents as SdkInstance
import tasks.IndexedAction

/**
 * Custom [RelativeLayout] that renders a movable in-app nudge. Responsible for:
 * - Touch interception and handling for dragging the nudge.
 * - Position computation and clamping to the safe area of the parent.
 * - Restoring a cached position ratio on the first layout pass.
 * - Cancelling a running animation before dragging or on detach.
 */
class MovableNudgeLayout(
    internal val sdkInstance: SdkInstance,
    @JvmField internal val activityName: String,
    @JvmField internal val campaignId: String,
    @JvmField internal val supportedOrientations: Set<Int>,
    context: Context,
) : RelativeLayout(context), ModuleState {

    @JvmField internal val logTag = "InApp_11.2.0_MovableNudgeLayout"

    private var nudgeConfig: NudgeSettings? = null
    @JvmField internal var config: NudgeConfig? = null

    internal var displaySize: DisplaySize = DisplaySize.MINIMISED
    @JvmField internal var isReady = false
    override var dragging = false
    /** Cached safe area for drag calls. */
    internal var safeArea: SafeAreaBounds? = null
    /** True once the view has been switched to absolute x/y positioning by [placeAt]. */
    @JvmField internal var isPositioned = false
    /**
     * Scaled touch slop in px, set in initialize. Squared and compared with the squared finger
     * travel before a drag starts.
     */
    override var touchSlop = 0
    /** Holds the rect updaters and rects used when the nudge is resized. */
    internal val boundsAnimator = NudgeResizeHandler().also { handler ->
        handler.fixedSizeUpdater = RectLayoutUpdater(this, 0)
        handler.wrapHeightUpdater = RectLayoutUpdater(this, 1)
        // The initial and current rects start as the same zero-sized instance. Updater mode 0
        // applies the rect height and mode 1 uses wrap-content.
        val emptyRect = NudgeRect(0.0f, 0.0f, 0, 0)
        handler.initialRect = emptyRect
        handler.currentRect = emptyRect
        handler.enabled = true
    }
    /** Touch state for the drag gesture. */
    private val touchTracker = NudgeDragHelper(this)
    internal val dragHelper: NudgeDragHelper get() = touchTracker
    private var pendingBounds: NudgeRect? = null
    internal fun clearPendingLayout() { pendingBounds = null }
    /** Where a resize lays the card out, and the bounds it animates to. */
    internal var layoutSpec: NudgeLayoutSpec? = null
    internal var targetBounds: NudgeRect? = null
    /** Whether the nudge snaps to an edge, and whether it did before the running resize. */
    internal var isSnapEnabled = true
    internal var wasSnapEnabled = true
    internal fun resetSnap() { isSnapEnabled = true }
    /** The settings and screen set-up the safe area is computed from. */
    internal val viewCreationMeta: NudgeSettings? get() = nudgeConfig
    internal val state: NudgeConfig? get() = config
    /** Current animation of the nudge. Set to null when the animation ends or is cancelled. */
    internal var animator: ObjectAnimator? = null
    /**
     * Only a real change is stored and logged. While true, canBeDragged fails and onSizeChanged
     * leaves the position alone.
     */
    override var resizeInProgress = false
        set(value) {
            if (field == value) return
            field = value
            sdkInstance.logger.log(message = ResizeInProgressAction(this, value, 15))
        }

    private var nudgeState: NudgeState? = null
    internal var savedBounds: NudgeRect? = null

    // -------------------------------------------------------------------------
    // Initialization
    // -------------------------------------------------------------------------
    /**
     * Stores the nudge settings and computes the system bar insets and the usable screen size.
     */
    internal fun initialize(dragSettings: NudgeSettings, context: Context) {
        val dimensions = dragSettings.dimensions
        nudgeConfig = dragSettings
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        val includesStatusBar = isFlag24Enabled
        val includesNavBar = isFlag25Enabled

        var systemBarInsets = SafeAreaInsets.DEFAULT
        if (includesNavBar) {
            val navBarHeight = dragSettings.navBarHeight
            if (navBarHeight > 0) {
                val width = dimensions.width
                val height = dimensions.height
                if (width > 0 && height > 0) {
                    // A square screen counts as portrait, with the bar at the bottom.
                    if (width <= height) {
                        // Portrait: the navigation bar sits at the bottom.
                        systemBarInsets = SafeAreaInsets(0, 0, navBarHeight)
                    } else {
                        // Landscape: find the side of the navigation bar from the window insets.
                        val insets = InAppStateManager.currentActivityOrNull()?.window?.decorView
                            ?.let { ViewCompat.getRootWindowInsets(it) }
                            ?.getInsets(WindowInsetsCompat.Type.navigationBars())
                        // When no window insets are available, systemBarInsets stays at DEFAULT.
                        if (insets != null) {
                            val left = if (insets.left > 0) navBarHeight else 0
                            val right = if (insets.right > 0) navBarHeight else 0
                            // Any non-zero nav-bar inset on a side gives that side the full
                            // navBarHeight, whatever the inset's own size.
                            val bottom = if (insets.bottom <= 0) 0 else navBarHeight
                            systemBarInsets = SafeAreaInsets(left, right, bottom)
                        }
                    }
                } else {
                    systemBarInsets = SafeAreaInsets(0, 0, navBarHeight)
                }
            }
        }
        // paddingTop takes the left inset, paddingLeft the right inset and paddingRight the bottom
        // inset.
        val paddingTop = systemBarInsets.left
        val paddingLeft = systemBarInsets.right
        val paddingRight = systemBarInsets.bottom

        val screenHeight = dimensions.height
        // Usable height is the screen height less the status bar (when included) and the bottom
        // inset. Example: 2400 - 80 - 126 = 2194. A result of 0 or less falls back to the full
        // 2400.
        val maxY = if (screenHeight <= 0) 0 else {
            val statusBarHeight = if (includesStatusBar) dragSettings.statusBarHeight else 0
            if (statusBarHeight + paddingRight > 0) {
                val reduced = (screenHeight - statusBarHeight - paddingRight).takeIf { it >= 0 } ?: 0
                if (reduced != 0) reduced else screenHeight
            } else {
                screenHeight
            }
        }

        val screenWidth = dimensions.width
        // Same rule for width, less the left and right insets. Example: 2400 - 126 - 0 = 2274.
        // With no insets the full width is kept.
        val maxX = if (screenWidth <= 0) 0 else if (paddingTop + paddingLeft > 0) {
            val reduced = (screenWidth - paddingTop - paddingLeft).takeIf { it >= 0 } ?: 0
            if (reduced != 0) reduced else screenWidth
        } else {
            screenWidth
        }

        config = NudgeConfig(
            paddingTop,
            paddingLeft,
            paddingRight,
            maxY,
            maxX,
            includesStatusBar,
            includesNavBar,
        )
        sdkInstance.logger.log(message = ScheduleDragSetupMessage(this, includesStatusBar, includesNavBar))
    }

    // -------------------------------------------------------------------------
    // View lifecycle
    // -------------------------------------------------------------------------
    /**
     * Cancels any running animation when this view is removed from the window.
     */
    override fun onDetachedFromWindow() {
        // Stops any running animation before the view leaves the window.
        cancelAnimation()
        super.onDetachedFromWindow()
    }

    /** Keeps a positioned, minimised nudge inside the safe area after its size changes. */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only a nudge already moved by x/y needs this. A changed size can push its old x/y past
        // the right or bottom edge of the safe area. Skipped while resizing or when not minimised.
        if (isPositioned && !resizeInProgress && displaySize == DisplaySize.MINIMISED) {
            val bounds = computeSafeArea()
            val currentX = x
            val currentY = y
            val (clampedX, clampedY) = Pair(
                com.bumptech.glide.b_2.t(currentX, bounds.left, bounds.right),
                com.bumptech.glide.b_2.t(currentY, bounds.top, bounds.bottom),
            )
            // x and y are written only when the computed values differ from the current ones.
            if (clampedX != x || clampedY != y) {
                x = clampedX
                y = clampedY
            }
            // The cached area depends on the view size, so it is refreshed here for later drags.
            safeArea = bounds
        }
    }

    /** On the first layout pass, restores the position cached for this activity and campaign. */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Runs only before the first placement; later layout passes keep the current x/y.
        if (!isPositioned) {
            val ratio = DragCache.positions[activityName]?.get(campaignId)
            // isLayoutReady must hold because placeAt casts layoutParams and parent without
            // checking.
            if (ratio != null && isLayoutReady()) {
                val bounds = computeSafeArea()
                val top = bounds.top
                val bottom = bounds.bottom
                val left = bounds.left
                val right = bounds.right
                // The stored ratio maps into the safe area. Example: left 5, right 805, xRatio 0.5
                // gives 0.5 * 800 + 5 = 405.
                val targetX = ratio.fractionX * (right - left) + left
                val targetY = ratio.fractionY * (bottom - top) + top
                val (clampedX, clampedY) = Pair(
                    com.bumptech.glide.b_2.t(targetX, left, right),
                    com.bumptech.glide.b_2.t(targetY, top, bottom),
                )
                placeAt(clampedX, clampedY)
                sdkInstance.logger.log(message = IndexedAction(28, this, ratio))
                return
            }
        }
    }

    // -------------------------------------------------------------------------
    // Touch interception and handling (drag targets)
    // -------------------------------------------------------------------------
    /**
     * ACTION_DOWN records the touch and brings the nudge to front. ACTION_MOVE starts dragging
     * once [touchSlop] is exceeded. Events are only intercepted while dragging.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val tracker = touchTracker
        val nudge = tracker.nudgeView
        // An expanded, resizing or zero-sized nudge never intercepts, so its children get every
        // touch.
        if (!nudge.canBeDragged()) return false
        return when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val rawX = ev.rawX
                val rawY = ev.rawY
                tracker.initialX = rawX
                tracker.initialY = rawY
                // lastX/lastY start at the down point. The first move handled in onTouchEvent then
                // also applies the travel made inside the slop, so the nudge stays under the
                // finger.
                tracker.targetX = rawX
                tracker.targetY = rawY
                nudge.bringToFront()
                // DOWN is never intercepted, so children still receive taps.
                false
            }
            MotionEvent.ACTION_MOVE -> {
                if (!nudge.dragging) {
                    val downX = tracker.initialX
                    val downY = tracker.initialY
                    val deltaX = ev.rawX - downX
                    val deltaY = ev.rawY - downY
                    val slop = nudge.touchSlop
                    // Example with slop 8: a move of (6, 6) gives 72 > 64 and starts a drag. If
                    // prepareForDrag fails, dragging stays false and the next move tries again.
                    if (deltaY * deltaY + deltaX * deltaX > slop * slop && nudge.prepareForDrag()) {
                        // Bounds are captured once per drag. They depend on the view size, which
                        // is not expected to change mid-drag.
                        tracker.dragState = nudge.getSafeAreaBounds()
                        nudge.dragging = true
                        nudge.bringToFront()
                        // Stops ancestors such as scrolling containers from taking the rest of the
                        // gesture.
                        nudge.parent?.requestDisallowInterceptTouchEvent(true)
                    }
                }
                // Returning true takes the gesture from the children, which then receive
                // ACTION_CANCEL.
                nudge.dragging
            }
            // UP and CANCEL are intercepted only while a drag is active.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> nudge.dragging
            else -> false
        }
    }

    /**
     * Moves the nudge once [dragging] is true, clamped to the drag bounds. ACTION_UP and
     * ACTION_CANCEL end the drag. Returns false while not dragging so children receive taps.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val tracker = touchTracker
        val nudge = tracker.nudgeView
        if (!nudge.dragging) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_UP -> {
                tracker.onDragReleased(true)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val rawX = event.rawX
                val rawY = event.rawY
                // Deltas run from the previous event and are added to the view's current position,
                // not measured from the down point.
                val deltaX = rawX - tracker.targetX
                val deltaY = rawY - tracker.targetY
                tracker.targetX = rawX
                tracker.targetY = rawY
                val (currentX, currentY) = nudge.getNudgePosition()
                val bounds = tracker.dragState
                // Without drag bounds the move is still consumed, but the nudge stays where it is.
                if (bounds != null) {
                    val newX = com.bumptech.glide.b_2.t(currentX + deltaX, bounds.left, bounds.right)
                    val newY = com.bumptech.glide.b_2.t(currentY + deltaY, bounds.top, bounds.bottom)
                    nudge.x = newX
                    nudge.y = newY
                    return true
                }
                return true
            }
            MotionEvent.ACTION_CANCEL -> {
                tracker.onDragReleased(false)
                return true
            }
            else -> return true
        }
    }

    override fun bringToFront() {
        (parent as? ViewGroup)?.bringChildToFront(this)
        sdkInstance.logger.log(message = DragStateMessage(this, 5))
    }

    // -------------------------------------------------------------------------
    // Drag gate
    // -------------------------------------------------------------------------
    /**
     * Returns true when the nudge is in a stable minimised state and is safe to drag.
     * Checks: view has a size, minimised (not expanded), resize not in progress.
     */
    internal fun canBeDragged(): Boolean =
        width > 0 && height > 0 && displaySize == DisplaySize.MINIMISED && !resizeInProgress

    /**
     * Cancels any running animation and makes sure the nudge is absolutely positioned
     * before a drag starts. Returns false when the layout is not ready yet.
     */
    fun prepareForDrag(): Boolean {
        cancelAnimation()
        // Already on x/y positioning: only a missing safe area has to be filled in.
        if (isPositioned) {
            if (safeArea == null) {
                safeArea = computeSafeArea()
            }
            return true
        }
        if (!isLayoutReady()) {
            sdkInstance.logger.log(1, message = DragStateMessage(this, 1))
            return false
        }
        // On the first drag the nudge starts from where layout put it, so switching from gravity
        // and margins to x/y does not make it jump.
        placeAt(left.toFloat(), top.toFloat())
        return true
    }

    /** Cancels the running animation, if any. */
    fun cancelAnimation() {
        // Returns early, so nothing is logged when there is no animation.
        if (animator == null) return
        sdkInstance.logger.log(message = DragStateMessage(this, 4))
        animator?.cancel()
        animator = null
    }

    // -------------------------------------------------------------------------
    // Position helpers
    // -------------------------------------------------------------------------
    /** Returns the current nudge view width in px. */
    override fun getNudgeWidth(): Int = width

    /**
     * Returns the effective safe area bounds, preferring the cached value.
     * Falls back to [computeSafeArea] if not yet computed.
     */
    override fun getSafeAreaBounds(): SafeAreaBounds = safeArea ?: computeSafeArea()

    /**
     * Returns true when the nudge view and its parent have non-zero dimensions and the
     * view uses [FrameLayout.LayoutParams].
     */
    internal fun isLayoutReady(): Boolean {
        // The size is zero before the first layout pass.
        if (width <= 0 || height <= 0) return false
        val p = parent as? ViewGroup
        if (p == null || p.width <= 0 || p.height <= 0) return false
        // placeAt casts to FrameLayout.LayoutParams unchecked, so this check has to pass before it
        // is called.
        if (layoutParams !is FrameLayout.LayoutParams) {
            // Not a FrameLayout.LayoutParams — cannot apply gravity/margin fix
            sdkInstance.logger.log(1, message = DragStateMessage(this, 0))
            return false
        }
        return true
    }

    /** Returns the current nudge [View.getX]/[View.getY] position. */
    override fun getNudgePosition(): Pair<Float, Float> = x to y

    /** Returns the current position and size of the nudge. */
    fun currentRect(): NudgeRect = NudgeRect(x, y, width, height)

    // -------------------------------------------------------------------------
    // Position — single source of truth
    // -------------------------------------------------------------------------
    /**
     * Clamps ([targetX], [targetY]) to the current safe bounds and applies via [View.setX]/[View.setY].
     * Updates and caches the current safe area for subsequent drag calls.
     */
    private fun placeAt(targetX: Float, targetY: Float) {
        // Callers must have checked isLayoutReady; otherwise these casts throw ClassCastException.
        val params = layoutParams as FrameLayout.LayoutParams
        val p = parent as ViewGroup
        params.gravity = 0
        params.setMargins(0, 0, 0, 0)
        layoutParams = params
        // Set before re-measuring, so an onSizeChanged during that pass already treats the view as
        // positioned.
        isPositioned = true
        // The re-measure runs before the bounds are computed, so width, height and the parent size
        // reflect the zeroed margins.
        remeasureParent()
        val bounds = computeSafeArea()
        safeArea = bounds
        val dragX = com.bumptech.glide.b_2.t(targetX, bounds.left, bounds.right)
        val dragY = com.bumptech.glide.b_2.t(targetY, bounds.top, bounds.bottom)
        x = dragX
        y = dragY
        sdkInstance.logger.log(message = TranslationPositionMessage(this, p, bounds, dragX, dragY))
    }

    // -------------------------------------------------------------------------
    // Reset — single source of truth
    // -------------------------------------------------------------------------

    /**
     * Zeros margins and gravity so the view is positioned only by its x/y. Keeps [x]/[y]
     * once the view is positioned; otherwise starts from [View.getLeft]/[View.getTop].
     */
    private fun resetLayoutParams() {
        val params = layoutParams as? FrameLayout.LayoutParams ?: return
        if (params.gravity == 0 && isPositioned) return
        if (!isPositioned) {
            x = left.toFloat()
            y = top.toFloat()
        }
        // Zero out margins and gravity so the parent measure/layout pass positions the view naturally
        params.gravity = 0
        params.setMargins(0, 0, 0, 0)
        layoutParams = params
        remeasureParent()
    }

    // -------------------------------------------------------------------------
    // Measurement
    // -------------------------------------------------------------------------
    /** Re-measures and re-lays out [this]'s parent after a param change that may alter geometry. */
    internal fun remeasureParent() {
        val p = parent as? ViewGroup ?: return
        // EXACTLY with the parent's current size keeps the parent the same size. Only the children
        // are measured and laid out again, at the same coordinates.
        val wSpec = View.MeasureSpec.makeMeasureSpec(p.width, View.MeasureSpec.EXACTLY)
        val hSpec = View.MeasureSpec.makeMeasureSpec(p.height, View.MeasureSpec.EXACTLY)
        p.measure(wSpec, hSpec)
        p.layout(p.left, p.top, p.right, p.bottom)
    }

    // -------------------------------------------------------------------------
    // Helpers
    // -------------------------------------------------------------------------
    /**
     * Computes the area of the parent in which the nudge can be placed, keeping a 5px gap
     * to the edges where the nudge is smaller than the available space.
     */
    private fun computeSafeArea(): SafeAreaBounds {
        val p = parent as? ViewGroup
        val settings = nudgeConfig
        val layoutConfig = config
        val parentWidth = p?.width ?: 0
        val parentHeight = p?.height ?: 0
        val nudgeWidth = width
        val nudgeHeight = height
        val padding = computePaddingInsets(settings, layoutConfig, parentWidth, parentHeight)
        val insetTop = padding.top
        val insetLeft = padding.left
        val insetRight = padding.right
        val insetBottom = padding.bottom
        val availableHeight = parentHeight - insetTop - insetBottom
        // The 5px gap applies only when the nudge is smaller than the space. Example: parent 1080,
        // no insets, nudge 300 gives minX 5 and maxX 1080 - 300 - 5 = 775.
        val gapX = if (nudgeWidth >= parentWidth - insetLeft - insetRight) 0 else 5
        val gapY = if (nudgeHeight < availableHeight) 5 else 0
        val minX = (insetLeft + gapX).toFloat()
        val minY = (insetTop + gapY).toFloat()
        val maxX = parentWidth - nudgeWidth - insetRight - gapX
        val minXInt = minX.toInt()
        // When the nudge is larger than the space, max is raised to min so the range is never
        // inverted. Example: nudge 1100 in 1080 gives maxX -20, which becomes 0.
        val clampedMaxX = (if (maxX < minXInt) minXInt else maxX).toFloat()
        val maxY = parentHeight - nudgeHeight - insetBottom - gapY
        val minYInt = minY.toInt()
        val clampedMaxY = if (maxY < minYInt) minYInt else maxY
        return SafeAreaBounds(minX, minY, clampedMaxX, clampedMaxY.toFloat())
    }
}

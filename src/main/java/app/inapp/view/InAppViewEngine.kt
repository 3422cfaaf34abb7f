package app.inapp.view

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.inapp.widget.InAppWidget
import app.nudge.MovableNudgeLayout
import inapp.nudge.InAppViewHolder
import com.moengage.inapp.model.enums.InAppPosition
import app.inapp.widget.RatingWidget
import app.inapp.widget.WidgetHolder
import app.sdk.Dimensions
import app.sdk.SdkComponents
import app.style.ButtonStyle
import app.style.CloseStyle
import app.style.ContainerStyle
import app.style.ImageStyle
import app.style.InAppStyle
import app.style.TextStyle
import com.moengage.inapp.internal.engine.a_2
import com.moengage.inapp.internal.model.enums.ClosePosition
import com.moengage.inapp.internal.model.enums.Orientation
import com.moengage.inapp.internal.model.enums.ViewAlignment
import com.moengage.inapp.internal.model.enums.ViewType
import com.moengage.inapp.internal.model.enums.ViewVisibility
import inapp.model.Background
import inapp.model.Border
import inapp.model.CampaignPayload
import inapp.model.InAppContainer
import inapp.model.Margin
import inapp.model.NudgeSettings
import inapp.model.ViewConfig
import kotlinx.collections.immutable.implementations.immutableList.i_2
import logging.LogHelper
import viewutils.ViewUtils
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Builds a native in-app campaign's view against [settings]; its log lines are
 * PrimaryContainerLogMessage, AdjustedWidthLogMessage, NavigationMarginLogMessage and
 * TransformMarginLogMessage, and, under the engine's obfuscated name ([a_2]),
 * ViewCreationLogMessage.
 *
 * The campaign's primary container is centred in the in-app's view (a full-screen layout; a nudge's
 * is the movable card) and its parts are laid out one under another: nested containers, text,
 * images, buttons, rating bars and a nudge's video ([InAppViewHolder]); a close button sits on the
 * container's top corner. Sizes and margins are percentages of the
 * screen, font sizes sp, borders, button heights and the close button's width dp. A widget's actions run on a click through
 * [NudgeClickListener].
 */
class InAppViewEngine(
    @JvmField val context: Context,
    @JvmField val sdkInstance: SdkComponents,
    @JvmField val payload: CampaignPayload,
    @JvmField val settings: NudgeSettings,
) {
    @JvmField
    val logTag = "InApp_11.2.0_ViewEngine"

    private val engineLog = a_2(a_2.Campaign(payload.campaignId), settings.dimensions)
    private val density = context.resources.displayMetrics.density
    private val viewConfig = ViewConfig(context, payload, sdkInstance, settings, density)
    private val screen: Dimensions get() = settings.dimensions

    /** The in-app's view, made by [createInApp]; its widgets' actions act on it. */
    private lateinit var inAppView: RelativeLayout

    /** Makes the campaign's view, or null (logged) when a part of it can't be built with its style. */
    fun createInApp(): View? {
        log(8)
        log(9)
        return try {
            // A nudge (a non-intrusive campaign) is a movable card at its position on the screen; any
            // other campaign covers the screen with its container in the middle.
            val nudge = payload.templateType == "NON_INTRUSIVE"
            inAppView = if (!nudge) RelativeLayout(context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                isClickable = true
            } else MovableNudgeLayout(sdkInstance, context.javaClass.name, payload.campaignId, payload.supportedOrientations, context).apply {
                initialize(settings, context)
                // The card is the nudge's container (its width, which a resizeable nudge animates); the layout inside fills it.
                layoutParams = FrameLayout.LayoutParams(widthOf(payload.primaryContainer.style), ViewGroup.LayoutParams.WRAP_CONTENT, when (payload.position) {
                    InAppPosition.TOP -> Gravity.TOP or Gravity.CENTER_HORIZONTAL
                    InAppPosition.BOTTOM_LEFT -> Gravity.BOTTOM or Gravity.START
                    InAppPosition.BOTTOM_RIGHT -> Gravity.BOTTOM or Gravity.END
                    else -> Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                })
            }
            inAppView.id = 20001
            viewConfig.layout = inAppView
            log(12)
            val primary = createContainer(payload.primaryContainer)
            if (nudge) primary.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            primary.id = View.generateViewId()
            (primary.layoutParams as RelativeLayout.LayoutParams).addRule(if (nudge) RelativeLayout.CENTER_HORIZONTAL else RelativeLayout.CENTER_IN_PARENT)
            log(13)
            inAppView.addView(primary)
            closeButton?.let {
                inAppView.addView(it)
                alignCloseButton(it, primary)
            }
            (payload.primaryContainer.style as ContainerStyle).animation?.let {
                primary.startAnimation(AnimationUtils.loadAnimation(context, it.entry))
            }
            log(10)
            // On the screen the view takes the back press (BackDispatchAttachListener), which dismisses it.
            LogHelper.log(sdkInstance.logger, 0, null, app.inapp.log2.ViewLog(payload, 9), 7)
            inAppView.addOnAttachStateChangeListener(BackDispatchAttachListener(sdkInstance, inAppView, payload, context as android.app.Activity))
            inAppView
        } catch (t: Throwable) {
            LogHelper.log(sdkInstance.logger, 1, t, ViewCreationLogMessage(engineLog, 11), 4)
            null
        }
    }

    /** The close button made while the containers were built, and its style; it is placed on the primary container last. */
    private var closeButton: ImageView? = null
    private var closeStyle: CloseStyle? = null

    private fun createContainer(container: InAppContainer): LinearLayout {
        log(7)
        val style = container.style as ContainerStyle
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.gravity = gravityOf(style.contentAlignment)
        layout.layoutParams = RelativeLayout.LayoutParams(widthOf(style), heightOf(style)).also { margins(it, style.margin) }
        padding(layout, style)
        log(2)
        layout.background = backgroundOf(style.background, style.border)
        for (part in container.widgets) {
            val view = when (part) {
                is InAppContainer -> createContainer(part).also {
                    it.layoutParams = LinearLayout.LayoutParams(widthOf(part.style), heightOf(part.style)).also { p -> margins(p, part.style.margin) }
                }
                is inapp.model.InAppWidget -> createWidget(part)
                else -> throw IllegalArgumentException("not a container or widget: $part")
            } ?: continue
            layout.addView(view)
        }
        return layout
    }

    /** A widget's view; a close button is kept for [createInApp] and gives null here. */
    private fun createWidget(widget: inapp.model.InAppWidget): View? {
        val content = widget.component.first as String?
        val style = widget.component.second as InAppStyle
        val view: View = when (widget.viewType) {
            ViewType.TEXT, ViewType.FEEDBACK_TEXT -> TextView(context).also {
                logCreate(WidgetHolder(viewConfig, ClickCallback(this), 1).tag, widget)
                styleText(it, content, style as TextStyle)
                it.layoutParams = params(style)
                if (widget.actions.isNotEmpty()) it.setOnClickListener(clickListenerFor(widget.actions))
            }
            ViewType.BUTTON -> Button(context).also {
                val holder = WidgetHolder(viewConfig, ClickCallback(this), 0)
                logCreate(holder.tag, widget)
                val buttonStyle = style as ButtonStyle
                styleText(it, content, buttonStyle)
                it.minHeight = (buttonStyle.minHeight * density).toInt()
                it.minimumHeight = it.minHeight
                it.isAllCaps = false
                it.setOnClickListener((holder.callback as functions.Callback).invoke(widget.actions) as View.OnClickListener)
                it.layoutParams = params(style)
            }
            ViewType.IMAGE -> ImageView(context).also {
                logCreate(InAppWidget(viewConfig, inAppView, 1).tag, widget)
                val imageStyle = style as ImageStyle
                val bitmap = BitmapFactory.decodeFile(content) ?: throw IllegalStateException("no image at $content")
                it.setImageBitmap(bitmap)
                it.adjustViewBounds = true
                it.scaleType = ImageView.ScaleType.FIT_CENTER
                it.background = backgroundOf(null, imageStyle.border)
                it.layoutParams = params(style)
                if (widget.actions.isNotEmpty()) it.setOnClickListener(clickListenerFor(widget.actions))
            }
            ViewType.RATING, ViewType.CUSTOM_RATING ->
                RatingWidget(viewConfig, widget.viewType, inAppView).createView(widget, Orientation.VERTICAL, Dimensions(0, 0))
            ViewType.CLOSE_BUTTON -> {
                closeStyle = style as CloseStyle
                closeButton = createCloseButton(widget, style)
                return null
            }
            ViewType.VIDEO -> InAppViewHolder(viewConfig, widget).also {
                LogHelper.log(sdkInstance.logger, 0, null, DispatchingThunk(6, InAppWidget(viewConfig, inAppView, 2)), 7)
            }.createView(inAppView)
        }
        view.id = widget.id + 30000
        view.isFocusable = style.isFocusable
        if (!style.display) view.visibility = View.GONE
        return view
    }

    private fun createCloseButton(widget: inapp.model.InAppWidget, style: CloseStyle): ImageView {
        val tag = InAppWidget(viewConfig).tag
        // The close art is a placeholder: the platform's own close icon.
        val button = ImageView(context)
        button.setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
        button.contentDescription = "Close"
        val size = if (style.width > 0) (style.width * density).toInt() else (40 * density).toInt()
        button.layoutParams = RelativeLayout.LayoutParams(size, size)
        button.setOnClickListener(clickListenerFor(widget.actions))
        sdkInstance.logger.log { "$tag create(): close button at ${style.position}" }
        return button
    }

    /** Puts the close button on the primary container's top corner that its style names. */
    private fun alignCloseButton(button: ImageView, primary: View) {
        log(4)
        val params = button.layoutParams as RelativeLayout.LayoutParams
        params.addRule(RelativeLayout.ALIGN_TOP, primary.id)
        params.addRule(if (closeStyle?.position == ClosePosition.LEFT) RelativeLayout.ALIGN_LEFT else RelativeLayout.ALIGN_RIGHT, primary.id)
        button.layoutParams = params
        log(5)
    }

    private fun styleText(view: TextView, content: String?, style: TextStyle) {
        view.text = content
        style.font?.let {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, it.size.toFloat())
            view.setTextColor(ViewUtils.getColor(it.color))
        }
        if (style.maxLines > 0) view.maxLines = style.maxLines
        view.gravity = gravityOf(style.textAlignment)
        view.background = backgroundOf(style.background, style.border)
        if (style.visibility == ViewVisibility.HIDDEN) view.visibility = View.INVISIBLE
        padding(view, style)
    }

    private fun params(style: InAppStyle) =
        LinearLayout.LayoutParams(widthOf(style), heightOf(style)).also { margins(it, style.margin) }

    private fun widthOf(style: InAppStyle): Int =
        if (style.width > 0) i_2.V(screen, style).width else ViewGroup.LayoutParams.WRAP_CONTENT

    private fun heightOf(style: InAppStyle): Int =
        if (style.height > 0) i_2.V(screen, style).height else ViewGroup.LayoutParams.WRAP_CONTENT

    private fun margins(params: ViewGroup.MarginLayoutParams, margin: Margin) {
        val spacing = i_2.i0(screen, margin)
        params.setMargins(spacing.left, spacing.top, spacing.right, spacing.bottom)
    }

    private fun padding(view: View, style: InAppStyle) {
        val padding = style.padding
        val spacing = i_2.i0(screen, Margin(padding.left, padding.right, padding.top, padding.bottom))
        view.setPadding(spacing.left, spacing.top, spacing.right, spacing.bottom)
    }

    private fun backgroundOf(background: Background?, border: Border?): GradientDrawable {
        val drawable = GradientDrawable()
        background?.color?.let { drawable.setColor(ViewUtils.getColor(it)) }
        border?.let { ViewUtils.applyBorder(it, drawable, density) }
        return drawable
    }

    private fun gravityOf(alignment: ViewAlignment): Int = when (alignment) {
        ViewAlignment.START -> Gravity.START or Gravity.CENTER_VERTICAL
        ViewAlignment.END -> Gravity.END or Gravity.CENTER_VERTICAL
        ViewAlignment.TOP -> Gravity.TOP or Gravity.CENTER_HORIZONTAL
        ViewAlignment.BOTTOM -> Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        ViewAlignment.CENTER -> Gravity.CENTER
        ViewAlignment.NONE -> Gravity.NO_GRAVITY
    }

    /** What a click on a widget with [actions] does: they run on the in-app's view, in order. */
    fun clickListenerFor(actions: List<*>): View.OnClickListener =
        NudgeClickListener(sdkInstance, actions, inAppView, payload)

    private fun logCreate(tag: String, widget: inapp.model.InAppWidget) =
        sdkInstance.logger.log { "$tag createView() : widget ${widget.id}, ${widget.viewType}" }

    private fun log(type: Int) = LogHelper.log(sdkInstance.logger, 0, null, ViewCreationLogMessage(engineLog, type), 7)

    /** [clickListenerFor] as the callback that a text or button widget is built with. */
    private class ClickCallback(engine: InAppViewEngine) :
        FunctionReferenceImpl(1, engine, InAppViewEngine::class.java, "clickListenerFor", "clickListenerFor(Ljava/util/List;)Landroid/view/View\$OnClickListener;", 0),
        functions.Callback {
        override fun invoke(p1: Any?): Any = (boundReceiver as InAppViewEngine).clickListenerFor(p1 as List<*>)
    }
}

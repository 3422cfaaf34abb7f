package app.inapp.view

import android.app.Activity
import android.media.MediaPlayer
import android.view.View
import app.activitystate.ObserverRegistry
import app.conversation.model.FailedStatus
import app.condition.filter.AttributeFilter
import app.inapp.widget.InAppWidget as ImageWidget
import app.inapp.widget.RatingWidget
import app.inapp.widget.WidgetHolder
import app.message.model.FileMessageContainer
import app.nudge.MovableNudgeLayout
import app.nudge2.NudgePositionRatio
import app.sdk.Dimensions
import app.style.ButtonStyle
import app.style.ImageStyle
import com.moengage.core.internal.notifier.activitystate.ActivityState
import com.moengage.inapp.internal.model.enums.DisplaySize
import com.moengage.inapp.internal.model.enums.ViewAlignment
import com.moengage.inapp.model.enums.InAppPosition
import inapp.model.InAppWidget
import inapp.model.Spacing
import inapp.nudge.InAppViewHolder
import kotlin.jvm.internal.Ref
import nd.y_2
import observer.ObserverHolder
import od.l_2
import od.z_2
import storage.StoredCache

/**
 * One function object serves many call sites. caseId picks the branch and fixes the runtime types
 * expected in firstArg and secondArg. Most branches build a log message only when invoked.
 * Branches 6, 8 and the default do work instead.
 */
class LogMessageSupplier(
	private val caseId: Int,
	private val firstArg: Any?,
	private val secondArg: Any?,
) : () -> Any? {

	/**
	 * The casts are checked only here. An argument of the wrong type for its caseId throws
	 * ClassCastException at invocation, not at construction.
	 */
	override fun invoke(): Any? {
		when (caseId) {
			0 -> {
				val engine = firstArg as InAppViewEngine
				val containerDimension = secondArg as Dimensions
				return engine.logTag + " createPrimaryContainer(): Height: " + containerDimension.height + " - Width: " + containerDimension.width
			}
			1 -> {
				val engine = firstArg as InAppViewEngine
				val margin = secondArg as Spacing
				return engine.logTag + " setContainerMargin(): Transformed Margin Spacing : " + margin
			}
			2 -> {
				val engine = firstArg as com.moengage.inapp.internal.engine.a_2
				val widget = secondArg as InAppWidget
				return engine.f + " createContainer() : Display type of widget is false. Will not create widget. " + widget
			}
			3 -> {
				val inAppView = firstArg as View
				val focusView = secondArg as View
				return "InApp_11.2.0_ViewEngineUtils handleBackPress() : will set back press handling, inAppView.id: " + inAppView.id + " focusView.id: " + focusView.id
			}
			4 -> {
				val viewAlignment = firstArg as ViewAlignment
				val gravity = secondArg as Int?
				return "InApp_11.2.0_ViewEngineUtils setContainerGravity(): viewAlignment: " + viewAlignment + ", gravity: " + gravity
			}
			// Only secondArg is read; firstArg is ignored.
			5 -> {
				val toExclude = secondArg as Dimensions
				return "InApp_11.2.0_WidgetBuilder createWidget() : toExclude: " + toExclude
			}
			6 -> {
				val serializer = firstArg as jd.a_2<*>
				val serialName = secondArg as String
				// An already set descriptor is returned as is; one is built only when none is
				// present.
				val overridden = serializer.c as y_2?
				if (overridden != null) {
					return overridden
				}
				// Builds a descriptor holding one element per enum constant
				val values = serializer.b as Array<Enum<*>>
				// One element per enum constant in declaration order, e.g. an enum with three
				// constants yields three elements.
				val descriptor = y_2(serialName, values.size)
				for (value in values) {
					descriptor.k(value.name, false)
				}
				return descriptor
			}
			7 -> {
				val observerHolder = firstArg as StoredCache
				val observer = secondArg as ObserverHolder
				return (observerHolder.tag as String) + " notifyObservers() : Notifying observers - " + observer
			}
			8 -> {
				val registry = firstArg as ObserverRegistry
				@Suppress("UNCHECKED_CAST")
				val predicate = secondArg as (Any?) -> Boolean
				// Removes in place every observer the predicate accepts, then returns Unit rather
				// than a message.
				registry.observers.removeAll { predicate(it) }
				return Unit
			}
			9 -> {
				val position = secondArg as Dimensions
				return "InApp_11.2.0_NudgeBuilder setPrimaryContainerDimensions() : fullScreen dimension: " + position
			}
			10 -> {
				val position = secondArg as InAppPosition
				return "InApp_11.2.0_NudgeBuilder transformMarginForInAppPosition() : Position: " + position
			}
			11 -> {
				val inAppViewHolder = firstArg as InAppViewHolder
				val mp = secondArg as MediaPlayer
				// The aspect ratio uses float division, e.g. 1920 / 1080 gives about 1.78. A zero
				// height gives Infinity or NaN rather than throwing.
				return inAppViewHolder.logTag + " createView(): onPrepareListener(): currentPosition= " + mp.currentPosition + " videoHeight= " + mp.videoHeight + " videoWidth= " + mp.videoWidth + " aspectRatio= " + mp.videoWidth.toFloat() / mp.videoHeight
			}
			12 -> {
				val propertiesObject = secondArg as z_2
				return "ConditionEvaluator_FilterConditionEvaluator evaluate(): " + propertiesObject
			}
			13 -> {
				val evaluator = firstArg as com.segment.analytics.e_2
				val isFilterSatisfied = secondArg as Ref.BooleanRef
				// element is read when the message is built, so the log shows the value held at
				// that moment.
				return "ConditionEvaluator_FilterConditionEvaluator evaluate(): isFilterSatisfied = " + isFilterSatisfied.element + ", negate = " + (evaluator.target as AttributeFilter).negate
			}
			14 -> {
				val holder = firstArg as WidgetHolder
				val widget = secondArg as InAppWidget
				return " " + holder.tag + " create() : Will create button widget: " + widget
			}
			15 -> {
				val holder = firstArg as WidgetHolder
				val style = secondArg as ButtonStyle
				return " " + holder.tag + " create() : Style: " + style
			}
			16 -> {
				val holder = firstArg as WidgetHolder
				val padding = secondArg as Spacing
				return " " + holder.tag + " create() : Padding: " + padding
			}
			17 -> {
				val widget = firstArg as ImageWidget
				val style = secondArg as ImageStyle
				// toInt() truncates toward zero, e.g. 120.9 is logged as 120.
				return widget.tag + " loadGif() : Real dimensions: ViewDimension(width:" + style.realWidth.toInt() + ", height: " + style.realHeight.toInt()
			}
			18 -> {
				val ratingWidget = firstArg as RatingWidget
				val dimension = secondArg as Dimensions
				return ratingWidget.tag + " create() : Campaign dimensions: " + dimension
			}
			19 -> {
				val holder = firstArg as WidgetHolder
				// The as cast binds to secondArg alone because it outranks +.
				return holder.tag + " createTextView() : Padding: " + secondArg as Spacing
			}
			20 -> {
				val condition = secondArg as l_2
				return "ConditionEvaluator_BoolEvaluator evaluate(): " + condition
			}
			21 -> {
				val condition = secondArg as l_2
				return "ConditionEvaluator_DateEvaluator evaluate(): " + condition
			}
			22 -> {
				val condition = secondArg as l_2
				return "ConditionEvaluator_DoubleArrayEvaluator evaluate(): " + condition
			}
			23 -> {
				val condition = secondArg as l_2
				return "ConditionEvaluator_DoubleEvaluator evaluate(): " + condition
			}
			24 -> {
				val condition = secondArg as l_2
				return "ConditionEvaluator_StringArrayEvaluator evaluate(): " + condition
			}
			25 -> {
				val condition = secondArg as l_2
				return "ConditionEvaluator_StringEvaluator evaluate(): " + condition
			}
			26 -> {
				val state = firstArg as ActivityState
				val activity = secondArg as Activity
				return "Core_GlobalActivityStateNotifier onActivityStateChange() : $state and $activity"
			}
			27 -> {
				val engine = firstArg as MovableNudgeLayout
				val displaySize = secondArg as DisplaySize
				return engine.logTag + " syncDisplaySize(): campaignId=" + engine.campaignId + ", displaySize=" + displaySize + ", dragEnabled=" + engine.canBeDragged()
			}
			28 -> {
				val engine = firstArg as MovableNudgeLayout
				val ratio = secondArg as NudgePositionRatio
				// x and y are read at invocation, showing the position applied by then.
				return engine.logTag + " tryRestoreCachedPositionOnce(): restored cached position for campaignId=" + engine.campaignId + ", fractions=(" + ratio.fractionX + "," + ratio.fractionY + "), applied=(" + engine.x + "," + engine.y + ")"
			}
			else -> {
				val messageContainerMessages = firstArg as FileMessageContainer
				@Suppress("UNCHECKED_CAST")
				val callback = secondArg as (Any?) -> Unit
				// The callback runs only for a FailedStatus container and receives its message;
				// otherwise it is never called.
				if (messageContainerMessages.status is FailedStatus) {
					callback.invoke(messageContainerMessages.message)
				}
				return Unit
			}
		}
	}
}

/*
 * Builds a log message lazily: the fields set by a constructor are read only when invoke() runs,
 * so the text reflects the referenced objects at that moment. Each kind casts first and second to
 * the types its message needs and formats them together with code, while kind 7 instead returns an
 * array of descriptors. Two constructors fix kind at 7 or 1, and two let the caller pass kind,
 * differing only in where code sits among the arguments.
 */
package app.tasks2

import android.view.KeyEvent
import androidx.compose.ui.node.e0_2
import app.campaigns.BrileBexClickTracker
import app.descriptors.EnumTypeDescriptor
import functions.LogMessageSupplier
import app.inapp.view.HtmlInAppViewEngine
import app.keys.KeyEventHandler
import app.reports.ReportsHandler
import app.sdk.Dimensions
import app.sdk.Event
import app.sdk.UserAttribute
import app.types.JsonUtils
import app.types.MarkerKind
import app.types.TypeDescriptor
import app.user.AttributeController
import com.moengage.analytics.internal.events.a_2
import inapp.campaign.CampaignMeta
import inapp.nudge.ResizeableNudgeBuilder
import kotlin.jvm.internal.Ref
import brilebex.BrileBexClickMeta

class MessageSupplier : LogMessageSupplier {
    // Selects which message this instance builds in invoke().
    val kind: Int
    /**
     * code holds a different number for each kind, such as a response code, a size, an
     * orientation, an error code, a key code, a height or the descriptor count.
     */
    val code: Int
    val first: Any?
    val second: Any?

    override fun invoke(): Any =
        when (kind) {
            // The map in second is appended after the text built from code, first and the four
            // literal fragments.
            0 -> {
                first as String?
                second as Map<*, *>?
                e0_2.u(
                    code,
                    "PushBase_10.1.0_Utils isOEMBlackListedForGif() : deviceManufacturer=",
                    first,
                    ", deviceVersion=",
                    ", blackListedOEMS: ",
                ).append(second).toString()
            }
            1 -> {
                // Casts whose value the message never uses, like this one, still throw
                // ClassCastException if the slot holds another type.
                second as ReportsHandler
                first as String?
                "Core_ReportsHandler addRetryReason() : existing retryReasons: $first, responseCode: $code"
            }
            2 -> {
                first as AttributeController
                // The ref's element is read at invoke time and must be a UserAttribute, so
                // reassigning the ref before invoke changes which name is logged.
                second as Ref.ObjectRef<*>
                "Core_UserAttributeHandler trackUserAttributeIfRequired() : Can't track attribute ${(second.element as UserAttribute).name} size of $code"
            }
            3 -> {
                first as a_2
                second as Event
                "Core_EventHandler trackEvent() : Can't track ${second.name} size of $code"
            }
            4 -> {
                first as ClickHandler
                second as CampaignMeta
                "InApp_11.2.0_Evaluator isCampaignEligibleForDisplay() : Cannot show campaign: ${second.campaignId} current screen orientation: $code supported orientations : ${second.supportedOrientations} reason: in-app is not supported on current orientation."
            }
            5 -> {
                first as BrileBexClickTracker
                second as BrileBexClickMeta?
                "CAMPAIGNS_CORE_2.2.0_BrileBexClickHandler onSyncFailure(): $second failed with error code $code"
            }
            6 -> {
                first as HtmlInAppViewEngine
                second as KeyEvent
                "${first.logTag} handleBackPress() : onKey() : $code ${second.action}"
            }
            7 -> {
                first as String?
                second as EnumTypeDescriptor
                // Builds one descriptor per index from 0 up to code, named from first, a dot and
                // the element name; for first "Color" with element names RED and GREEN and code 2,
                // this gives Color.RED and Color.GREEN. code must not be negative or exceed the
                // number of element names.
                Array(code) { i ->
                    JsonUtils.buildDescriptor(
                        "$first.${second.elementNames[i]}",
                        MarkerKind.ENTRY,
                        emptyArray<TypeDescriptor>(),
                    )
                }
            }
            8 -> {
                first as ResizeableNudgeBuilder
                second as Dimensions
                "${first.tag} buildPayloadMinimizedRectInput(): cardW=${second.width}, landingChildH=$code"
            }
            else -> {
                // Every kind outside 0 to 8 falls through to this key handler message.
                first as KeyEventHandler
                second as KeyEvent?
                "${first.tag} onKeyDown() : Keycode: $code, event: $second"
            }
        }

    constructor(
        code: Int,
        first: String?,
        second: EnumTypeDescriptor,
    ) {
        kind = 7
        this.code = code
        this.first = first
        this.second = second
    }

    /**
     * Parameters come in the order second, first, code, unlike the general constructors.
     */
    constructor(
        second: ReportsHandler,
        first: String?,
        code: Int,
    ) {
        kind = 1
        this.second = second
        this.first = first
        this.code = code
    }

    /**
     * General constructor with code in second position; the caller chooses kind, and a value
     * outside 0 to 8 selects the key handler message.
     */
    constructor(
        first: Any?,
        code: Int,
        second: Any?,
        kind: Int,
    ) {
        this.kind = kind
        this.first = first
        this.code = code
        this.second = second
    }

    /**
     * Sets the same fields as the constructor above but takes code third, so the position of the
     * Int argument picks the overload.
     */
    constructor(
        first: Any?,
        second: Any?,
        code: Int,
        kind: Int,
    ) {
        this.kind = kind
        this.first = first
        this.second = second
        this.code = code
    }
}

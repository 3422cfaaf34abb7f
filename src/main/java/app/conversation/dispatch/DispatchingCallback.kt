/*
 * Implements one callback interface for many unrelated callers by switching on a fixed number, so
 * a single class can stand in for many small lambdas. Each instance pairs a captured receiver,
 * target, with a case number, arity, chosen at construction. On invoke, the argument is cast to
 * the type that case expects and combined with the target. The result is either a computed value
 * or Unit for side-effect-only cases. Nothing is shared between cases; thread safety comes only
 * from the locks taken inside individual cases.
 */
package app.conversation.dispatch

import app.activitystate.ActivityEvent
import android.app.Activity
import android.text.Editable
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.V_2
import androidx.compose.runtime.j0_2
import androidx.compose.runtime.snapshots.s_2
import androidx.compose.runtime.u_2
import article.attachment.ArticleAttachmentAdapter
import article.attachment.ArticleAttachmentItem
import app.events3.EventUtils
import avatar.AvatarImageRendering as AvatarRendering
import connectionbanner.ConnectionBannerRendering
import connectionbanner.ConnectionBannerState
import app.compat.AvatarBuilder
import builtins.EmptyListHolder
import builtins.StringSerializer
import builtins.TripleSerializer
import observer.ObserverHolder
import app.callback.Callback
import campaign.CampaignRequest
import app.carousel.AvatarCarouselItem
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.UserProfileChangeRequest
import com.google.firebase.firestore.model.MutableDocument
import com.google.firebase.firestore.pipeline.Expression
import config.ConfigMap
import descriptors.ContextualKind
import descriptors.SerialDescriptor
import app.types.SerialDescriptorBuilder
import descriptors.SerialDescriptors
import app.textfield.DocumentHolder
import app.sdk.Event
import filters.CampaignFilter
import handlers.ListCallback
import banner.BannerBuilder as ResourceHolder
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.firebase.auth.FlutterFirebaseAuthUser
import platform.executor.Job
import platform.executor.JobMessage
import json.Json
import json.JsonElement
import json.JsonObject
import coreutils.JsonConfig
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.A_2
import kotlinx.datetime.internal.format.p_2
import kotlinx.serialization.json.internal.n_2
import locking.LockWaiter
import logging.Logger
import mapping.IndexMapper
import app.providers.ValueProvider
import jd.PolymorphicSerializerHolder
import strings.StringUtils
import zendesk.ui.android.common.connectionbanner.ConnectionBannerView
import zendesk.ui.android.conversation.composer.MessageComposerView

/**
 * Single-argument callback that runs one of several captured actions on [target],
 * chosen by [arity].
 */
class DispatchingCallback(
    val target: Any,
    val arity: Int
) : Callback {

    /**
     * This constructor always selects case 9 and keeps the mutex as the target.
     */
    constructor(mutex: kotlinx.coroutines.sync.a_2, waiter: LockWaiter) : this(mutex, 9)

    /**
     * Both target and argument are cast without checks, so pairing an arity with the wrong types
     * throws ClassCastException. Cases that only cause side effects return Unit, and the rest
     * return the value they compute.
     */
    override fun invoke(argument: Any?): Any? = when (arity) {
        0 -> {
            (target as MethodChannel.Result).success(argument as String?)
            Unit
        }
        1 -> {
            val savedState = target as ConnectionBannerView.SavedState
            val connectionBannerRendering = argument as ConnectionBannerRendering
            // The builder starts from a copy of the incoming rendering's action and state, so
            // nothing outside the banner state is lost.
            val builder = ResourceHolder(3)
            builder.action = connectionBannerRendering.action
            val state = connectionBannerRendering.state
            builder.state = state
            builder.extra = savedState.c
            // This replaces the state set above. It keeps the incoming text, background and success
            // colours but takes its status from the saved state.
            builder.state = ConnectionBannerState(savedState.d, state.textColor, state.backgroundColor, state.successBackgroundColor)
            ConnectionBannerRendering(builder)
        }
        2 -> (target as IndexMapper).map(argument as Int?)
        3 -> {
            val adapter = target as ArticleAttachmentAdapter
            val item = argument as ArticleAttachmentItem
            adapter.clickHandler.invoke(item)
            Unit
        }
        4 -> {
            val carouselItem = target as AvatarCarouselItem
            val rendering = argument as AvatarRendering
            // The state copied from the rendering is overwritten right away, so the carousel
            // item's avatarState always wins.
            val builder = AvatarBuilder(12)
            builder.state = rendering.state
            builder.state = carouselItem.avatarState
            AvatarRendering(builder)
        }
        5 -> {
            val composerView = target as MessageComposerView
            val editable = argument as Editable?
            if (editable != null) {
                if (!StringUtils.isBlank(editable)) {
                    composerView.b(true)
                }
            }
            composerView.e.d.invoke(StringUtils.trim(editable.toString()).toString())
            Unit
        }
        6 -> {
            (target as u_2).u(argument)
            Unit
        }
        7 -> {
            val recomposer = target as j0_2
            val cause = argument as Throwable?
            val cancellation = A_2.a("Recomposer effect job completed", cause)
            // Taking the target's b lock first keeps the reads and writes of c, q, d and the state
            // in t from interleaving with other holders of that lock.
            synchronized(recomposer.b) {
                val runnerJob = recomposer.c
                // When c is set, the state moves to ShuttingDown and the job is cancelled. Its
                // completion callback receives the original cause. When c is absent, the state
                // goes straight to ShutDown.
                if (runnerJob != null) {
                    recomposer.t.j(null, Recomposer.State.ShuttingDown)
                    runnerJob.cancel(cancellation)
                    recomposer.q = null
                    runnerJob.invokeOnCompletion(ListCallback(15, recomposer, cause))
                } else {
                    recomposer.d = cancellation
                    recomposer.t.j(null, Recomposer.State.ShutDown)
                }
            }
            Unit
        }
        8 -> {
            val observer = target as s_2
            // Both i and its b are force-unwrapped, so calling this case before they are set
            // throws NullPointerException.
            synchronized(observer.g) {
                val record = observer.i!!
                val scope = record.b!!
                val token = record.d
                var values = record.c
                // The value collection is created on the first call only and passed to record.f.i
                // once. Later calls reuse the same instance.
                if (values == null) {
                    values = androidx.collection.z_2()
                    record.c = values
                    record.f.i(scope, values)
                }
                record.c(argument, token, scope, values)
            }
            Unit
        }
        9 -> {
            (target as kotlinx.coroutines.sync.a_2).c(null)
            Unit
        }
        10 -> Expression.Constant.a(target as Expression.Constant, argument as MutableDocument?)
        11 -> (target as ValueProvider).invoke()
        12 -> (target as DocumentHolder).document
        13 -> FlutterFirebaseAuthUser.a(target as UserProfileChangeRequest.Builder, argument as FirebaseUser?)
        14 -> FlutterFirebaseAuthUser.b(target as PhoneAuthCredential, argument as FirebaseUser?)
        15 -> {
            // This builds a two-element descriptor: "type" as a string, then "value" as a
            // contextual descriptor. For a base class named Shape, the inner serial name is
            // "kotlinx.serialization.Polymorphic<Shape>".
            val serializer = target as PolymorphicSerializerHolder
            val builder = argument as SerialDescriptorBuilder
            builder.element("type", StringSerializer.descriptor)
            builder.element(
                "value",
                SerialDescriptors.buildSerialDescriptor(
                    "kotlinx.serialization.Polymorphic<" + serializer.baseClass.simpleName + ">",
                    ContextualKind.INSTANCE, arrayOf<SerialDescriptor>()
                )
            )
            builder.annotations = serializer.annotations
            Unit
        }
        16 -> {
            val request = target as CampaignRequest
            val filter = argument as CampaignFilter
            val meta = request.meta
            val campaignId = meta.campaignId
            // The filter's verdict on the campaign's payload and id is returned as this callback's
            // result.
            filter.accepts(meta.payload, campaignId)
        }
        // A collection that contains itself is printed by a placeholder instead of recursing
        17 -> if (argument === target) "(this Collection)" else argument.toString()
        // Each map entry is rendered as key=value, with either side replaced by "(this Map)" when
        // it is the map itself. For example, ("a", 1) gives "a=1", and an entry whose value is the
        // map gives "a=(this Map)".
        18 -> {
            val entry = argument as Map.Entry<*, *>
            val key = entry.key
            val builder = StringBuilder().append(if (key === target) "(this Map)" else key.toString()).append('=')
            val value = entry.value
            builder.append(if (value !== target) value.toString() else "(this Map)").toString()
        }
        19 -> {
            for (field in (target as p_2).c) {
                field.a.b(argument, field.b)
            }
            Unit
        }
        20 -> {
            val writer = target as n_2
            val node = argument as JsonElement
            writer.N(kotlin.collections.o_2.P0(writer.a_3) as String, node)
            Unit
        }
        21 -> {
            // The JsonElement is written into the shared reference, so the code that created the
            // Ref can read it after the lambda has run.
            @Suppress("UNCHECKED_CAST")
            val holder = target as Ref.ObjectRef<JsonElement>
            holder.element = argument as JsonElement
            Unit
        }
        22 -> {
            val holder = target as EmptyListHolder
            val builder = argument as SerialDescriptorBuilder
            // Only annotations are copied; no elements are added to the descriptor.
            builder.annotations = holder.annotations
            Unit
        }
        23 -> {
            val descriptor = target as SerialDescriptor
            val index = argument as Int
            // This returns a readable element label. For example, element 0 named "id" with a
            // descriptor whose serial name is "kotlin.Int" gives "id: kotlin.Int".
            descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).serialName
        }
        24 -> {
            val serializer = target as TripleSerializer
            val builder = argument as SerialDescriptorBuilder
            // The elements are added in order, so "first", "second" and "third" get element
            // indices 0, 1 and 2.
            builder.element("first", serializer.firstSerializer.descriptor)
            builder.element("second", serializer.secondSerializer.descriptor)
            builder.element("third", serializer.thirdSerializer.descriptor)
            Unit
        }
        25 -> {
            (target as V_2).value = argument as Boolean
            Unit
        }
        26 -> {
            val event = target as Event
            val builder = argument as ConfigMap
            // The event's fields are copied into the map under fixed keys. The attributes are
            // added three ways: raw, transformed and formatted.
            builder.put("eventName", event.name)
            val attributes = event.attributes
            builder.put("eventAttributes", attributes)
            builder.put("eventAttributeTransformed", EventUtils.transform(attributes))
            builder.put("eventFormattedAttribute", EventUtils.format(attributes))
            builder.put("isInteractive", event.isInteractive)
            val datapoint = event.datapoint
            val json: Json = JsonConfig.json
            // The datapoint string is parsed into a JsonObject with the shared Json instance. If
            // the text is not a valid JSON object, the exception propagates out of invoke and the
            // remaining "time" key is not written.
            builder.put("datapoint", json.decodeFromString(JsonObject.serializer(), datapoint))
            builder.put("time", event.time)
            Unit
        }
        27 -> {
            val activity = target as Activity
            val cached: ObserverHolder = argument as ActivityEvent
            // The result is true only when the event's stored "activityInstance" equals the given
            // activity. A missing key yields null, which compares unequal, so the result is false.
            cached.config.values["activityInstance"] == activity
        }
        28 -> {
            val handler = target as com.moengage.platform.internal.thread.executor.a_2
            val job = argument as Job
            // The job is logged first, and then its tag is removed from handler.b. The removal
            // holds the lock on that same collection.
            Logger.log(handler.a, 0, null, null, JobMessage(handler, job, 3), 7)
            synchronized(handler.b) { handler.b.remove(job.tag) }
            Unit
        }
        else -> {
            (target as androidx.compose.runtime.snapshots.m).invoke(argument as String)
            Unit
        }
    }
}

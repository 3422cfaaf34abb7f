/*
 * Routes one callback interface to many behaviours chosen by the integer action fixed at
 * construction: each value from 0 to 28 has its own branch, and every other value falls to the
 * retry-error rendering branch. Each branch casts receiver and input to the types it expects, so a
 * receiver that does not match its action fails with ClassCastException at the first cast. Most
 * branches take a T0_2 and append newly built values to its list a, often choosing what to append
 * by whether the receiver's status is a D_2 or a C_2. Other branches rebuild renderings from theme
 * colours, copy session fields into a ConfigMap, compare values, read action text or drive a
 * player.
 */
package app.events4

import app.conversation.model.BuyMessageAction
import app.conversation.model.Carousel
import app.conversation.model.CarouselItem
import app.conversation.model.Conversation
import app.conversation.model.DefaultableAction
import app.conversation.model.ImageContent
import app.conversation.model.LinkAction
import app.conversation.model.LocationRequestAction
import app.conversation.model.MessageAction
import app.conversation.model.Postback
import app.conversation.model.Reply
import app.conversation.model.TextContent
import app.conversation.model.User
import config.ConfigMap
import app.diagnostics.LogMessageSupplier
import app.dispatch3.DispatchingLambda
import app.functions.Callback
import app.inapp.view.DispatchingThunk
import app.logging.Logging
import app.message.model.MessagingTheme
import app.retry.RetryErrorRendering
import app.retry.RetryErrorState
import app.serialization.DispatchingFunction
import app.session.CampaignAttributes
import app.session.UserSessionData
import app.typingindicator.TypingIndicatorCellRendering
import app.typingindicator.TypingIndicatorState
import zendesk.android.messaging.UrlSource
import zendesk.conversationkit.android.A_2
import zendesk.conversationkit.android.C_2
import zendesk.conversationkit.android.D_2
import zendesk.conversationkit.android.f_2
import zendesk.conversationkit.android.i_2
import zendesk.conversationkit.android.internal.A0_2
import zendesk.conversationkit.android.internal.B0_2
import zendesk.conversationkit.android.internal.C0_2
import zendesk.conversationkit.android.internal.F0_2
import zendesk.conversationkit.android.internal.G0_2
import zendesk.conversationkit.android.internal.I0_2
import zendesk.conversationkit.android.internal.J0
import zendesk.conversationkit.android.internal.L0_2
import zendesk.conversationkit.android.internal.N0_2
import zendesk.conversationkit.android.internal.O0_2
import zendesk.conversationkit.android.internal.T0_2
import zendesk.conversationkit.android.internal.b0_2
import zendesk.conversationkit.android.internal.d0
import zendesk.conversationkit.android.internal.f0_2
import zendesk.conversationkit.android.internal.g0_2
import zendesk.conversationkit.android.internal.h0_2
import zendesk.conversationkit.android.internal.i0_2
import zendesk.conversationkit.android.internal.j0_2
import zendesk.conversationkit.android.internal.k0_2
import zendesk.conversationkit.android.internal.m0_2
import zendesk.conversationkit.android.internal.s0
import zendesk.conversationkit.android.internal.u0_2
import zendesk.conversationkit.android.internal.v0
import zendesk.conversationkit.android.internal.w0_2
import zendesk.conversationkit.android.internal.y0_2
import zendesk.conversationkit.android.internal.z0_2
import zendesk.messaging.android.internal.messagingscreen.MessagingActivity
import kotlin.NoWhenBranchMatchedException
import org.json.JSONObject

/**
 * Single callback shared by several call sites; [action] selects which behaviour
 * is applied to [receiver] and the invocation input.
 */
class ActionDispatcher(
    @JvmField val receiver: Any?,
    @JvmField val action: Int
) : Callback {
    /**
     * The result type depends on the branch: Unit for branches that only have effects, a Boolean
     * for 4, text for 27, a new rendering for 1 and the fallback branch, and whatever the
     * delegated callback returns for 28.
     */
    override fun invoke(input: Any?): Any? {
        // This one Unit is returned by every effect-only branch, and branch 21 also uses it as the
        // payload of the D_2 it builds.
        val unit = Unit
        when (action) {
            0 -> {
                val controller = receiver as zendesk.messaging.android.internal.m
                // Hands the input string to the receiver's a, tagged as UrlSource.TEXT, with false
                // as the third argument.
                controller.a(input as String, UrlSource.TEXT, false)
                return unit
            }

            26 -> {
                val b0 = receiver as i0_2
                val events = input as T0_2
                val events2 = events.a
                val status = b0.a
                // For a D_2 status, its a must be a Conversation or the cast throws; it is wrapped
                // in i_2 before being appended.
                if (status is D_2) {
                    events2.add(i_2(status.a as Conversation))
                } else {
                    // The status must be a D_2 or a C_2; any other value throws
                    // NoWhenBranchMatchedException instead of silently appending nothing.
                    if (status !is C_2) {
                        throw NoWhenBranchMatchedException()
                    }
                    // The C_2 status itself goes into O0_2 with 3, and the invoke result is
                    // appended.
                    events2.add(O0_2(status, 3).invoke())
                }
                return unit
            }

            22 -> {
                val b0 = receiver as h0_2
                val events = input as T0_2
                val events2 = events.a
                val status = b0.a
                if (status is D_2) {
                    // Unlike branches 18 and 26, this passes the receiver b0 itself to L0_2 rather
                    // than its status, with 0 for D_2 and 1 for C_2 below.
                    events2.add(L0_2(b0, 0).invoke())
                } else {
                    if (status !is C_2) {
                        throw NoWhenBranchMatchedException()
                    }
                    events2.add(L0_2(b0, 1).invoke())
                }
                return unit
            }

            18 -> {
                val b0 = receiver as I0_2
                val events = input as T0_2
                val events2 = events.a
                val status = b0.a
                if (status is D_2) {
                    // Both outcomes use O0_2 with the status: 0 for D_2 here and 1 for C_2 below,
                    // so the appended value differs only by that number.
                    events2.add(O0_2(status, 0).invoke())
                } else {
                    if (status !is C_2) {
                        throw NoWhenBranchMatchedException()
                    }
                    events2.add(O0_2(status, 1).invoke())
                }
                return unit
            }

            21 -> {
                val b0 = receiver as u0_2
                val events = input as T0_2
                val events2 = events.a
                val status = b0.a
                // Normalises the status before use: a C_2 is kept as is, while a D_2 is replaced
                // by a new D_2 holding Unit, dropping its payload. For example, a D_2 carrying a
                // list becomes D_2(Unit), and that is what O0_2 receives with 2.
                val status2 = if (status !is C_2) {
                    if (status !is D_2) {
                        throw NoWhenBranchMatchedException()
                    }
                    D_2(unit)
                } else {
                    status
                }
                events2.add(O0_2(status2, 2).invoke())
                return unit
            }

            1 -> {
                val b0 = receiver as MessagingTheme
                val b = input as TypingIndicatorCellRendering
                // A new spec is filled in and turned into a new rendering, so the input rendering
                // is only read and never changed here.
                val spec = com.android.billingclient.api.s_2(15)
                spec.b = b.state
                val backgroundColor = b0.backgroundColor
                val foregroundColor = b0.foregroundColor
                // The indicator state takes the theme's background and foreground colours in that
                // order.
                spec.b = TypingIndicatorState(backgroundColor, foregroundColor)
                return TypingIndicatorCellRendering(spec)
            }

            2 -> {
                val b0 = receiver as UserSessionData
                val b = input as ConfigMap
                // sessionId and startTime are written unconditionally; only the source entry
                // depends on campaign attributes.
                b.put("sessionId", b0.sessionId)
                b.put("startTime", b0.startTime)
                val campaignAttributes = b0.campaignAttributes
                // Campaign attributes are encoded to a JSON string and then parsed into a
                // JSONObject; null attributes or any throwable during encoding or parsing give
                // null.
                val value = if (campaignAttributes != null) try {
                    JSONObject(
                        kotlinx.collections.immutable.implementations.immutableList.i_2.G(DispatchingFunction(16))
                            .encodeToString(CampaignAttributes.serializer(), campaignAttributes)
                    )
                } catch (error: Throwable) {
                    // A failure is logged and swallowed, so one bad attribute set only drops the
                    // source entry and does not stop the map from being filled.
                    Logging.log(1, error, null, LogMessageSupplier(4), 4)
                    null
                } else null
                // The source key is written only when the JSON object was built; otherwise the map
                // has no source entry at all.
                if (value != null) b.put("source", value)
                return unit
            }

            4 -> {
                // Both sides are nullable and compared with ==, so two nulls give true and a
                // single null gives false.
                val b0 = receiver as A_2?
                val b = input as A_2?
                return b == b0
            }

            11 -> {
                val b0 = receiver as F0_2
                val events = input as T0_2
                val events2 = events.a
                val status = b0.a
                if (status is D_2) {
                    // Only a D_2 status adds anything; a C_2 or any other status leaves the list
                    // unchanged without throwing, unlike branch 26.
                    events2.add(i_2(status.a as Conversation))
                }
                return unit
            }

            27 -> {
                val content = input as MessageAction
                // Returns the text of each known action subtype, checked in the order listed; any
                // other MessageAction yields an empty string.
                return when (content) {
                    is Reply -> content.text
                    is BuyMessageAction -> content.text
                    is LinkAction -> content.text
                    is Postback -> content.text
                    is LocationRequestAction -> content.text
                    is DefaultableAction -> content.text
                    else -> ""
                }
            }

            3 -> {
                val b0 = receiver as xyz.luan.audioplayers.player.h_2
                // True pauses the receiver's e through a safe call, so a null e does nothing;
                // false calls d on the receiver.
                if (input as Boolean) b0.e?.pause() else b0.d()
                return unit
            }

            12 -> {
                val b0 = receiver as m0_2
                val events = input as T0_2
                val events2 = events.a
                val status = b0.a
                // Same rule as branch 11: the conversation is appended only for a D_2, and
                // anything else is ignored.
                if (status is D_2) {
                    events2.add(i_2(status.a as Conversation))
                }
                return unit
            }

            19 -> {
                val b0 = receiver as C0_2
                val events = input as T0_2
                val events2 = events.a
                // Appends unconditionally, whatever state the receiver holds.
                events2.add(DispatchingThunk(b0, 27).invoke())
                return unit
            }

            15 -> {
                val b0 = receiver as b0_2
                val events = input as T0_2
                val dispatchingThunk = DispatchingThunk(b0, 23)
                val events2 = events.a
                // The thunk result is appended before the conversation, so consumers see them in
                // that order; a null b leaves only the thunk result.
                events2.add(dispatchingThunk.invoke())
                val conversation = b0.b
                if (conversation != null) {
                    events2.add(i_2(conversation))
                }
                return unit
            }

            20 -> {
                val b0 = receiver as d0
                val events = input as T0_2
                val conversation = b0.a
                // Instead of appending to the list, this calls T0_2's two-argument a with
                // DispatchingFunction(20) and the receiver's a.
                events.a(DispatchingFunction(20), conversation)
                return unit
            }

            24 -> {
                val b0 = receiver as G0_2
                val events = input as T0_2
                val status = b0.a
                // Only a D_2 status appends the thunk result; any other status adds nothing.
                if (status is D_2) {
                    val dispatchingThunk = DispatchingThunk(b0, 29)
                    val events2 = events.a
                    events2.add(dispatchingThunk.invoke())
                }
                return unit
            }

            6 -> {
                val b0 = receiver as A0_2
                val events = input as T0_2
                val status = b0.a
                if (status is D_2) {
                    val events2 = events.a
                    events2.add(i_2(status.a as Conversation))
                }
                return unit
            }

            8 -> {
                val b0 = receiver as B0_2
                val events = input as T0_2
                val dispatchingLambda = N0_2(b0, 2)
                val events2 = events.a
                // Appends unconditionally; the status is not consulted.
                events2.add(dispatchingLambda.invoke())
                return unit
            }

            17 -> {
                val b0 = receiver as k0_2
                val events = input as T0_2
                val status = b0.a
                // A D_2 here carries a User; for a C_2 or any other status nothing is appended.
                if (status is D_2) {
                    val status2 = status.a as User
                    val list = status2.conversations
                    // The conversation is appended only when the user has exactly one; zero or
                    // several conversations add nothing. For example, a user with two
                    // conversations returns early.
                    if (list.size != 1) {
                        return unit
                    }
                    val events2 = events.a
                    // Wrapped in f_2 rather than the i_2 used by most branches.
                    events2.add(f_2(status2.conversations.first()))
                }
                return unit
            }

            10 -> {
                val b0 = receiver as v0
                val events = input as T0_2
                val conversation = b0.c
                // Like branch 20, this goes through T0_2's two-argument a, here with
                // DispatchingFunction(19) and the receiver's c.
                events.a(DispatchingFunction(19), conversation)
                return unit
            }

            14 -> {
                val b0 = receiver as j0_2
                val events = input as T0_2
                val events2 = events.a
                val status = b0.a
                // The same D_2-only rule as branches 11 and 12.
                if (status is D_2) {
                    events2.add(i_2(status.a as Conversation))
                }
                return unit
            }

            7 -> {
                val b0 = receiver as f0_2
                val events = input as T0_2
                val dispatchingThunk = DispatchingThunk(b0, 24)
                val events2 = events.a
                // Appends unconditionally, like branches 9 and 19.
                events2.add(dispatchingThunk.invoke())
                return unit
            }

            9 -> {
                val b0 = receiver as y0_2
                val events = input as T0_2
                val dispatchingThunk = DispatchingThunk(b0, 26)
                val events2 = events.a
                // Appends unconditionally; only the number given to DispatchingThunk differs from
                // branch 7.
                events2.add(dispatchingThunk.invoke())
                return unit
            }

            25 -> {
                val b0 = receiver as z0_2
                val events = input as T0_2
                val dispatchingLambda = N0_2(b0, 1)
                val events2 = events.a
                // Appends unconditionally, with 1 as N0_2's number.
                events2.add(dispatchingLambda.invoke())
                return unit
            }

            23 -> {
                val b0 = receiver as J0
                val events = input as T0_2
                // Only a C_2 status proceeds; any other status returns without touching the list.
                if (b0.a !is C_2) {
                    return unit
                }
                val dispatchingLambda = N0_2(b0, 3)
                val events2 = events.a
                events2.add(dispatchingLambda.invoke())
                return unit
            }

            5 -> {
                val s0 = receiver as s0
                val events = input as T0_2
                val list = events.a
                val status = s0.d
                // The ids list comes from a D_2 payload, and a C_2 gives an empty list; any other
                // status throws. For example, a D_2 holding [x, y] passes those two ids on, while
                // a C_2 passes none.
                val ids: List<*> = if (status is D_2) {
                    status.a as List<*>
                } else {
                    if (status !is C_2) {
                        throw NoWhenBranchMatchedException()
                    }
                    emptyList<Any?>()
                }
                // The ids result is appended first and the conversation second, and the
                // conversation only when s0.b is non-null.
                list.add(DispatchingLambda(20, ids, s0).invoke())
                val conversation = s0.b
                if (conversation != null) {
                    list.add(i_2(conversation))
                }
                return unit
            }

            16 -> {
                val b0 = receiver as w0_2
                val events = input as T0_2
                val dispatchingLambda = N0_2(b0, 0)
                val list = events.a
                list.add(dispatchingLambda.invoke())
                val conversation = b0.c
                // The receiver's c is appended without a null check, after the N0_2 result and
                // before any default-action entry.
                list.add(i_2(conversation))
                // Look up the action flagged as default in the message content
                var defaultAction: Any? = null
                // Only TextContent, ImageContent and Carousel are searched; any other content
                // leaves defaultAction null.
                val content = b0.a.content
                if (content is TextContent) {
                    val actions = content.actions
                    if (actions != null) {
                        // For text and image content, the pick is made by b_2.I over the actions
                        // list; a null list leaves defaultAction unset.
                        defaultAction = com.bumptech.glide.b_2.I(actions)
                    }
                } else if (content is ImageContent) {
                    val actions = content.actions
                    if (actions != null) {
                        defaultAction = com.bumptech.glide.b_2.I(actions)
                    }
                } else if (content is Carousel) {
                    // Every item and every action is scanned, so when several actions are marked
                    // default the last one found wins. For example, items A then B that each hold
                    // a default action yield B's.
                    val iterator = (content.items as Iterable<*>).iterator()
                    while (iterator.hasNext()) {
                        val itemActions = (iterator.next() as CarouselItem).actions
                        for (next2 in itemActions) {
                            if (next2 is DefaultableAction && next2.isDefault) {
                                defaultAction = next2
                            }
                        }
                    }
                }
                // A null result means nothing default was found, and then no third entry is
                // appended.
                val postback2 = defaultAction as DefaultableAction?
                if (postback2 != null) {
                    // The chosen action and the receiver go to DispatchingLambda with 21, and its
                    // result is appended last.
                    val dispatchingLambda3 = DispatchingLambda(21, postback2, b0)
                    list.add(dispatchingLambda3.invoke())
                }
                return unit
            }

            13 -> {
                val b0 = receiver as g0_2
                val events = input as T0_2
                val list2 = events.a
                val status = b0.a
                if (status is D_2) {
                    // A D_2 conversation is wrapped in f_2; a C_2 instead appends the result of
                    // DispatchingThunk with 28.
                    list2.add(f_2(status.a as Conversation))
                } else {
                    if (status !is C_2) {
                        throw NoWhenBranchMatchedException()
                    }
                    val dispatchingThunk2 = DispatchingThunk(b0, 28)
                    list2.add(dispatchingThunk2.invoke())
                }
                return unit
            }

            28 -> {
                // A tap on a sent text cell (ConversationLambda kind 6): its message goes to the
                // message log's row handler.
                return (receiver as functions.Callback).invoke(input)
            }

            else -> {
                // Reached for any action outside 0 to 28, and the receiver must be a
                // MessagingActivity.
                val b0 = receiver as MessagingActivity
                val input2 = input as RetryErrorRendering
                // The builder starts from the input rendering, so fields not set below carry over
                // from it.
                val builder = input2.toBuilder()
                val s0 = b0.messagingTheme
                val obj = s0.foregroundColor
                // Both strings are read from resources on the activity, so this needs a live
                // activity.
                val str2 = b0.getString(2131952062)
                val s02 = b0.messagingTheme
                val obj2 = s02.foregroundColor
                val str3 = b0.getString(2131952064)
                // The foreground colour is read from the theme twice and passed as both colour
                // arguments, next to the two strings in the order shown.
                builder.state = RetryErrorState.create(str3, obj2, obj, str2)
                // The retry callback is N0_2 built with the activity and 6.
                builder.onRetry = N0_2(b0, 6)
                return RetryErrorRendering(builder)
            }
        }
    }
}

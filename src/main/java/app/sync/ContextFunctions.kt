/*
 * Packs many two-argument functions into one class, picked by the handler index given at
 * construction. invoke casts its two arguments to the types that index expects and returns the
 * result. Several indices are coroutine-context fold steps: counting and collecting stateful
 * elements, storing the values updateThreadContext returns, joining elements into text, and
 * rebuilding a context with the interceptor last. Others build serializers or construct B_2 and
 * C_2 objects, and many only cast their arguments. A mismatched argument throws ClassCastException
 * from the cast.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.sync

import app.firestore.proto.FieldValue
import audio.AudioDevice
import com.cloudwebrtc.webrtc.audio.AudioSwitchManager
import com.google.firebase.firestore.pipeline.evaluation.ArrayKt
import coroutines.StatefulContextElement
import coroutines.ThreadContextState
import events.ListChange
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass
import logging.Logger
import serialization.TypeArgumentProvider
import serialization.ext.SerializerExtensions
import serialization.module.SerializerModules
import zendesk.messaging.android.internal.conversationscreen.B_2
import zendesk.messaging.android.internal.conversationscreen.C_2
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenViewModel as f0_2
import app.field.Field as DisplayedField

class ContextFunctions(
    @JvmField val handler: Int
) :
    functions.JobSubmitter {
    override fun invoke(obj1: Any?, obj2: Any?): Any? {
        return when (handler) {
            0 -> {
                // Handlers 0, 1, 2, 9 to 11 and 18 to 23 do nothing beyond their casts. Handler 0
                // returns obj2 unchanged; the rest return Unit.
                obj1 as AnalyticsService?
                obj2
            }

            1 -> {
                obj1 as String
                obj2 as String
                Logger.level
                Unit
            }

            2 -> {
                obj1 as String
                obj2 as String
                Unit
            }

            3 -> countElements(obj1, obj2 as CoroutineContext.Element?)
            4 -> {
                val found = obj1 as StatefulContextElement?
                val element = obj2 as CoroutineContext.Element?
                found ?: element as? StatefulContextElement
            }

            5 -> updateState(obj1 as ThreadContextState, obj2 as CoroutineContext.Element?)

            6 -> AudioSwitchManager.c(obj1 as List<AudioDevice>, obj2 as AudioDevice?)
            7 -> ArrayKt.A(obj1 as FieldValue, obj2 as FieldValue)
            8 -> ArrayKt.j(obj1 as FieldValue, obj2 as FieldValue)
            9 -> {
                obj1 as DisplayedField
                obj2 as String
                Unit
            }

            10 -> {
                obj1 as String
                obj2 as String
                Unit
            }

            11 -> {
                obj1 as String
                obj2 as String
                Unit
            }

            12 -> {
                val clazz = obj1 as KClass<*>
                val types = obj2 as List<Any?>
                // Both serializer handlers force the result of m0 to be non-null with !!. Handler
                // 13 differs in passing 1 to TypeArgumentProvider and in wrapping a found
                // serializer with SerializerExtensions.nullable; it returns null when none is
                // found.
                val serializers = com.bumptech.glide.b_2.m0(SerializerModules.empty, types, true)!!
                com.bumptech.glide.b_2.a0(clazz, serializers, TypeArgumentProvider(types, 0))
            }

            13 -> {
                val clazz = obj1 as KClass<*>
                val types = obj2 as List<Any?>
                val serializers = com.bumptech.glide.b_2.m0(SerializerModules.empty, types, true)!!
                val serializer = com.bumptech.glide.b_2.a0(clazz, serializers, TypeArgumentProvider(types, 1))
                if (serializer != null) SerializerExtensions.nullable(serializer) else null
            }

            14 -> {
                val flag = obj1 as Boolean
                obj2 as CoroutineContext.Element?
                flag
            }

            15 -> (obj1 as CoroutineContext).plus(obj2 as CoroutineContext.Element)
            16 -> (obj1 as CoroutineContext).plus(obj2 as CoroutineContext.Element)
            17 -> {
                val count = obj1 as Int
                obj2 as CoroutineContext.Element?
                count + 1
            }

            18 -> {
                obj1 as String
                obj2 as String
                Logger.level
                Unit
            }

            19 -> {
                obj1 as String
                obj2 as String
                Unit
            }

            20 -> {
                obj1 as List<*>
                obj2 as AudioDevice?
                Unit
            }

            21 -> {
                obj1 as List<*>
                obj2 as ListChange
                Unit
            }

            22 -> {
                obj1 as String
                obj2 as String
                Unit
            }

            23 -> {
                obj1 as DisplayedField
                obj2 as String
                Unit
            }

            24 -> build(obj1 as String, obj2 as CoroutineContext.Element)
            25 -> plusElement(obj1 as CoroutineContext, obj2 as CoroutineContext.Element)
            26 -> C_2(obj2 as String?, 1, obj1 as f0_2)
            27 -> B_2(obj2 as String?, obj1 as f0_2, 2)
            28 -> B_2(obj2 as String?, obj1 as f0_2, 1)

            else -> B_2(obj2 as String?, obj1 as f0_2, 3)
        }
    }

    /**
     * Fold step over context elements, starting from 0. The first stateful element replaces the 0
     * with itself, and each later one turns the accumulator into a number. For [A stateful, X
     * plain, B stateful] the accumulator goes A, A, 2. With a single stateful element the result
     * is that element, not a number.
     */
    private fun countElements(countOrElement: Any?, element: CoroutineContext.Element?): Any? {
        if (element is StatefulContextElement) {
            val count = countOrElement as? Int ?: 1
            return if (count == 0) element else count + 1
        }
        return countOrElement
    }

    private fun updateState(state: ThreadContextState, element: CoroutineContext.Element?): ThreadContextState {
        if (element is StatefulContextElement) {
            // The slot at index pairs each stateful element with the value its updateThreadContext
            // returned. index advances once per stateful element, so values and elements need one
            // slot for each.
            val oldValue = element.updateThreadContext(state.context)
            val values = state.values
            val index = state.index
            values[index] = oldValue
            val elements = state.elements
            state.index = index + 1
            elements[index] = element
        }
        return state
    }

    private fun build(acc: String, element: CoroutineContext.Element): String {
        val s = acc
        // Joins element texts with a comma and a space: starting from an empty string, [A, B]
        // gives "A", then "A, B".
        if (s.isEmpty()) {
            return element.toString()
        }
        return "$s, $element"
    }

    // Adds the element to the accumulated context, keeping the interceptor last.
    private fun plusElement(acc: CoroutineContext, element: CoroutineContext.Element): CoroutineContext {
        var result: CoroutineContext = element
        // Removing the element's key first means an element with the same key already in the
        // context is replaced rather than duplicated.
        val minusKey = acc.minusKey(element.key)
        if (minusKey !== EmptyCoroutineContext) {
            val interceptor = minusKey[ContinuationInterceptor]
            if (interceptor == null) {
                result = CombinedContext(minusKey, element)
            } else {
                // Trace: an acc holding a job and an interceptor, plus a new name element, gives
                // left = job and then ((job, name), interceptor). If the interceptor was the only
                // other element, the result is (name, interceptor).
                val left = minusKey.minusKey(ContinuationInterceptor)
                if (left === EmptyCoroutineContext) {
                    result = CombinedContext(result, interceptor)
                } else {
                    result = CombinedContext(CombinedContext(left, element), interceptor)
                }
            }
        }
        return result
    }
}

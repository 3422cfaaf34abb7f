/*
 * Function object that builds one value per index, chosen when the object is constructed. Most
 * values are kotlinx serializers. Some indices return the value of an enum type's a() function.
 * Others return sealed-class serializers that pair each subclass with its serializer for Field,
 * MessageAction, MessageContent and MessageStatus. The rest return string-to-string map
 * serializers, list serializers, or enum serializers for DeviceAttributeType. Each call to invoke
 * builds a new object. Index 14 returns a fixed string instead of a serializer, and any index
 * outside 0 to 28 falls back to a string-to-string map serializer.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.conversation.model

import com.moengage.core.internal.model.data.DeviceAttributeType
import kotlin.reflect.KClass
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.LinkedHashMapSerializer
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.createAnnotatedEnumSerializer
import zendesk.conversationkit.android.model.ConversationStatus
import zendesk.conversationkit.android.model.ConversationType
import zendesk.conversationkit.android.model.FieldType
import zendesk.conversationkit.android.model.MessageActionBuyState
import zendesk.conversationkit.android.model.MessageActionSize
import zendesk.conversationkit.android.model.MessageActionType
import zendesk.conversationkit.android.model.MessageItemSize
import zendesk.conversationkit.android.model.`MessageStatus$Failure`
import zendesk.conversationkit.android.model.`MessageStatus$StatusType`
import zendesk.conversationkit.android.model.MessageType

/**
 * Lazily evaluated factory; [index] selects which value [invoke] builds.
 */
class SerializerProvider(@JvmField val index: Int) : () -> Any {

    /**
     * The factory argument is not stored. This constructor only fixes the index at 14, so invoke
     * returns the fixed string.
     */
    constructor(factory: Ya.e_2) : this(14)

    override fun invoke(): Any {
        return when (index) {
            0 -> ConversationStatus.a()
            1 -> ConversationType.a()
            // The class array and serializer array are paired by position: the n-th subclass is
            // handled by the n-th serializer. Both arrays therefore need the same length, which is
            // 3 here.
            2 -> SealedClassSerializer(
                "zendesk.conversationkit.android.model.Field",
                Field::class,
                arrayOf<KClass<out Field>>(Wd.C_2::class, Wd.F_2::class, Wd.I_2::class),
                arrayOf<KSerializer<out Field>>(Wd.A_2.a, Wd.D_2.a, Wd.G_2.a),
                arrayOf()
            )
            3 -> FieldType.a()
            4 -> SealedClassSerializer(
                "zendesk.conversationkit.android.model.MessageAction",
                MessageAction::class,
                arrayOf<KClass<out MessageAction>>(
                    Wd.W_2::class, Wd.a0_2::class, Wd.d0::class, Wd.g0_2::class,
                    Wd.j0_2::class, Wd.m0_2::class, Wd.p0_2::class
                ),
                arrayOf<KSerializer<out MessageAction>>(
                    Wd.U_2.a, Wd.Y_2.a, Wd.b0_2.a, Wd.e0_2.a, Wd.h0_2.a, Wd.k0_2.a, Wd.n0_2.a
                ),
                arrayOf()
            )
            5 -> MessageActionBuyState.a()
            6 -> MessageActionSize.a()
            7 -> MessageActionType.a()
            8 -> SealedClassSerializer(
                "zendesk.conversationkit.android.model.MessageContent",
                MessageContent::class,
                arrayOf<KClass<out MessageContent>>(
                    Carousel::class, Wd.B0_2::class, Wd.E0_2::class, Wd.H0::class,
                    Wd.K0_2::class, Wd.N0_2::class, Wd.Q0_2::class, Wd.T0_2::class
                ),
                arrayOf<KSerializer<out MessageContent>>(
                    CarouselSerializer, Wd.z0_2.a, Wd.C0_2.a, Wd.F0_2.a,
                    Wd.I0_2.a, Wd.L0_2.a, Wd.O0_2.a, Wd.R0_2.a
                ),
                arrayOf()
            )
            9 -> MessageItemSize.a()
            10 -> SealedClassSerializer(
                "zendesk.conversationkit.android.model.MessageStatus",
                MessageStatus::class,
                arrayOf<KClass<out MessageStatus>>(
                    Wd.g1_2::class, Wd.j1_2::class, Wd.m1_2::class, Wd.q1_2::class, SentStatus::class
                ),
                arrayOf<KSerializer<out MessageStatus>>(
                    Wd.e1_2.a, Wd.h1_2.a, Wd.k1_2.a, Wd.o1_2.a, SentSerializer
                ),
                arrayOf()
            )
            11 -> `MessageStatus$Failure`.a()
            12 -> `MessageStatus$StatusType`.a()
            13 -> MessageType.a()
            // Returns a fixed string, not a serializer, so callers of this index must not cast the
            // result to KSerializer.
            14 -> "SDKDebugger_3.0.0_DebuggerViewModelFactory create(): "
            // Several indices (15, 16, 18, 20, 22) build the same string-to-string map serializer,
            // each as a separate instance.
            15 -> LinkedHashMapSerializer(StringSerializer, StringSerializer)
            16 -> LinkedHashMapSerializer(StringSerializer, StringSerializer)
            17 -> ArrayListSerializer(Z7.n_2.a)
            18 -> LinkedHashMapSerializer(StringSerializer, StringSerializer)
            19 -> ArrayListSerializer(V7.n_2.a)
            20 -> LinkedHashMapSerializer(StringSerializer, StringSerializer)
            21 -> ArrayListSerializer(Z7.F_2.a)
            22 -> LinkedHashMapSerializer(StringSerializer, StringSerializer)
            23 -> ArrayListSerializer(Z7.t_2.a)
            24 -> J8.a_2()
            25 -> DeviceAttributeType.Companion.serializer()
            // The names array overrides serial names by position, so the first DeviceAttributeType
            // constant is read and written as "datetime". The null entry in the annotations array
            // means that constant has no extra annotations.
            26 -> createAnnotatedEnumSerializer(
                "com.moengage.core.internal.model.data.DeviceAttributeType",
                DeviceAttributeType.values(),
                arrayOf<String?>("datetime"),
                arrayOf<Array<Annotation>?>(null),
                null
            )
            // Builds the same list serializer as index 21, as a new instance.
            27 -> ArrayListSerializer(Z7.F_2.a)
            // Builds the same list serializer as index 17, as a new instance.
            28 -> ArrayListSerializer(Z7.n_2.a)
            else -> LinkedHashMapSerializer(StringSerializer, StringSerializer)
        }
    }
}

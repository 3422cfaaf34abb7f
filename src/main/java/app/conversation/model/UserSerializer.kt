/*
 * Converts User objects to and from structured formats with kotlinx.serialization, written out by
 * hand in the plugin-generated serializer layout. The descriptor lists thirteen elements by index,
 * childSerializers() gives the serializer for each index in that same order, and both deserialize
 * and serialize walk those indices. Decoding collects each element into a local, records which
 * indices were present in a bit mask, and hands the mask plus all values to User's constructor.
 * Encoding always writes indices 0 to 9 and writes 10 to 12 only when they differ from their
 * defaults or the encoder asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.conversation.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Stateless singleton: the descriptor is built once when the object initialises and is shared by
 * every call.
 */
object UserSerializer : GeneratedSerializer<User> {
    /**
     * Passing this as the generated serializer lets the descriptor take element descriptors from
     * childSerializers(), so the addElement order here must match that array index by index.
     */
    override val descriptor: SerialDescriptor = run {
        val descriptor1 =
            PluginGeneratedSerialDescriptor("zendesk.conversationkit.android.model.User", this, 13)
        // The second argument flags an element as optional: indices 0 to 9 are not optional, while
        // only sessionToken, jwt and hasMore are, matching the default-skipping done in serialize.
        descriptor1.addElement("id", false)
        descriptor1.addElement("externalId", false)
        descriptor1.addElement("givenName", false)
        descriptor1.addElement("surname", false)
        descriptor1.addElement("email", false)
        descriptor1.addElement("locale", false)
        descriptor1.addElement("signedUpAt", false)
        descriptor1.addElement("conversations", false)
        descriptor1.addElement("realtimeSettings", false)
        descriptor1.addElement("typingSettings", false)
        descriptor1.addElement("sessionToken", true)
        descriptor1.addElement("jwt", true)
        descriptor1.addElement("hasMore", true)
        descriptor1
    }

    /**
     * Element 7 reuses the serializer that User keeps in its own childSerializers array, while the
     * rest are listed directly; id and hasMore are non-null, and the String? fields get nullable
     * wrappers.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = User.childSerializers
        return arrayOf(
            StringSerializer,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            serializers[7],
            RealtimeSettingsSerializer,
            TypingSettingsSerializer,
            StringSerializer.nullable,
            StringSerializer.nullable,
            BooleanSerializer
        )
    }

    /**
     * User has no type parameters, so no type-argument serializers are returned.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY

    /**
     * Reads elements in whatever order the decoder reports them until DECODE_DONE, so input order
     * does not matter; any absent element keeps its starting null or false.
     */
    override fun deserialize(decoder: Decoder): User {
        val descriptor = descriptor
        val beginStructure = decoder.beginStructure(descriptor)
        val serializers = User.childSerializers
        var decoding = true
        // Bit mask of the elements that were present in the input
        var seen = 0
        // Each local holds one element until the loop ends; if a key appears twice, the later
        // decoded value overwrites the earlier one.
        var id: String? = null
        var externalId: String? = null
        var givenName: String? = null
        var surname: String? = null
        var email: String? = null
        var locale: String? = null
        var signedUpAt: String? = null
        var conversations: List<*>? = null
        var realtimeSettings: RealtimeSettings? = null
        var typingSettings: TypingSettings? = null
        var sessionToken: String? = null
        var jwt: String? = null
        // hasMore starts false, so input without hasMore decodes as false with bit 4096 left
        // clear.
        var hasMore = false
        while (decoding) {
            // Returns the next element index present in the input, or DECODE_DONE once the
            // structure is exhausted.
            val decodeElementIndex = beginStructure.decodeElementIndex(descriptor)
            when (decodeElementIndex) {
                DECODE_DONE -> decoding = false
                0 -> {
                    val decodedId = beginStructure.decodeStringElement(descriptor, 0)
                    // Bit i of the mask marks element index i, e.g. id (0) sets 1, email (4) sets
                    // 16, hasMore (12) sets 4096; input holding only id and hasMore yields 1 or
                    // 4096 = 4097.
                    seen = seen or 1
                    id = decodedId
                }
                1 -> {
                    // The value decoded so far is passed as the previous value for this index, and
                    // an explicit null in the input is a valid result here.
                    val decodedExternalId = beginStructure.decodeNullableSerializableElement(
                        descriptor,
                        1,
                        StringSerializer,
                        externalId
                    )
                    seen = seen or 2
                    externalId = decodedExternalId
                }
                2 -> {
                    val decodedGivenName = beginStructure.decodeNullableSerializableElement(
                        descriptor,
                        2,
                        StringSerializer,
                        givenName
                    )
                    seen = seen or 4
                    givenName = decodedGivenName
                }
                3 -> {
                    val decodedSurname = beginStructure.decodeNullableSerializableElement(
                        descriptor,
                        3,
                        StringSerializer,
                        surname
                    )
                    seen = seen or 8
                    surname = decodedSurname
                }
                4 -> {
                    val decodedEmail = beginStructure.decodeNullableSerializableElement(
                        descriptor,
                        4,
                        StringSerializer,
                        email
                    )
                    seen = seen or 16
                    email = decodedEmail
                }
                5 -> {
                    val decodedLocale = beginStructure.decodeNullableSerializableElement(
                        descriptor,
                        5,
                        StringSerializer,
                        locale
                    )
                    locale = decodedLocale
                    seen = seen or 32
                }
                6 -> {
                    val decodedSignedUpAt = beginStructure.decodeNullableSerializableElement(
                        descriptor,
                        6,
                        StringSerializer,
                        signedUpAt
                    )
                    signedUpAt = decodedSignedUpAt
                    seen = seen or 64
                }
                7 -> {
                    // conversations is decoded with User's own element-7 serializer, and the
                    // untyped result is cast to List<*>?.
                    val decodedConversations = beginStructure.decodeSerializableElement(
                        descriptor,
                        7,
                        serializers[7],
                        conversations
                    ) as List<*>?
                    seen = seen or 128
                    conversations = decodedConversations
                }
                8 -> {
                    // The result is cast to non-null RealtimeSettings, so this element is expected
                    // never to decode as null.
                    val decodedRealtimeSettings = beginStructure.decodeSerializableElement(
                        descriptor,
                        8,
                        RealtimeSettingsSerializer,
                        realtimeSettings
                    ) as RealtimeSettings
                    seen = seen or 256
                    realtimeSettings = decodedRealtimeSettings
                }
                9 -> {
                    val decodedTypingSettings = beginStructure.decodeSerializableElement(
                        descriptor,
                        9,
                        TypingSettingsSerializer,
                        typingSettings
                    ) as TypingSettings
                    seen = seen or 512
                    typingSettings = decodedTypingSettings
                }
                10 -> {
                    val decodedSessionToken = beginStructure.decodeNullableSerializableElement(
                        descriptor,
                        10,
                        StringSerializer,
                        sessionToken
                    )
                    seen = seen or 1024
                    sessionToken = decodedSessionToken
                }
                11 -> {
                    val decodedJwt = beginStructure.decodeNullableSerializableElement(
                        descriptor,
                        11,
                        StringSerializer,
                        jwt
                    )
                    seen = seen or 2048
                    jwt = decodedJwt
                }
                12 -> {
                    val decodedHasMore = beginStructure.decodeBooleanElement(descriptor, 12)
                    seen = seen or 4096
                    hasMore = decodedHasMore
                }
                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        // endStructure must follow the loop so the decoder can finish reading the structure before
        // the User is built.
        beginStructure.endStructure(descriptor)
        // The mask goes first, followed by the values in descriptor order; an element missing from
        // the input reaches the constructor as null or false with its bit clear.
        return User(
            seen,
            id,
            externalId,
            givenName,
            surname,
            email,
            locale,
            signedUpAt,
            conversations,
            realtimeSettings,
            typingSettings,
            sessionToken,
            jwt,
            hasMore
        )
    }

    /**
     * The unchecked cast is needed because serializers[7] comes from an array with an unknown
     * element type, so it is widened to KSerializer<Any?> to accept value.conversations.
     */
    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: User) {
        val descriptor = descriptor
        val beginStructure = encoder.beginStructure(descriptor)
        val serializers = User.childSerializers
        // Elements 0 to 9 are written unconditionally and in index order; nullable ones are
        // emitted as explicit nulls rather than skipped.
        beginStructure.encodeStringElement(descriptor, 0, value.id)
        beginStructure.encodeNullableSerializableElement(
            descriptor, 1,
            StringSerializer,
            value.externalId
        )
        beginStructure.encodeNullableSerializableElement(
            descriptor, 2,
            StringSerializer,
            value.givenName
        )
        beginStructure.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.surname)
        beginStructure.encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.email)
        beginStructure.encodeNullableSerializableElement(descriptor, 5, StringSerializer, value.locale)
        beginStructure.encodeNullableSerializableElement(
            descriptor,
            6,
            StringSerializer,
            value.signedUpAt
        )
        beginStructure.encodeSerializableElement(
            descriptor,
            7,
            serializers[7] as KSerializer<Any?>,
            value.conversations
        )
        beginStructure.encodeSerializableElement(
            descriptor,
            8,
            RealtimeSettingsSerializer,
            value.realtimeSettings
        )
        beginStructure.encodeSerializableElement(
            descriptor,
            9,
            TypingSettingsSerializer,
            value.typingSettings
        )
        // Optional elements are skipped when they hold their default of null unless the format is
        // set to encode defaults; e.g. with defaults off, a null sessionToken is omitted but a
        // non-null one is written.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 10) || value.sessionToken != null) {
            beginStructure.encodeNullableSerializableElement(
                descriptor, 10,
                StringSerializer,
                value.sessionToken
            )
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 11) || value.jwt != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 11, StringSerializer, value.jwt)
        }
        // For hasMore the default is false, so with defaults off only true is written; decoding
        // input that lacks it restores false.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 12) || value.hasMore) {
            beginStructure.encodeBooleanElement(descriptor, 12, value.hasMore)
        }
        // endStructure closes the structure opened by beginStructure, after all elements that are
        // going to be written.
        beginStructure.endStructure(descriptor)
    }
}

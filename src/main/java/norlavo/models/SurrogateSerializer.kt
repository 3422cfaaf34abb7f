/*
 * Reads and writes the flat Surrogate record that sensitive rules travel as. Only type is
 * required; the three string fields may be absent or null, and the three boolean flags default to
 * false. Decoding fills local defaults and overwrites whichever elements appear. Encoding omits
 * any element still at its default unless the format asks for defaults, so the two directions stay
 * symmetric. Index numbers from the descriptor tie every decode branch, encode call and
 * childSerializers entry together.
 */
package norlavo.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object SurrogateSerializer : GeneratedSerializer<Surrogate> {
    /**
     * Every element except type is marked optional, matching the constructor defaults in
     * Surrogate.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "com.mixpanel.android.norlavo.models.SensitiveRuleSerializer.Surrogate"
    ) {
        element("type", String.serializer().descriptor)
        element("text", String.serializer().nullable.descriptor, isOptional = true)
        element("pattern", String.serializer().nullable.descriptor, isOptional = true)
        element("replacement", String.serializer().nullable.descriptor, isOptional = true)
        element("caseInsensitive", Boolean.serializer().descriptor, isOptional = true)
        element("multiline", Boolean.serializer().descriptor, isOptional = true)
        element("dotMatchesAll", Boolean.serializer().descriptor, isOptional = true)
    }

    /**
     * Entries follow descriptor order. The three string entries are wrapped in nullable to match
     * elements 1 to 3.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val typeSerializer: KSerializer<String> = String.serializer()
        val patternSerializer: KSerializer<String> = String.serializer()
        val replacementSerializer: KSerializer<String> = String.serializer()
        val caseInsensitiveSerializer: KSerializer<Boolean> = Boolean.serializer()
        val multilineSerializer: KSerializer<Boolean> = Boolean.serializer()
        val dotMatchesAllSerializer: KSerializer<Boolean> = Boolean.serializer()
        return arrayOf(
            typeSerializer,
            String.serializer().nullable,
            patternSerializer.nullable,
            replacementSerializer.nullable,
            caseInsensitiveSerializer,
            multilineSerializer,
            dotMatchesAllSerializer
        )
    }

    override fun deserialize(decoder: Decoder): Surrogate {
        val localDescriptor = descriptor
        val composite = decoder.beginStructure(localDescriptor)
        // type starts as null so its absence can be detected after the loop. The other locals
        // start at the same defaults Surrogate uses.
        var type: String? = null
        var text: String? = null
        var pattern: String? = null
        var replacement: String? = null
        var caseInsensitive = false
        var multiline = false
        var dotMatchesAll = false
        var decoding = true
        while (decoding) {
            val index = composite.decodeElementIndex(localDescriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> decoding = false
                0 -> type = composite.decodeStringElement(localDescriptor, 0)
                // An explicit null in the input leaves text null, the same result as omitting it.
                1 -> text = composite.decodeNullableSerializableElement(
                    localDescriptor,
                    1,
                    String.serializer(),
                    text
                )
                2 -> pattern = composite.decodeNullableSerializableElement(
                    localDescriptor,
                    2,
                    String.serializer(),
                    pattern
                )
                3 -> replacement = composite.decodeNullableSerializableElement(
                    localDescriptor,
                    3,
                    String.serializer(),
                    replacement
                )
                4 -> caseInsensitive = composite.decodeBooleanElement(localDescriptor, 4)
                5 -> multiline = composite.decodeBooleanElement(localDescriptor, 5)
                6 -> dotMatchesAll = composite.decodeBooleanElement(localDescriptor, 6)
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(localDescriptor)
        // "type" is the only required element; the others fall back to their defaults
        val decodedType = type ?: throw MissingFieldException("type", localDescriptor.serialName)
        return Surrogate(
            decodedType,
            text,
            pattern,
            replacement,
            caseInsensitive,
            multiline,
            dotMatchesAll
        )
    }

    /**
     * Each optional element is written only when it differs from its default or
     * shouldEncodeElementDefault returns true for it. Example: Surrogate("strip", text = "x")
     * under default settings writes just type and text, and deserialize restores the other five
     * from its starting values.
     */
    override fun serialize(encoder: Encoder, value: Surrogate) {
        val localDescriptor = descriptor
        val composite = encoder.beginStructure(localDescriptor)
        // Fields are read into locals once, so each default test and the write that follows see
        // the same value.
        val dotMatchesAll = value.dotMatchesAll
        val multiline = value.multiline
        val caseInsensitive = value.caseInsensitive
        val replacement = value.replacement
        val pattern = value.pattern
        val text = value.text
        // type is always written because deserialize requires it.
        composite.encodeStringElement(localDescriptor, 0, value.type)
        if (composite.shouldEncodeElementDefault(localDescriptor, 1) || text != null) {
            composite.encodeNullableSerializableElement(localDescriptor, 1, String.serializer(), text)
        }
        if (composite.shouldEncodeElementDefault(localDescriptor, 2) || pattern != null) {
            composite.encodeNullableSerializableElement(localDescriptor, 2, String.serializer(), pattern)
        }
        if (composite.shouldEncodeElementDefault(localDescriptor, 3) || replacement != null) {
            composite.encodeNullableSerializableElement(localDescriptor, 3, String.serializer(), replacement)
        }
        // A boolean counts as default when false, so under default settings only a true flag is
        // written.
        if (composite.shouldEncodeElementDefault(localDescriptor, 4) || caseInsensitive) {
            composite.encodeBooleanElement(localDescriptor, 4, caseInsensitive)
        }
        if (composite.shouldEncodeElementDefault(localDescriptor, 5) || multiline) {
            composite.encodeBooleanElement(localDescriptor, 5, multiline)
        }
        if (composite.shouldEncodeElementDefault(localDescriptor, 6) || dotMatchesAll) {
            composite.encodeBooleanElement(localDescriptor, 6, dotMatchesAll)
        }
        composite.endStructure(localDescriptor)
    }
}

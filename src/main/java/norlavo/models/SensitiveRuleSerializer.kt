/*
 * Converts sensitive rules to and from a flat Surrogate record, reusing the Surrogate's descriptor
 * so the wire shape is exactly that record. Decoding reads a Surrogate and picks a rule class from
 * its type string, after checking that the fields that type needs are present. Encoding goes the
 * other way. Regex rules carry their pattern and three option flags, which toRegex and toSurrogate
 * translate in both directions so the options survive a round trip.
 */
package norlavo.models

import kotlin.text.Regex
import kotlin.text.RegexOption
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object SensitiveRuleSerializer : KSerializer<SensitiveRule> {
    override val descriptor = Surrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): SensitiveRule {
        val surrogate = decoder.decodeSerializableValue(Surrogate.serializer())
        // Any type other than the four names listed fails. A missing replacement for either redact
        // kind becomes "[REDACTED]".
        return when (surrogate.type) {
            "redact" -> RedactRule(
                text = surrogate.requireText(),
                replacement = surrogate.replacement ?: "[REDACTED]"
            )
            "strip" -> StripRule(text = surrogate.requireText())
            "redactRegex" -> RedactRegexRule(
                regex = surrogate.toRegex(),
                replacement = surrogate.replacement ?: "[REDACTED]"
            )
            "stripRegex" -> StripRegexRule(regex = surrogate.toRegex())
            else -> throw SerializationException(
                "Unknown wireframe sensitiveRules type '${surrogate.type}'. " +
                "Expected one of redact, strip, redactRegex, stripRegex."
            )
        }
    }

    override fun serialize(encoder: Encoder, value: SensitiveRule) {
        val surrogate = when (value) {
            is RedactRule -> Surrogate(type = "redact", text = value.text, replacement = value.replacement)
            is StripRule -> Surrogate(type = "strip", text = value.text)
            is RedactRegexRule -> value.regex.toSurrogate(type = "redactRegex").copy(replacement = value.replacement)
            is StripRegexRule -> value.regex.toSurrogate(type = "stripRegex")
        }
        encoder.encodeSerializableValue(Surrogate.serializer(), surrogate)
    }

    private fun Surrogate.requireText(): String =
        text ?: throw SerializationException(
            "Wireframe sensitiveRules type '$type' requires a non-null 'text' field."
        )

    private fun Surrogate.toRegex(): Regex {
        val pattern = this.pattern ?: throw SerializationException(
            "Wireframe sensitiveRules type '$type' requires a non-null 'pattern' field."
        )
        // Example: caseInsensitive true with the other flags false yields a set holding only
        // IGNORE_CASE.
        val options = buildSet {
            if (caseInsensitive) add(RegexOption.IGNORE_CASE)
            if (multiline) add(RegexOption.MULTILINE)
            if (dotMatchesAll) add(RegexOption.DOT_MATCHES_ALL)
        }
        // A pattern the platform regex engine rejects surfaces as a SerializationException, with
        // the original exception kept as its cause.
        return try {
            Regex(pattern, options)
        } catch (e: IllegalArgumentException) {
            throw SerializationException(
                "Wireframe sensitiveRules pattern '$pattern' is not a valid regular " +
                "expression on Android: ${e.message}",
                e
            )
        }
    }

    private fun Regex.toSurrogate(type: String) = Surrogate(
        type = type,
        pattern = pattern,
        caseInsensitive = options.contains(RegexOption.IGNORE_CASE),
        multiline = options.contains(RegexOption.MULTILINE),
        dotMatchesAll = options.contains(RegexOption.DOT_MATCHES_ALL)
    )
}

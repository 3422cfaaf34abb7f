package norlavo.models

import kotlinx.serialization.Serializable

/** A rule that hides or rewrites wireframe text; the four kinds share SensitiveRuleSerializer's wire form. */
@Serializable(with = SensitiveRuleSerializer::class)
internal sealed class SensitiveRule

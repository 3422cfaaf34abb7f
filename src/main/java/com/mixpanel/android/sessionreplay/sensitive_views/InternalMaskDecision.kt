package com.mixpanel.android.sessionreplay.sensitive_views

/** Why an element's text is shown or hidden in the wireframe. */
internal enum class InternalMaskDecision {
    /** No decision yet: the text rules may still apply. */
    NONE,

    /** Declared non-sensitive: geometric masking is skipped. */
    DECLARED,

    /** Lies under a masked rectangle of the screenshot. */
    GEOMETRIC,

    /** Removed by a strip rule. */
    RULE_STRIP,

    /** Rewritten by a redact rule. */
    RULE_REDACT,
}

/*
 * Turns captured elements into a serializable wireframe payload and hands it to every registered
 * event listener. emit masks each element with applyMask, cleans the text with extractText,
 * converts pixel coordinates to dp and builds a WireframePayload. A payload whose hash equals the
 * last emitted one is dropped, so lastHash is state shared across calls. The work runs on the
 * default dispatcher.
 */
package com.mixpanel.android.sessionreplay.wireframe

import com.mixpanel.android.sessionreplay.debug.DispatchRunnable
import com.mixpanel.android.sessionreplay.logging.LogLevel
import com.mixpanel.android.sessionreplay.tracking.EventPublisher
import com.mixpanel.android.sessionreplay.logging.Logger
import norlavo.models.DisplaySettings
import norlavo.models.RedactRegexRule
import norlavo.models.RedactRule
import norlavo.models.SensitiveRule
import norlavo.models.SessionEvent
import norlavo.models.StripRegexRule
import norlavo.models.StripRule

import android.graphics.Rect

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

/** Converts captured [WireframeElement]s to a JSON wireframe payload and emits it
 *  via EventPublisher. Deduplicates by hash to avoid re-sending identical frames. */
internal class WireframeEmitter(sensitiveRules: List<SensitiveRule>) {

    /**
     * Copied once, and the rules are applied in this list order.
     */
    private val rules = sensitiveRules.toList()
    private val dispatcher = Dispatchers.Default
    private val scope = CoroutineScope(Job() + dispatcher)
    /**
     * Null until the first emit, so the first frame is never skipped.
     */
    @Volatile private var lastHash: Int? = null

    suspend fun emit(
        elements: ArrayList<WireframeElement>,
        viewportWidthPx: Int,
        viewportHeightPx: Int,
        density: Float,
        maskBounds: Set<Rect>,
        capturedAtMs: Long
    ): Unit = withContext(dispatcher) {
        // A zero or negative density falls back to 1 so the divisions below stay finite.
        val safeDensity = if (density > 0f) density else 1f
        // toInt truncates, so 1080 px at density 2.75 gives 392 dp.
        val viewportWidthDp = (viewportWidthPx / safeDensity).toInt()
        val viewportHeightDp = (viewportHeightPx / safeDensity).toInt()
        val payload = try {
            val processed = elements.map { applyMask(it, maskBounds) }
            // Bounds convert both edges to dp and then subtract: at density 2, x=1 and w=3 give
            // left 0, right 2 and width 2, while 3/2 alone would give 1. A 60-char text becomes
            // its first 49 chars plus the ellipsis.
            WireframePayload(
                viewport = listOf(viewportWidthDp, viewportHeightDp),
                elements = processed.map { el ->
                    WireframeElementJson(
                        role = when (el.type) {
                            WireframeType.TEXT -> "text"
                            WireframeType.INPUT -> "input"
                            WireframeType.IMAGE -> "image"
                            WireframeType.BUTTON -> "button"
                            WireframeType.LINK -> "link"
                            WireframeType.HEADER -> "header"
                            WireframeType.CHECKBOX -> "checkbox"
                            WireframeType.SWITCH -> "switch"
                            WireframeType.RADIO -> "radio"
                            WireframeType.TAB -> "tab"
                        },
                        text = extractText(el)?.let {
                            // Long texts are cut and end with an ellipsis
                            if (it.length > MAX_TEXT_LENGTH) it.substring(0, MAX_TEXT_LENGTH - 1) + "\u2026" else it
                        },
                        bounds = listOf(
                            (el.x / safeDensity).toInt(),
                            (el.y / safeDensity).toInt(),
                            ((el.x + el.w) / safeDensity).toInt() - (el.x / safeDensity).toInt(),
                            ((el.y + el.h) / safeDensity).toInt() - (el.y / safeDensity).toInt()
                        )
                    )
                }
            )
        } catch (e: Exception) {
            // Any exception drops the whole frame and leaves lastHash unchanged.
            if (Logger.isEnabled(LogLevel.ERROR)) {
                Logger.log(LogLevel.ERROR, "Failed to build wireframe payload: ${e.message}")
            }
            return@withContext
        }

        // The hash ignores capturedAtMs, so an unchanged screen captured later is not resent.
        val hash = payload.hashCode()
        if (hash == lastHash) return@withContext
        lastHash = hash

        val event = SessionEvent(5, DisplaySettings(payload), capturedAtMs)
        if (Logger.isEnabled(LogLevel.DEBUG)) {
            Logger.log(
                LogLevel.DEBUG,
                "Emitting wireframe (elements=${elements.size}, viewport=${viewportWidthDp}x$viewportHeightDp)"
            )
        }
        // Each listener gets its own runnable wrapping the same event, queued on its
        // eventSerialQueue.
        for (tracker in EventPublisher.listeners) {
            tracker.eventSerialQueue.execute(DispatchRunnable(1, tracker, event))
        }
    }

    /**
     * applyMask uses this, and the JSON step calls it again, so redacted text is filtered a second
     * time.
     */
    private fun extractText(el: WireframeElement): String? {
        val text = el.text ?: return null
        // Don't clear text that is explicitly declared non-sensitive
        if (el.maskDecision == MaskDecision.DECLARED) return text
        // Clear pure icon-font / PUA characters
        return if (text.isNotBlank() && text.any { it.code !in 0xE000..0xF8FF }) {
            text
        } else {
            null
        }
    }

    private fun applyMask(el: WireframeElement, maskRegions: Set<Rect>): WireframeElement {
        // Already masked by another decision?
        if (el.maskDecision != MaskDecision.NONE && el.maskDecision != MaskDecision.DECLARED) {
            // Another decision already applies, so no geometric or rule check runs.
            return el
        }

        val rawText = extractText(el) ?: return el

        // 1. Geometric mask
        val rect = Rect(el.x, el.y, el.x + el.w, el.y + el.h)
        // DECLARED elements skip this check but still meet the text rules. Rect.intersects needs a
        // real overlap, so a region that only touches an edge does not mask the element.
        if (el.maskDecision != MaskDecision.DECLARED && maskRegions.any { Rect.intersects(it, rect) }) {
            return el.copy(text = null, maskDecision = MaskDecision.GEOMETRIC)
        }

        // 2. Sensitive text rules
        var processed = rawText
        // Redactions accumulate in rule order, and each one sees the earlier output. A strip match
        // returns at once and discards them.
        var ruleApplied = false
        for (rule in rules) {
            when (rule) {
                is StripRule -> {
                    // This is a case-insensitive substring test, and a rule with empty text never
                    // matches.
                    if (rule.text.isNotEmpty() && processed.contains(rule.text, ignoreCase = true)) {
                        return el.copy(text = null, maskDecision = MaskDecision.RULE_STRIP)
                    }
                }
                is StripRegexRule -> {
                    if (rule.regex.containsMatchIn(processed)) {
                        return el.copy(text = null, maskDecision = MaskDecision.RULE_STRIP)
                    }
                }
                is RedactRule -> {
                    if (rule.text.isNotEmpty() && processed.contains(rule.text, ignoreCase = true)) {
                        // Text 'secret' with replacement '***' turns 'My Secret key' into 'My ***
                        // key'.
                        processed = processed.replace(rule.text, rule.replacement, ignoreCase = true)
                        ruleApplied = true
                    }
                }
                is RedactRegexRule -> {
                    if (rule.regex.containsMatchIn(processed)) {
                        // The lambda inserts the replacement literally, so '$1' is not read as a
                        // group reference.
                        processed = rule.regex.replace(processed) { rule.replacement }
                        ruleApplied = true
                    }
                }
            }
        }
        if (ruleApplied) {
            return el.copy(text = processed, maskDecision = MaskDecision.RULE_REDACT)
        }

        return el
    }

    companion object {
        /**
         * Counts UTF-16 chars, with the ellipsis included.
         */
        private const val MAX_TEXT_LENGTH = 50
    }
}

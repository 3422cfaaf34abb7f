package app.types

import android.os.Bundle

/**
 * The SDK's helpers for key-value data (in the companion, static for Java). The class itself is
 * open: the compose op buffers (compose.OpBuffer, OpBuffers, OpWriter) extend it.
 */
open class JsonUtils {
    companion object {
        /** The Json that [decode] reads with: keys the target type does not name are skipped. */
        private val payloadJson = kotlinx.serialization.json.Json { ignoreUnknownKeys = true }

        /** [json] read as a [T] through [deserializer]. */
        @JvmStatic
        fun <T> decode(deserializer: kotlinx.serialization.DeserializationStrategy<T>, json: org.json.JSONObject): T =
            payloadJson.decodeFromString(deserializer, json.toString())

        /** A [Bundle] holding each pair's value under its key. */
        @JvmStatic
        fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)

        /** [text] as a filter compares it: as it is when [caseSensitive], else lower-cased. */
        @JvmStatic
        fun applyCase(text: String, caseSensitive: Boolean): String = if (caseSensitive) text else text.lowercase()

        /** A descriptor named [name] of [kind] whose elements are [elements]. */
        @JvmStatic
        fun buildDescriptor(name: String, kind: kotlin.coroutines.intrinsics.a_2, elements: Array<TypeDescriptor>): TypeDescriptor =
            BuiltTypeDescriptor(name, kind, elements)

        /** A descriptor as [buildDescriptor] makes it, with [build] run on it before it is handed back. */
        @JvmStatic
        fun buildDescriptor(
            name: String,
            kind: kotlin.coroutines.intrinsics.a_2,
            elements: Array<TypeDescriptor>,
            build: TypeDescriptor.() -> Unit,
        ): TypeDescriptor = parse(name, kind, elements, build)

        /** Gives [descriptor] (one that [buildDescriptor] made) the serial [annotations] of its class. */
        @JvmStatic
        fun setAnnotations(descriptor: TypeDescriptor, annotations: List<Annotation>) {
            (descriptor as BuiltTypeDescriptor).annotationList = annotations
        }

        /** A descriptor as [buildDescriptor] makes it, with [build] run on it before it is handed back. */
        @JvmStatic
        fun parse(
            name: String,
            kind: kotlin.coroutines.intrinsics.a_2,
            elements: Array<TypeDescriptor>,
            build: TypeDescriptor.() -> Unit,
        ): TypeDescriptor = buildDescriptor(name, kind, elements).apply(build)

        /** Where a media message's image cell sits: its side ([direction]) and its place in a group ([position]). */
        @JvmStatic
        fun imageCellDirection(
            direction: zendesk.core.ui.android.internal.model.MessageDirection,
            position: zendesk.core.ui.android.internal.model.MessagePosition,
        ): ImageCellDirection {
            val inbound = direction == zendesk.core.ui.android.internal.model.MessageDirection.INBOUND
            return when (position) {
                zendesk.core.ui.android.internal.model.MessagePosition.STANDALONE ->
                    if (inbound) ImageCellDirection.INBOUND_SINGLE else ImageCellDirection.OUTBOUND_SINGLE
                zendesk.core.ui.android.internal.model.MessagePosition.GROUP_TOP ->
                    if (inbound) ImageCellDirection.INBOUND_TOP else ImageCellDirection.OUTBOUND_TOP
                zendesk.core.ui.android.internal.model.MessagePosition.GROUP_MIDDLE ->
                    if (inbound) ImageCellDirection.INBOUND_MIDDLE else ImageCellDirection.OUTBOUND_MIDDLE
                zendesk.core.ui.android.internal.model.MessagePosition.GROUP_BOTTOM ->
                    if (inbound) ImageCellDirection.INBOUND_BOTTOM else ImageCellDirection.OUTBOUND_BOTTOM
            }
        }

        /**
         * The background drawable of a file message's download cell for its side and place in a group:
         * the app carries one message bubble (rounded on every corner), so each side and place gets it.
         */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun attachmentDownloadViewOrientation(
            direction: zendesk.core.ui.android.internal.model.MessageDirection,
            position: zendesk.core.ui.android.internal.model.MessagePosition,
        ): Int? = app.events4.R.drawable.zuia_bubble

        /**
         * The background drawable of a message's bubble for its [shape] in a group and its side: the
         * app carries one message bubble (rounded on every corner), so every shape and side gets it.
         */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun colorFor(
            shape: zendesk.core.ui.android.internal.model.MessageShape,
            direction: zendesk.core.ui.android.internal.model.MessageDirection,
        ): Int? = app.events4.R.drawable.zuia_bubble

        /** The action buttons a message's cell shows under its content: those of text and image content, none for other content. */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun actionsFor(
            content: app.conversation.model.MessageContent,
            context: android.content.Context,
        ): List<app.conversation.model.MessageAction> = when (content) {
            is app.conversation.model.TextContent -> content.actions.orEmpty()
            is app.conversation.model.ImageContent -> content.actions.orEmpty()
            else -> emptyList()
        }
    }
}

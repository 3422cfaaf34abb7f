package zendesk.conversationkit.android.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * The kind of a form's field (app.conversation.model.Field): a text, an email or a choice.
 */
@Serializable
enum class FieldType {
    TEXT, EMAIL, SELECT;

    companion object {
        /** This enum's serializer, under the name SerializerProvider asks for it by. */
        @JvmStatic
        fun a(): KSerializer<FieldType> = serializer()
    }
}

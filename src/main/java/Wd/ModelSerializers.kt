/*
 * Gives each listed conversation model class a holder object whose field a is the class's
 * generated serializer, so callers reach it by the object's name. Each a is set once, when its
 * object is first used, and is read-only after that.
 */
package Wd

import app.conversation.model.BuyMessageAction
import app.conversation.model.DownloadFailed
import app.conversation.model.DownloadingStatus
import app.conversation.model.FailedStatus
import app.conversation.model.Field
import app.conversation.model.FileContent
import app.conversation.model.FileUploadContent
import app.conversation.model.Form
import app.conversation.model.FormResponse
import app.conversation.model.ImageContent
import app.conversation.model.LinkAction
import app.conversation.model.LocationRequest
import app.conversation.model.MessageSource
import app.conversation.model.Postback
import app.conversation.model.Reply
import app.conversation.model.ShareAction
import app.conversation.model.TextContent
import app.conversation.model.UnsupportedMessage
import app.conversation.model.WebViewAction
import kotlinx.serialization.KSerializer

// The serializers of the conversation model's subclasses, each held in [a] under the name that
// SerializerProvider reads it by; each hands on to the class's own serializer.

object A_2 {
    @JvmField
    val a: KSerializer<Field.Email> = Field.Email.serializer()
}

object D_2 {
    @JvmField
    val a: KSerializer<Field.Select> = Field.Select.serializer()
}

object G_2 {
    @JvmField
    val a: KSerializer<Field.Text> = Field.Text.serializer()
}

object U_2 {
    @JvmField
    val a: KSerializer<BuyMessageAction> = BuyMessageAction.serializer()
}

object Y_2 {
    @JvmField
    val a: KSerializer<LinkAction> = LinkAction.serializer()
}

/**
 * internal keeps b0_2 inside this module, matching the internal alias d0 of the class it
 * serializes.
 */
internal object b0_2 {
    @JvmField
    val a: KSerializer<LocationRequest> = LocationRequest.serializer()
}

object e0_2 {
    @JvmField
    val a: KSerializer<Postback> = Postback.serializer()
}

object h0_2 {
    @JvmField
    val a: KSerializer<Reply> = Reply.serializer()
}

object k0_2 {
    @JvmField
    val a: KSerializer<ShareAction> = ShareAction.serializer()
}

object n0_2 {
    @JvmField
    val a: KSerializer<WebViewAction> = WebViewAction.serializer()
}

/**
 * Like b0_2, this object is internal, matching the internal alias B0_2 of FileContent.
 */
internal object z0_2 {
    @JvmField
    val a: KSerializer<FileContent> = FileContent.serializer()
}

/**
 * From here to R0_2, the serializers are for message contents, in the same order as the alias
 * file.
 */
object C0_2 {
    @JvmField
    val a: KSerializer<FileUploadContent> = FileUploadContent.serializer()
}

object F0_2 {
    @JvmField
    val a: KSerializer<Form> = Form.serializer()
}

object I0_2 {
    @JvmField
    val a: KSerializer<FormResponse> = FormResponse.serializer()
}

object L0_2 {
    @JvmField
    val a: KSerializer<ImageContent> = ImageContent.serializer()
}

object O0_2 {
    @JvmField
    val a: KSerializer<TextContent> = TextContent.serializer()
}

object R0_2 {
    @JvmField
    val a: KSerializer<UnsupportedMessage> = UnsupportedMessage.serializer()
}

/**
 * Each serializer() call needs its class to have a generated serializer, so these objects compile
 * only while every class is marked serializable.
 */
object e1_2 {
    @JvmField
    val a: KSerializer<DownloadFailed> = DownloadFailed.serializer()
}

object h1_2 {
    @JvmField
    val a: KSerializer<DownloadingStatus> = DownloadingStatus.serializer()
}

object k1_2 {
    @JvmField
    val a: KSerializer<FailedStatus> = FailedStatus.serializer()
}

object o1_2 {
    @JvmField
    val a: KSerializer<MessageSource> = MessageSource.serializer()
}

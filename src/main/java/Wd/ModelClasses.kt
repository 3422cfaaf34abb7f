/*
 * Gives the conversation model's classes a second set of names. An alias is the class itself, not
 * a new type, so a value typed by alias or by class name needs no conversion, and the same
 * is-checks and casts apply.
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

// The conversation model's subclasses (a form's fields, message actions, contents and statuses)
// under the names that SerializerProvider lists them by.

typealias C_2 = Field.Email
typealias F_2 = Field.Select
typealias I_2 = Field.Text

typealias W_2 = BuyMessageAction
typealias a0_2 = LinkAction
/**
 * internal limits the name d0, like B0_2, to this module; the class it names keeps its own
 * visibility.
 */
internal typealias d0 = LocationRequest
typealias g0_2 = Postback
typealias j0_2 = Reply
typealias m0_2 = ShareAction
typealias p0_2 = WebViewAction

internal typealias B0_2 = FileContent
typealias E0_2 = FileUploadContent
typealias H0 = Form
typealias K0_2 = FormResponse
typealias N0_2 = ImageContent
typealias Q0_2 = TextContent
typealias T0_2 = UnsupportedMessage

/**
 * An alias must change with its class: renaming the class breaks the alias, and renaming the alias
 * breaks each use of that name.
 */
typealias g1_2 = DownloadFailed
typealias j1_2 = DownloadingStatus
typealias m1_2 = FailedStatus
typealias q1_2 = MessageSource

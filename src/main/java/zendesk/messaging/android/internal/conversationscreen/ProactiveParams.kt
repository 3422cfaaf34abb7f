package zendesk.messaging.android.internal.conversationscreen

/**
 * The params of a proactive message.
 *
 * @property proactiveNotificationId [Int?] Optional notification id of proactive message.
 * @property hasSendReferralInfo [Int?] Optional flag to signal whether we should send referral Info.
 */
internal data class ProactiveParams(
    var proactiveNotificationId: Int? = null,
    var hasSendReferralInfo: Int? = null
)
